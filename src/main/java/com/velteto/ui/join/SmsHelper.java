/*
 * Handler on Join_v2_step0 that turns CodeRequestTask's result codes into dialogs, with the owner
 * set as each dialog's listener. Codes -2 and -1 show a pin-send failure dialog with an
 * already-joined text, re-enable nextButton, cancel the countdown and restore the send label. Code
 * 0 only shows the dialog, with the requestfail text.
 */
package com.velteto.ui.join;

import android.os.Handler;
import android.os.Message;
import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;

class SmsHelper extends Handler {
    final Join_v2_step0 owner;

    SmsHelper(final Join_v2_step0 join_v2_step0) {
        this.owner = join_v2_step0;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case -2:
            ConfirmDialog confirmDialog = new ConfirmDialog(this.owner);
            confirmDialog.setListener(this.owner);
            confirmDialog.show();
            confirmDialog.setContent(this.owner.getString(R.string.pinSentFail), this.owner.getString(R.string.alreadyJoin),
                    this.owner.getString(R.string.yes), this.owner.getString(R.string.no), true, false, 9, 0);
            this.owner.nextButton.setClickable(true);
            // Cancelling the timer here is needed, because otherwise its onFinish would later
            // overwrite the restored label with the cancelPin text.
            this.owner.countDownTimer.cancel();

            this.owner.nextButton.setText(this.owner.getResources().getString(R.string.sendMessage));
            break;

        case -1:
            ConfirmDialog confirmDialog2 = new ConfirmDialog(this.owner);
            confirmDialog2.setListener(this.owner);
            confirmDialog2.show();
            confirmDialog2.setContent(this.owner.getString(R.string.pinSentFail), this.owner.getString(R.string.alreadyJoin_naverMoney),
                    this.owner.getString(R.string.yes), this.owner.getString(R.string.no), true, false, 9, 0);
            this.owner.nextButton.setClickable(true);
            this.owner.countDownTimer.cancel();

            this.owner.nextButton.setText(this.owner.getResources().getString(R.string.sendMessage));
            break;

        case 0:
            ConfirmDialog confirmDialog3 = new ConfirmDialog(this.owner);
            confirmDialog3.setListener(this.owner);
            confirmDialog3.show();
            // Code 0 leaves the countdown running, so nextButton stays unclickable until
            // CodeTimer.onFinish re-enables it.
            confirmDialog3.setContent(this.owner.getString(R.string.pinSentFail), this.owner.getString(R.string.requestfail),
                    this.owner.getString(R.string.yes), this.owner.getString(R.string.no), true, false, 9, 0);
            break;
        }
    }
}
