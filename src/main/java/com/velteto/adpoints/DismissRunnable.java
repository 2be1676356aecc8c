package com.velteto.adpoints;

import android.content.Context;
import android.os.Handler;

import com.velteto.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Login request: LoginThread posts buildLoginQuery() (AES with the context's key) to
 * check_login_new_xml.php and answers the handler with what=2 (arg1 1 ok, 2 refused, 3 network).
 */
public class DismissRunnable {
	Context cipherKey;
	Handler handler;
	int adType;
	String userId;
	String password;
	String appName = "";

	public DismissRunnable(Context context, Handler handler, int adType, String userId, String password) {
		this.cipherKey = context;
		this.handler = handler;
		this.adType = adType;
		this.userId = userId;
		this.password = password;
	}

	/** userid=..&password=..&type=.. (values URL-encoded, UTF-8) */
	String buildLoginQuery() {
		try {
			return "userid=" + URLEncoder.encode(userId, "UTF-8")
					+ "&password=" + URLEncoder.encode(password, "UTF-8")
					+ "&type=" + adType;
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public void begin() {
		appName = cipherKey.getString(R.string.app_name);
		new LoginThread(this).start();
	}
}
