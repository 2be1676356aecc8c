/*
 * Fetches payment settings on a background thread. It posts a fixed form body to the auth
 * endpoint, splits the reply on commas and stores fields 1 to 3 in the static PayConfig fields.
 */
package com.velteto.ui.pointsshop;

import android.util.Base64;

import com.velteto.alipay.PayConfig;
import com.velteto.util.AesUtil;
import com.velteto.util.HttpUtil;

class VipIndentAuthTask implements Runnable {
    final VipGoodsIndent owner;

    VipIndentAuthTask(VipGoodsIndent outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        // 从服务器获取加密的支付配置并解密
        try {

            String value = "ordernum=YOUR_AUTH_KEY&userid=13000000000";

            String url = "http://admin.points.example/index.php/shop/auth";

            String result = HttpUtil.post(url, value);

            String[] split = result.split(",");

            // Each field is Base64-decoded, AES-decrypted with the fixed key string and turned
            // into a String. A short reply or bad data throws, which posts message 5 and finishes
            // the screen.
            PayConfig.partnerId = new String(AesUtil.decrypt(
                    Base64.decode(split[1], Base64.DEFAULT),
                    "YOUR_AUTH_KEY"));
            PayConfig.publicKey = new String(AesUtil.decrypt(
                    Base64.decode(split[2], Base64.DEFAULT),
                    "YOUR_AUTH_KEY"));
            PayConfig.authToken = new String(AesUtil.decrypt(
                    Base64.decode(split[3], Base64.DEFAULT),
                    "YOUR_AUTH_KEY"));

        } catch (Exception e) {
            e.printStackTrace();
            owner.payCallback.sendEmptyMessage(5);
            owner.finish();
        }
    }
}
