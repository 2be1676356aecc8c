/*
 * Touch listener for Join_v2_step0 that returns false for every event, so touches are never
 * consumed and normal view handling continues.
 */
package com.velteto.ui.join;

import android.view.MotionEvent;
import android.view.View;

class SmsSendHelper implements View.OnTouchListener {
    final Join_v2_step0 owner;

    SmsSendHelper(final Join_v2_step0 join_v2_step0) {
        this.owner = join_v2_step0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        }
        return false;
    }
}
