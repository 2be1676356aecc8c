/*
 * Runs on the UI side for a PasswordSearchTask reply, parsing owner.result as a "|"-separated
 * ApiResponse. Code -1 shows the requestfail text, code 1 shows the message in an error dialog,
 * and any other code increments search.retryCount and then shows the server's message.
 */
package com.velteto.ui.join;

import com.velteto.R;
import com.velteto.util.ApiResponse;

class PasswordLookupTask implements Runnable {
    final PasswordSearchTask owner;

    PasswordLookupTask(final PasswordSearchTask passSearchTask) {
        this.owner = passSearchTask;
    }

    @Override
    public void run() {
        String response = this.owner.result;
        ApiResponse responseParser = new ApiResponse(response, "|");
        int code = responseParser.getCode();
        String message = responseParser.getMessage();

        if (code == -1) {
            owner.search.showMessage(owner.search.getResources().getString(R.string.requestfail));
        } else if (code == 1) {
            owner.search.showErrorDialog(message);
        } else {
            owner.search.retryCount++;
            owner.search.showMessage(message);
        }
    }
}
