/*
 * Drives a PostTask: about once a second it runs one server check until the attempts are used up
 * or a check ends the loop early. It then either posts the stored request or reports failure
 * through the task's handler.
 */
package com.velteto.util;

import android.os.Message;

class PollThread extends Thread {
	final PostTask owner;
	
	PollThread(PostTask owner) {
		this.owner = owner;
	}
	
	public void run() {
		String resultStr = "";
		owner.setCancelled(false);
		while (owner.attempts < owner.maxAttempts) { // Try once per second. 
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
			}
			if (!owner.isCancelled()) { // Skip while the cancelled flag is set. 
				owner.attempts++;
				owner.checkOnce();
			}
		}
		
		if (owner.resultCode == 1) {
			owner.sendResult();
		} else { // Failed
			Message msg = Message.obtain();
			msg.what = 1;
			msg.arg1 = owner.resultCode;
			msg.obj = resultStr;
			owner.handler.sendMessage(msg);
		}

	}
}
