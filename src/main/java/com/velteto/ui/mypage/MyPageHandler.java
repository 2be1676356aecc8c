/*
 * Routes MyPage messages to the page: one code shows the withdraw tip, and code 3 shows a result
 * built from arg1 and a String obj.
 */
package com.velteto.ui.mypage;

import android.os.Handler;
import android.os.Message;

class MyPageHandler extends Handler {

    final MyPage page;

    MyPageHandler(MyPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        // This is the code PointXmlUiUpdater sends to page.loadHandler after filling the fields.
        case 74565:
            page.showWithdrawTip();
            break;

        case 3:
            String message = (String) msg.obj;
            page.showResult(msg.arg1, message);
            break;
        }
    }
}
