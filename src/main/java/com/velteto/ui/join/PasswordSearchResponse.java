/*
 * Runs on the UI thread after VerifyTask and branches on the code parsed from its "|"-separated
 * result. Code -1 shows the requestfail text, and code 1 stores the message as sponsorValue and
 * opens the confirm dialog. Any other code increments dialogState, which VerifyTask sends as
 * incorrect_password_count on the next try, and shows the message.
 */
package com.velteto.ui.join;

import com.velteto.R;
import com.velteto.util.ApiResponse;

class PasswordSearchResponse implements Runnable {
    final VerifyTask request;

    PasswordSearchResponse(final VerifyTask verifyThread) {
        this.request = verifyThread;
    }

    @Override
    public void run() {
        String response = this.request.result;
        ApiResponse responseParser = new ApiResponse(response, "|");
        int code = responseParser.getCode();
        String message = responseParser.getMessage();

        if (code == -1) {
            this.request.owner.showMessage(this.request.owner.getResources().getString(R.string.requestfail));
        } else if (code == 1) {
            this.request.owner.sponsorValue = message;
            this.request.owner.showConfirmDialog();
        } else {
            this.request.owner.dialogState++;
            this.request.owner.showMessage(message);
        }
    }
}
