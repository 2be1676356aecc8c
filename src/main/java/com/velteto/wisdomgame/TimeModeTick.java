/*
 * Runs each GameTimeMode tick on the UI thread. While countdown is above zero, it counts down by
 * one and shows the value in scoreText. The first tick that finds zero ends the round: it plays a
 * sound, shows a result dialog with the score, adds the score to the stored local_point, refreshes
 * the points and cancels the timer.
 */
package com.velteto.wisdomgame;

import com.velteto.util.FileStorage;

class TimeModeTick implements Runnable {
	final TimeModeTask task;

	TimeModeTick(TimeModeTask task) {
		this.task = task;
	}

	public void run() {
		// The check comes before the decrement, so from 3 the ticks show 2, 1 and 0, and the
		// fourth tick ends the round.
		if (this.task.mode.countdown == 0) {
			// A score of exactly zero takes the bonus sound and message; only negative scores get
			// the summary text.
			if (this.task.mode.score >= 0) {
				this.task.mode.soundPool.play(this.task.mode.bonusSoundId, 1.0F,
						1.0F, 1, 0, 1.0F);
				this.task.mode.showConfirmDialog(
						new StringBuilder(
								String.valueOf(this.task.mode
										.getString(R.string.note_time_mode_bonus_points)))
								.append(this.task.mode.score).toString(),
						this.task.mode.getString(R.string.title_result),
						this.task.mode.getString(R.string.action_ok));
			} else {
				this.task.mode.soundPool.play(this.task.mode.clickSoundId, 1.0F,
						1.0F, 1, 0, 1.0F);
				this.task.mode.showConfirmDialog(
						new StringBuilder(
								String.valueOf(this.task.mode
										.getString(R.string.note_time_mode_bonus_points_summary)))
								.append(this.task.mode.score).toString(),
						this.task.mode.getString(R.string.title_result),
						this.task.mode.getString(R.string.action_ok));
			}
			// The stored total is read as a double, so the written text has a decimal part: 10.0
			// plus a score of 5 becomes "15.0".
			FileStorage.saveStringToFile(
					this.task.mode,
					"local_point",
					new StringBuilder(String.valueOf(FileStorage.readDoubleFromFile(
							this.task.mode, "local_point") + this.task.mode.score))
							.toString());
			this.task.mode.refreshPoints();
			this.task.mode.timer.cancel();
		} else {
			GameTimeMode localGameTimeMode = this.task.mode;
			localGameTimeMode.countdown = (-1 + localGameTimeMode.countdown);
			this.task.mode.scoreText
					.setText(new StringBuilder(
							String.valueOf(this.task.mode.countdown))
							.toString());
		}
	}
}
