/*
 * Runs off the UI thread to fetch payment credentials. It posts a fixed order number and user id
 * to the auth endpoint and splits the comma-separated reply. It decodes and decrypts three of the
 * fields, keyed by the same order number, and writes the results into the static PayConfig fields.
 * It then reports to the owning EntityPrizeIndent through its unusedListener handler, with 7 on
 * success and 5 on any failure.
 */
package com.velteto.ui.entityprize;

import android.util.Base64;

import com.velteto.alipay.PayConfig;
import com.velteto.util.AesUtil;
import com.velteto.util.HttpUtil;

class AuthLoader implements Runnable {

    final EntityPrizeIndent indent;
    
    AuthLoader(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }
    
    @Override
    public void run() {
        try {
            String authUrl = "http://admin.shop.example/index.php/shop/auth";
            String authParams = "ordernum=ORDER_NUMBER_PLACEHOLDER&userid=USER_ID_PLACEHOLDER";
            String encodedAndEncrytedResult = HttpUtil.post(authUrl, authParams);
            // fields 1 to 3 of the reply are Base64 text encrypted with the order number
            String[] info = encodedAndEncrytedResult.split(",");
            // Field 0 is never read. A reply with fewer than four fields throws
            // ArrayIndexOutOfBoundsException, which the catch turns into message 5.
            byte[] encryptedPartnerId = Base64.decode(info[1], Base64.DEFAULT);
            PayConfig.partnerId = new String(AesUtil.decrypt(encryptedPartnerId, "ORDER_NUMBER_PLACEHOLDER"));
            byte[] encryptedPublicKey = Base64.decode(info[2], Base64.DEFAULT);
            PayConfig.publicKey = new String(AesUtil.decrypt(encryptedPublicKey, "ORDER_NUMBER_PLACEHOLDER"));
            byte[] encryptedAuthToken = Base64.decode(info[3], Base64.DEFAULT);
            PayConfig.authToken = new String(AesUtil.decrypt(encryptedAuthToken, "ORDER_NUMBER_PLACEHOLDER"));
            indent.unusedListener.sendEmptyMessage(7);
        } catch (Exception e) {
            e.printStackTrace();
            // Fields decrypted before the failure stay set in PayConfig. For example, partnerId is
            // already written if decrypting info[2] throws.
            indent.unusedListener.sendEmptyMessage(5);
        }
        
    }

}
