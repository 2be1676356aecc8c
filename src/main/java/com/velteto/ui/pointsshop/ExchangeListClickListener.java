/*
 * Click listener for the exchange list screen: a click on the back_btn view finishes the owning
 * activity, and clicks on any other view id are ignored.
 */
package com.velteto.ui.pointsshop;

import android.view.View;

import com.velteto.R;

class ExchangeListClickListener implements View.OnClickListener {

    final ExchangeList owner;

    ExchangeListClickListener(ExchangeList outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                owner.finish();
                break;

            default:
                break;
        }
    }
}
