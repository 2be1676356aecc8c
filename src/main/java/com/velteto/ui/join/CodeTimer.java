/*
 * Drives the countdown text on Join_v2_step0's nextButton and, when the countdown finishes, shows
 * the cancelPin text and makes the button clickable again.
 */
package com.velteto.ui.join;

import android.os.CountDownTimer;
import com.velteto.R;

class CodeTimer extends CountDownTimer {
    final Join_v2_step0 owner;

    /**
     * CountDownTimer takes the total duration first and the tick period second, whatever these
     * parameter names say.
     */
    public CodeTimer(final Join_v2_step0 join_v2_step0, long interval, long delta) {
        super(interval, delta);
        this.owner = join_v2_step0;
    }

    @Override
    public void onFinish() {
        this.owner.nextButton.setText(this.owner.getResources().getString(R.string.cancelPin));
        this.owner.nextButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.owner.nextButton.setText(millisUntilFinished / 1000L + this.owner.getResources().getString(R.string.sentWait));
    }
}
