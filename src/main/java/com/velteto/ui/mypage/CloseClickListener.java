/*
 * Closes the given IPackage activity by calling finish when the attached view is clicked.
 */
package com.velteto.ui.mypage;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final IPackage activity;

    CloseClickListener(IPackage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
