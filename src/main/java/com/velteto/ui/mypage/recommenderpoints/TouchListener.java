/*
 * Touch listener that reacts to no action: returning false leaves every event unconsumed, so the
 * button's normal press and click handling still runs.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final RecommenderPointsList owner;
    
    TouchListener(RecommenderPointsList owner) {
        this.owner = owner;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
        default:
            return false;
        }
    }
} // eof
