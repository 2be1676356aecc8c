/*
 * Sends the password change as a GET with both passwords URL-encoded in UTF-8 and reports to the
 * owner's handler as what=5. A trimmed reply of exactly "1" gives arg1 1, any other reply gives 2,
 * and an exception gives 3. On a reply, obj carries the new password.
 */
package com.velteto.server;

import android.os.Message;

import java.net.URLEncoder;

import com.velteto.util.HttpUtil;

class PasswordChangeThread extends Thread {
	final PasswordChangeRequest owner;

	PasswordChangeThread(PasswordChangeRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 5; // Message type

		try {
			String url = "http://service.example/mobile/app/insert_passwordchange.php?userid=";
			url += this.owner.userId;
			url += "&old_password=";
			url += URLEncoder.encode(this.owner.oldPassword, "UTF-8");
			url += "&new_password=";
			url += URLEncoder.encode(this.owner.newPassword, "UTF-8");
			String reply = HttpUtil.get(url);
			reply = reply.trim();
			// Failure is set first, so any reply other than "1", including an empty one, counts as
			// a failure.
			msg.arg1 = 2; // Fail
			if (reply.equals("1")) {
				msg.arg1 = 1; // Success
			}
			msg.obj = this.owner.newPassword;
			this.owner.handler.sendMessage(msg);
		} catch (Exception ex) {
			msg.arg1 = 3; // Error
			msg.obj = "A network error occurred.";
			this.owner.handler.sendMessage(msg);
		}
	}
}
