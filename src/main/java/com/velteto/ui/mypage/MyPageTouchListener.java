/*
 * Touch listener for MyPage that inspects each event but never consumes it.
 */
package com.velteto.ui.mypage;

import android.view.MotionEvent;
import android.view.View;

class MyPageTouchListener implements View.OnTouchListener {

    final MyPage page;

    MyPageTouchListener(MyPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed;

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            consumed = false;
            break;

        case MotionEvent.ACTION_UP:
            consumed = false;
            break;

        default:
            consumed = false;
            break;
        }

        // Every branch sets false, so each touch passes on to the view's own handling, such as
        // click detection.
        return consumed;
    }

}
