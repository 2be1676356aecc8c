/*
 * Dialog button handler for paying a debt to play Game again. If the in-memory debt plus the debt
 * saved in the "debt" file reaches MainActivity.coinCount, it lowers the saved value by coinCount,
 * starts a new Game and shows a toast with the amount. Otherwise it shows a shortage toast. The
 * current Game finishes on both paths.
 */
package com.velteto.wisdomgame;

import android.content.DialogInterface;
import android.content.Intent;

import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;

class DebtPayListener implements DialogInterface.OnClickListener {
	final Game game;

	DebtPayListener(Game game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the file value is reduced; MainActivity.debt stays as it is. Example: with debt 0,
		// a file value of 7.0 and coinCount 6, the test is 7.0 >= 6, so "1.0" is written back.
		if (MainActivity.debt
				+ FileStorage.readDoubleFromFile(this.game, "debt") >= MainActivity.coinCount) {
			FileStorage.saveStringToFile(
					this.game,
					"debt",
					new StringBuilder(
							String.valueOf(FileStorage.readDoubleFromFile(this.game, "debt")
									- MainActivity.coinCount)).toString());
			this.game.startActivity(new Intent().setClass(
					this.game,
					com.velteto.wisdomgame.Game.class));
			ToastUtils.showToast(
					this.game,
					new StringBuilder(
							String.valueOf(this.game
									.getString(R.string.note_not_pay_debt)))
							.append(MainActivity.coinCount).toString());
			this.game.finish();
		} else {
			ToastUtils.showToast(this.game,
					this.game.getString(R.string.note_debt_not_enough));
			this.game.finish();
		}
	}
}
