/*
 * Applies the outcomes of Research's background work on the thread that created it. Codes 0 and 1
 * come from SubmitResearchTask, and 1 also comes from submit errors in onClick. Code 16 comes from
 * ProfileLoadCallback and prefills the form from memberInfo. Any other code, 17 included, does
 * nothing.
 */
package com.velteto.ui.join;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velteto.R;
import com.velteto.adpoints.PointManager;
import com.velteto.util.ToastUtils;

class ResearchResultHandler extends Handler {
	final Research research;

	ResearchResultHandler(final Research research) {
		this.research = research;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// On success with path "1", this starts the point task exactly as the confirm button
			// does; with any other path the page closes after the toast.
			if(this.research.path.equals("1")){
				ToastUtils.showToast(research, research.getResources().getString(R.string.submit_info_success));
				// 在开始任务前需要显示等待框
				this.research.loadingDialog = ToastUtils.createLoadingDialog(this.research, this.research.getResources().getString(R.string.loading_and_wait));
				this.research.loadingDialog.show();
				// 任务开始
				this.research.memberTask = new PointManager(this.research, this.research.researchHandler, 2, this.research.userId, this.research.password);
				this.research.memberTask.stopAds();
			}else{
				ToastUtils.showToast(research, research.getResources().getString(R.string.submit_info_success));
				this.research.finish();
			}
			break;
		case 1:
			ToastUtils.showToast(research, research.getResources().getString(R.string.server_unreachable));
			// Ends handling here, like the break in the other cases.
			return;
		case 16:
			try {
				// Zero errors shows the tip; any other count hides it.
				if (0 == this.research.memberInfo.getErrorCount()) {
					research.tipView.setVisibility(View.VISIBLE);
				} else {
					research.tipView.setVisibility(View.GONE);
				}
				// A name that is empty or only whitespace leaves the field as typed.
				if (this.research.memberInfo.getName() != null
						&& !"".equals(this.research.memberInfo.getName()
								.trim())) {
					research.nameInput.setText(this.research.memberInfo.getName().trim());
				}
				// A date with any zero part is left unset, so year stays as it was and submit may
				// still ask for a birth date.
				if (0 == this.research.memberInfo.getYear()
						|| 0 == this.research.memberInfo.getMonth()
						|| 0 == this.research.memberInfo.getDay()) {

				} else {
					research.year = this.research.memberInfo.getYear() + "";
					research.month = this.research.memberInfo.getMonth() + "";
					research.day = this.research.memberInfo.getDay() + "";
					research.birthdayView.setText(this.research.memberInfo.getYear()
							+ "-" + this.research.memberInfo.getMonth() + "-"
							+ this.research.memberInfo.getDay());
				}
				// check fires OptionCheckListener, so gender, marry and vehicle follow the loaded
				// values. Codes other than 1 and 2 keep the defaults.
				if (1 == this.research.memberInfo.getGender()) {
					research.genderGroup.check(R.id.option_male);
				} else if (2 == this.research.memberInfo.getGender()) {
					research.genderGroup.check(R.id.option_female);
				}
				if (1 == this.research.memberInfo.getMarry()) {
					research.marryGroup.check(R.id.option_marry_yes);
				} else if (2 == this.research.memberInfo.getMarry()) {
					research.marryGroup.check(R.id.option_marry_no);
				}
				if (1 == this.research.memberInfo.getVehicle()) {
					research.vehicleGroup.check(R.id.option_vehicle_yes);
				} else if (2 == this.research.memberInfo.getVehicle()) {
					research.vehicleGroup.check(R.id.option_vehicle_no);
				}
				// The index is accepted only from 0 up to the option count minus one, i.e. 0 to 8
				// for the nine options. job is set directly as well as moving the spinner.
				if (this.research.memberInfo.getJob() < 0 || this.research.memberInfo.getJob() >= research.jobOptions.length) {

				} else {
					research.job = this.research.memberInfo.getJob() + "";
					research.jobSpinner.setSelection(this.research.memberInfo.getJob(), false);
				}
				if (this.research.memberInfo.getInterest() != null
						&& !"".equals(this.research.memberInfo.getInterest()
								.trim())) {
					// Example: " 3, 7,x,40" is trimmed and split into "3", " 7", "x" and "40". x
					// fails parsing and is skipped, 40 exceeds the 30 entries, and entries 2 and 6
					// are set.
					final String[] interests = this.research.memberInfo
							.getInterest().trim().split(",");
					if (null != interests && interests.length > 0) {
						for (int i = 0; i < interests.length; i++) {
							final int index;
							try {
								index = Integer.parseInt(interests[i]
										.trim());
							} catch (NumberFormatException e) {
								continue;
							}
							if (0 < index
									&& index <= this.research.interestChecked.length) {
								research.interestChecked[index - 1] = 1;
							}
						}
						// Repaints and rebuilds interest from the marked entries. Earlier checks
						// are kept, not cleared.
						this.research.updateInterests();
					}
				}
			} catch (Exception e) {

			}
		}
	}
}
