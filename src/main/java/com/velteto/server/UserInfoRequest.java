package com.velteto.server;

import android.content.Context;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Member information submit: MemberInfoSubmitThread posts buildPayload() (AES with the context's
 * key) to insert_memberinfo.php and answers the handler with what=6 (arg1 1 ok).
 */
public class UserInfoRequest {
	public UserInfoRequest(Context context, Handler handler, String userId,
			String password, String name, String citizenNumber) {
		this.context = context;
		this.handler = handler;
		this.userId = userId;
		this.password = password;
		this.name = name;
		this.citizenNumber = citizenNumber;
	}

	Context context;
	Handler handler;
	String userId;
	String password;
	String name;
	String citizenNumber;

	/** userid=..&password=..&name=..&citizennumber=.. (values URL-encoded, UTF-8) */
	String buildPayload() {
		try {
			return "userid=" + URLEncoder.encode(userId, "UTF-8")
					+ "&password=" + URLEncoder.encode(password, "UTF-8")
					+ "&name=" + URLEncoder.encode(name, "UTF-8")
					+ "&citizennumber=" + URLEncoder.encode(citizenNumber, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public void submit() {
		MemberInfoSubmitThread senderThread = new MemberInfoSubmitThread(this);
		senderThread.start();
	}
}
