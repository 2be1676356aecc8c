/*
 * Touch listener for the withdrawal screen that returns false for every event, so it consumes
 * nothing and the touched view's usual handling still runs.
 */
package com.velteto.ui.mypage.withdraw;

import android.view.MotionEvent;
import android.view.View;

class WithDrawTouchListener implements View.OnTouchListener
{
    final WithDrawList activity;

    WithDrawTouchListener(WithDrawList activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        switch(motionEvent.getAction())
        {
            default:
                return false;
        }
    }
}
