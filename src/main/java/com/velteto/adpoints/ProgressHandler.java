/*
 * Counts down pending work held in a shared TempStore as each message arrives, and reports either
 * progress or completion to the owner's callback handler using what 0x0100.
 */
package com.velteto.adpoints;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {


    final TempStore owner;

    ProgressHandler(TempStore owner){
        super();
        this.owner = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        String sp = (String) msg.obj;

        // Each message marks one unit done: starting from height 3, index 0 and width 3, three
        // messages report (1/3), then (2/3), then complete.
        owner.height --;

        if(owner.height > 0) {
            owner.index ++;
            if (owner.callback != null) {
                Message messageb = Message.obtain();
                messageb.what = 0x0100;
                messageb.arg1 = 1;  // 処理中
                messageb.obj = "(" + owner.index + "/" + owner.width + ")";
                owner.callback.sendMessage(messageb);
            }
        }

        if(owner.height <= 0) {
            if (owner.callback != null) {
                Message messageb = Message.obtain();
                messageb.what = 0x0100;
                messageb.arg1 = 2;  // 処理完了
                messageb.obj = "complete";
                owner.callback.sendMessage(messageb);
            }
        }
    }
};
