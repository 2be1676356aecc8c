/*
 * UI-thread follow-up to SendTask: parses its "|"-separated result into a code and message and
 * shows the message, replacing it with the requestfail text when the code is -1.
 */
package com.velteto.ui.join;

import com.velteto.R;
import com.velteto.util.ApiResponse;

class SendPasswordResponse implements Runnable {
    final SendTask request;

    SendPasswordResponse(final SendTask sendThread) {
        this.request = sendThread;
    }

    @Override
    public void run() {
        String response = this.request.result;
        ApiResponse responseParser = new ApiResponse(response, "|");
        int code = responseParser.getCode();
        String message = responseParser.getMessage();
        if (code == -1) {
            message = this.request.owner.getResources().getString(R.string.requestfail);
        }
        this.request.owner.showMessage(message);
    }
}
