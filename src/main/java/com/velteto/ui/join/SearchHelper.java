/*
 * Touch listener for IDNPasswordSearch that returns false for every event, so touches are never
 * consumed and the view's own handling proceeds.
 */
package com.velteto.ui.join;

import android.view.MotionEvent;
import android.view.View;

class SearchHelper implements View.OnTouchListener {
    final IDNPasswordSearch owner;

    SearchHelper(final IDNPasswordSearch idnPasswordSearch) {
        this.owner = idnPasswordSearch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        }
        return false;
    }
}
