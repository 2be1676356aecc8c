/*
 * Submits the owner's member details. The payload from buildPayload is encrypted with CryptoHelper
 * and posted as the desc form field, and the reply is split on "|" into a code and a message. The
 * result goes to the owner's handler as what=6, only when a handler is set.
 */
package com.velteto.server;

import android.os.Message;

import com.velteto.util.ApiResponse;
import com.velteto.util.CryptoHelper;
import com.velteto.util.HttpUtil;

class MemberInfoSubmitThread extends Thread {
	final UserInfoRequest owner;

	MemberInfoSubmitThread(UserInfoRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 6; // Message type

		try {
			String desc = "desc=" + CryptoHelper.encrypt(owner.context, this.owner.buildPayload());
			String url = "http://service.example/mobile/app/insert_memberinfo.php";
			String reply = HttpUtil.post(url, desc);
			reply = reply.trim();
			ApiResponse rsp = new ApiResponse(reply, "|");

			// Message.obtain leaves arg1 at 0, so arg1 stays 0 when the code is zero or negative,
			// becomes 1 when it is positive, and is 3 after an exception.
			if (rsp.getCode() > 0) {
				msg.arg1 = 1;
			}
			msg.obj = rsp.getMessage();

			if (this.owner.handler != null) {
				this.owner.handler.sendMessage(msg);
			}
		} catch (Exception ex) {
			msg.arg1 = 3; // Error
			msg.obj = "A network error occurred.";
			if (this.owner.handler != null) {
				this.owner.handler.sendMessage(msg);
			}
		}
	}
}
