/*
 * Posts an encrypted login query to the server on a background thread and reports the result to
 * the owner's handler as a what-2 message.
 */
package com.velteto.adpoints;

import android.os.Message;

import com.velteto.AppConfig;
import com.velteto.util.CryptoHelper;
import com.velteto.util.HttpUtil;

class LoginThread extends Thread {
	final DismissRunnable owner;

	LoginThread(DismissRunnable owner) {
		this.owner = owner;
	}

	public void run() {
		Message message = Message.obtain();
		message.what = 2;
		try {
			String postUrl = "http://api.example/mobile/service/check_login_new_xml.php";
			String queryParams = "desc=" + CryptoHelper.encrypt(owner.cipherKey, owner.buildLoginQuery());
			// Success needs the trimmed reply to be exactly "1", and then appName is also copied
			// into AppConfig. arg1 2 marks any other reply, and arg1 3 marks any exception,
			// including encryption or network failure.
			if (HttpUtil.post(postUrl, queryParams).trim().equals("1")) {

				AppConfig.appName = owner.appName;
				message.arg1 = 1;
				message.obj = "Success";
				owner.handler.sendMessage(message);
			} else {
				message.arg1 = 2;
				message.obj = "ID or password does not exist";
				owner.handler.sendMessage(message);
			}
		} catch (Exception e) {
			message.arg1 = 3;
			message.obj = "A network error occurred.";
			owner.handler.sendMessage(message);
		}
	}
}
