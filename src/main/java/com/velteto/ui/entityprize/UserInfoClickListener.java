/*
 * Handles clicks on the contact-info screen: one view finishes the activity and the other calls
 * showLoadingDialog.
 */
package com.velteto.ui.entityprize;

import android.view.View;

import com.velteto.R;

class UserInfoClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views matching neither id do nothing.
        switch (v.getId()) {
        case 2131362472: // back button
            activity.finish();
            break;
        case 2131362475: // save button
            activity.showLoadingDialog();
            break;
        }
    }
}
