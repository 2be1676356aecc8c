/*
 * On message 0, sets a new VipGoodsListAdapter on the owner's grid, which then reads the current
 * goodsList. Other codes are ignored.
 */
package com.velteto.ui.pointsshop;

import android.os.Handler;
import android.os.Message;

class VipGoodsListHandler extends Handler {
    final VipGoodsList owner;

    VipGoodsListHandler(VipGoodsList outer) {
        this.owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case 0:
                VipGoodsListAdapter adapter = new VipGoodsListAdapter(
                        owner);
                owner.gridView.setAdapter(adapter);
                break;
        }
    }
}
