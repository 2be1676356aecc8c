/*
 * Dialog button handler for paying a debt to play GameTimeMode again. If the in-memory debt plus
 * the debt saved in the "debt" file reaches MainActivity.playCount, it lowers the saved value by
 * playCount, starts a new GameTimeMode and shows a toast with the amount. Otherwise it shows a
 * shortage toast. The current activity finishes on both paths.
 */
package com.velteto.wisdomgame;

import android.content.DialogInterface;
import android.content.Intent;

import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;

class TimeDebtPayListener implements DialogInterface.OnClickListener {
	final GameTimeMode mode;

	TimeDebtPayListener(GameTimeMode mode) {
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the file value changes. Example: with debt 2, a file value of 4.0 and playCount 5,
		// the test is 6.0 >= 5, and "-1.0" is written.
		if (MainActivity.debt + FileStorage.readDoubleFromFile(this.mode, "debt") >= MainActivity.playCount) {
			FileStorage.saveStringToFile(
					this.mode,
					"debt",
					new StringBuilder(String.valueOf(FileStorage.readDoubleFromFile(
							this.mode, "debt") - MainActivity.playCount))
							.toString());
			this.mode.startActivity(new Intent().setClass(this.mode,
					com.velteto.wisdomgame.GameTimeMode.class));
			ToastUtils.showToast(
					this.mode,
					new StringBuilder(
							String.valueOf(this.mode
									.getString(R.string.note_not_pay_debt)))
							.append(MainActivity.playCount).toString());
			this.mode.finish();
		} else {
			ToastUtils.showToast(this.mode,
					this.mode.getString(R.string.note_debt_not_enough));
			this.mode.finish();
		}
	}
}
