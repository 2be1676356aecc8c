/*
 * Background job that posts the search activity's values to the server's user id and password
 * lookup. It keeps the trimmed reply in result, then hands itself to PasswordLookupTask on the UI
 * thread.
 */
package com.velteto.ui.join;

import com.velteto.util.HttpUtil;
import com.velteto.util.StringHelper;

class PasswordSearchTask implements Runnable {
	final IDNPasswordSearch search;
	String result;

	PasswordSearchTask(final IDNPasswordSearch search) {
		this.search = search;
		// Stays empty if the post throws, so the UI-thread step reads an empty string rather than
		// null.
		result = "";
	}

	@Override
	public void run() {
		String postContent = "";

		postContent += "issearch_password=0";
		postContent += "&memid=" + search.idValue;
		// Only the value sent as name is UTF-8 encoded; the other values are appended as they
		// stand.
		postContent += "&name=" + StringHelper.encodeUtf8(search.passwordValue);
		postContent += "&phone=" + search.nameValue;
		postContent += "&citizennumber=" + search.phoneValue;
		postContent += "&incorrect_id_count=" + search.retryCount;
		try {
			result = HttpUtil.post("http://members.example/mobile/app/search_useridnpassword.php", postContent).trim();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after a successful post and after a caught exception alike.
		search.runOnUiThread(new PasswordLookupTask(this));
	}
}
