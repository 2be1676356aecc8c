/*
 * Holds the handler, user id and both passwords for a password change. submit starts a
 * PasswordChangeThread that reads these fields and reports through the handler. Each call to
 * submit starts a new thread.
 */
package com.velteto.server;

import android.os.Handler;

public class PasswordChangeRequest {
	public PasswordChangeRequest(Handler handler, String userId,
			String oldPassword, String newPassword) {
		this.handler = handler;
		this.userId = userId;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	Handler handler;
	String userId;
	String oldPassword;
	String newPassword;

	public void submit() {
		PasswordChangeThread senderThread = new PasswordChangeThread(this);
		senderThread.start();
	}
}
