/*
 * Receives PrizeListLoader's results. Code 0 attaches the adapter the loader already built to the
 * list view, and code 5 shows an error toast from a string resource. Every message then also goes
 * to the base Handler.
 */
package com.velteto.ui.entityprize;

import android.os.Handler;
import android.os.Message;

import com.velteto.util.ToastUtils;

class PrizeListHandler extends Handler {

    final EntityPrizeList list;
    
    PrizeListHandler(EntityPrizeList entityprizelist) {
        list = entityprizelist;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            list.listView.setAdapter(list.adapter);
            break;
        case 5:
            ToastUtils.showToast(list, list.getResources().getString(2131165224));
            break;
        }
        super.handleMessage(msg);
    }

}
