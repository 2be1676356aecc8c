/*
 * One listener is shared by the gender, marriage and vehicle radio groups, and it maps each
 * checked button id to the code string that Research posts.
 */
package com.velteto.ui.join;

import android.widget.RadioGroup;

import com.velteto.R;

class OptionCheckListener implements RadioGroup.OnCheckedChangeListener {
	final Research research;

	OptionCheckListener(final Research research) {
		this.research = research;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// Gender uses 1 for male and 2 for female, marry uses 1 for yes and 2 for no, and vehicle
		// uses the same. An unknown id changes no field.
		switch (checkedId) {
		case R.id.option_male:
			research.gender = "1";
			break;
		case R.id.option_female:
			research.gender = "2";
			break;
		case R.id.option_marry_no:
			research.marry = "2";
			break;
		case R.id.option_marry_yes:
			research.marry = "1";
			break;
		case R.id.option_vehicle_yes:
			research.vehicle = "1";
			break;
		case R.id.option_vehicle_no:
			research.vehicle = "2";
			break;
		}
	}
}
