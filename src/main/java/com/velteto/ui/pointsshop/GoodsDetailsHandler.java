/*
 * Shows the result of the exchange check on the details screen.
 */
package com.velteto.ui.pointsshop;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.util.ToastUtils;

/**
 * 兑换检测结果
 */
class GoodsDetailsHandler extends Handler {
    final GoodsDetails owner;

    GoodsDetailsHandler(GoodsDetails outer) {
        this.owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 0 puts the server's text from owner.imageNames[1] into a confirm dialog, so
        // imageNames must hold a reply with at least two fields. Message 1 shows the fail_load
        // toast, and other codes are ignored.
        switch (msg.what) {
            // 显示服务器返回的提示
            case 0:
                ConfirmDialog dialog = new ConfirmDialog(owner);
                dialog.setListener(owner);
                dialog.show();
                dialog.setContent(owner.getString(R.string.message),
                        owner.imageNames[1],
                        owner.getString(R.string.title_ok),
                        owner.getString(R.string.cancel), true, false, 9, 0);
                break;
            case 1:
                ToastUtils.showToast(owner, owner.getString(R.string.fail_load));
                break;
        }
    }
}
