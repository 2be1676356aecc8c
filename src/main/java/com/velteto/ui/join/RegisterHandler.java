/*
 * Handler for the Join_v2_step1 screen: forwards arg1 and obj, cast to String, to handleResult,
 * then dismisses the progress dialog if one exists, in the same way as JoinHandler.
 */
package com.velteto.ui.join;

import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {
    final Join_v2_step1 owner;

    RegisterHandler(final Join_v2_step1 join_v2_step1) {
        this.owner = join_v2_step1;
    }

    @Override
    public void handleMessage(Message message) {
        this.owner.handleResult(message.arg1, (String) message.obj);

        if (this.owner.progressDialog != null) {
            this.owner.progressDialog.dismiss();
        }
    }
}
