/*
 * Handler for the Join screen: passes each message's arg1 and obj, cast to String, to
 * handleResult, then dismisses the progress dialog if one exists.
 */
package com.velteto.ui.join;

import android.os.Handler;
import android.os.Message;

class JoinHandler extends Handler {
    final Join owner;

    JoinHandler(final Join join) {
        this.owner = join;
    }

    @Override
    public void handleMessage(Message message) {
        this.owner.handleResult(message.arg1, (String) message.obj);

        if (this.owner.progressDialog != null) {
            this.owner.progressDialog.dismiss();
        }
    }
}
