/*
 * Applies CheckUserIdTask's result on the UI thread. Only the exact reply "1" counts as a pass: it
 * locks the id field and lookup button, makes the password field focusable, sets phoneVerified and
 * shows the first message view. Any other reply, including "" after a failed request, shows the
 * second message view instead and leaves the fields editable.
 */
package com.velteto.ui.join;

import android.view.View;
import com.velteto.R;

class UserIdCheckResponse implements Runnable {
	final CheckUserIdTask request;

    UserIdCheckResponse(final CheckUserIdTask uidCheckThread) {
        this.request = uidCheckThread;
    }

    @Override
    public void run() {
        if (this.request.result.equals("1")) {
            this.request.owner.userIdField.setFocusable(false);
            this.request.owner.userIdField.setEnabled(false);
            this.request.owner.userIdField.setClickable(false);
            this.request.owner.lookupButton.setEnabled(false);
            this.request.owner.passwordField.setFocusable(true);
            this.request.owner.phoneVerified = true;
            this.request.owner.findViewById(R.id.input_userIdMessage1).setVisibility(View.VISIBLE);
            this.request.owner.findViewById(R.id.input_userIdMessage2).setVisibility(View.GONE);
        } else {
            this.request.owner.findViewById(R.id.input_userIdMessage1).setVisibility(View.GONE);
            this.request.owner.findViewById(R.id.input_userIdMessage2).setVisibility(View.VISIBLE);
        }
    }
}
