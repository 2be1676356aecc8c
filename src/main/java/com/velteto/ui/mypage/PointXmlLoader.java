/*
 * Fetches the point summary XML for MyPage's user on a background thread and posts
 * PointXmlUiUpdater to the UI thread.
 */
package com.velteto.ui.mypage;

import com.velteto.util.HttpUtil;

class PointXmlLoader implements Runnable {

	final MyPage page;

	String xml;

	PointXmlLoader(MyPage page) {
		this.page = page;
		// Stays empty on a failed request, which PointXmlUiUpdater treats as an error.
		this.xml = "";
	}

	@Override
	public void run() {
		String url = "http://api.example/mobile/points/get_point_xml.php?&userid="
				+ page.userId;

		try {
			xml = HttpUtil.get(url).trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		page.runOnUiThread(new PointXmlUiUpdater(this));
	}
}
