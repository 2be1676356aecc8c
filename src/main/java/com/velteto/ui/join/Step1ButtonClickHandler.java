/*
 * Click dispatcher for the first join step. The checkbox and its label both toggle agreement, back
 * closes, next validates the form, and three links open agreement pages through openLicense.
 */
package com.velteto.ui.join;

import android.view.View;

import com.velteto.R;

class Step1ButtonClickHandler implements View.OnClickListener {
	final Join_v2_step1 activity;

	Step1ButtonClickHandler(final Join_v2_step1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.iv_join_check:
			activity.toggleAgree();
			break;
		case R.id.tv_join_license_agree:
			activity.toggleAgree();
			break;
		case R.id.btn_join_back:
			activity.close();
			break;
		case R.id.btn_join_next:
			activity.validateForm();
			break;
		case R.id.tv_join_license_terms_link:
			// Each link passes a title string resource and the address of its agreement page on
			// the members server.
			activity.openLicense(activity.getResources().getString(R.string.service_agreement_title),
					"http://members.example/mobile/app/resource/agree1.html");
			break;
		case R.id.tv_join_license_policy_link:
			activity.openLicense(activity.getResources().getString(R.string.law_gw_cn),
					"http://members.example/mobile/app/resource/agree2.html");
			break;
		case R.id.tv_3:
			activity.openLicense(activity.getResources().getString(R.string.law_gw_hk),
					"http://members.example/mobile/app/resource/agree3.html");
			break;
		}
	}
}
