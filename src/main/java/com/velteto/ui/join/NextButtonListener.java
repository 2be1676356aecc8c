/*
 * On click, disables nextButton, requests a code and starts the countdown; CodeTimer's onFinish
 * makes the button clickable again.
 */
package com.velteto.ui.join;

import android.view.View;

class NextButtonListener implements View.OnClickListener {
    final Join_v2_step0 owner;

    NextButtonListener(final Join_v2_step0 join_v2_step0) {
        this.owner = join_v2_step0;
    }

    @Override
    public void onClick(View view) {
        this.owner.nextButton.setClickable(false);
        this.owner.requestCode();
        this.owner.countDownTimer.start();
    }
}
