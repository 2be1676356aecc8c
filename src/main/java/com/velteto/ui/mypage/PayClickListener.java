/*
 * Opens the Pay activity from IPackage when the attached view is clicked, passing along the stored
 * user id.
 */
package com.velteto.ui.mypage;

import android.content.Intent;
import android.view.View;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.alipay.Pay;

class PayClickListener implements View.OnClickListener {

    final IPackage activity;

    PayClickListener(IPackage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(activity, Pay.class);
        // The user id is read from PreferenceStore on each click and sent under the extra key
        // "userid".
        String userid = new PreferenceStore(activity).getUserId();
        i.putExtra("userid", userid);
        activity.startActivity(i);
    }

}
