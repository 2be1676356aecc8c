package com.velteto.ui.join;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for Join_license that returns false for every event, so touches are never
 * consumed and the view's own handling proceeds.
 */
class TitleHelper implements View.OnTouchListener {
    final Join_license owner;

    TitleHelper(final Join_license join_license) {
        this.owner = join_license;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        }
        return false;
    }
}
