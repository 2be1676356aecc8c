/*
 * Background loader started from Research.onCreate. It trims the user id, encrypts it with
 * AesUtil, posts it as memid to the member info service, and parses the reply with
 * MemberXmlParser. It then continues on the UI thread in ProfileLoadCallback.
 */
package com.velteto.ui.join;

import android.os.Message;

import com.velteto.util.AesUtil;

class ProfileLoader implements Runnable {
	final Research research;
	MemberXmlParser task;

	ProfileLoader(final Research research) {
		this.research = research;
		// Stays null until run builds the parser; the callback reads the parsed member through it.
		task = null;
	}

	@Override
	public void run() {
		try {
			String url = "http://members.example/mobile/app/getMemberInfo2.php";
			String id = research.userId;
			id = id.trim();
			String phpid = AesUtil.encrypt(id);
			phpid = phpid.trim();
			String postParas = "memid=" + phpid;
			task = new MemberXmlParser(url, postParas);
			task.parse();
			research.runOnUiThread(new ProfileLoadCallback(this));
		} catch (final Exception e) {
			final Message msg = research.resultHandler.obtainMessage();
			msg.what = 17;
			research.resultHandler.sendMessage(msg);
		}
	}
}
