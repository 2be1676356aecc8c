/*
 * Dispatches clicks on the Join_v2_step0 screen: the cancel button closes the activity, and the
 * send and resend buttons both call verifyCode.
 */
package com.velteto.ui.join;

import android.view.View;
import com.velteto.R;

class ButtonClickListener implements View.OnClickListener {
    final Join_v2_step0 owner;

    ButtonClickListener(final Join_v2_step0 join_v2_step0) {
        this.owner = join_v2_step0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_join_v2_step0_cancel:
            this.owner.closeActivity();
            break;

        // Send and resend fall through to one case, so a resend runs exactly the same verification
        // as the first send.
        case R.id.btn_join_v2_step0_send:
        case R.id.btn_join_v2_step0_resend:
            this.owner.verifyCode();
            break;

        default:
            break;
        }
    }
}
