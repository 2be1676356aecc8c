/*
 * Runs on the looper of the thread that built it and applies the result of the background load to
 * the exchange list screen.
 */
package com.velteto.ui.pointsshop;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.util.ToastUtils;

class ExchangeListHandler extends Handler {
    final ExchangeList owner;

    ExchangeListHandler(ExchangeList outer) {
        this.owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {

        // Message 0 attaches owner.adapter, which ExchangeListLoadTask builds before it sends 0.
        // Message 5 shows the fail_load toast, and other codes only reach super.
        switch (msg.what) {
            case 0:
                owner.listView.setAdapter(owner.adapter);

                break;
            case 5:
                ToastUtils.showToast(owner, owner.getResources()
                        .getString(R.string.fail_load));
                break;

        }
        super.handleMessage(msg);
    }
}
