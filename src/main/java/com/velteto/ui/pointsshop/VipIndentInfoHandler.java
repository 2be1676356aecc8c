/*
 * Fills in the VIP order screen on message 0 and starts payment on message 1.
 */
package com.velteto.ui.pointsshop;

import android.os.Handler;
import android.os.Message;

import com.velteto.util.DecimalMath;

class VipIndentInfoHandler extends Handler {
    final VipGoodsIndent owner;

    VipIndentInfoHandler(VipGoodsIndent outer) {
        this.owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Shows the goods title and description, the num_temp quantity, the point extra, and
            // the contact name, phone, postcode and address. owner.goods and owner.userInfo must
            // be set first, or this throws.
            case 0:
                owner.nameView.setText(owner.goods.getTitle().trim());
                owner.pointsView.setText(owner.goods.getDescription().trim());
                owner.marketPriceView.setText(owner.intent
                        .getStringExtra("num_temp"));

                // The total is "￥" followed by the result of DecimalMath.multiply2 on the trimmed
                // goods price and the num_temp extra.
                owner.countView.setText("￥"
                        + DecimalMath.multiply2(owner.goods.getPrice().trim(),
                        owner.intent.getStringExtra("num_temp")));

                owner.hiddenView.setText("消费V分:"
                        + owner.intent.getStringExtra("point"));

                owner.numberView.setText(owner.userInfo.getName().trim());
                owner.dateView.setText(owner.userInfo.getPhone().trim());

                owner.infoView.setText(owner.userInfo.getPostcode().trim());

                owner.totalView.setText(owner.userInfo.getAddress().trim());

                owner.titleView.setText("总价:");
                break;
            case 1:
                owner.pay();
                break;
        }
    }
}
