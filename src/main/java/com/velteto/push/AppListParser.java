package com.velteto.push;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the pushed apps: &lt;app&gt;&lt;appname/&gt;&lt;appdesc/&gt;&lt;url/&gt;&lt;packagename/&gt;&lt;/app&gt; ...
 * getAppName/getAppDesc/getUrl give the first app of the list ("" when there is none).
 */
public class AppListParser extends XmlRequest {
	private List apps = new ArrayList();

	public AppListParser(String url) {
		super(url);
	}

	public void parse() {
		XmlPullParser parser = requestXml("utf-8");
		if (parser == null)
			return;
		try {
			AppBean app = null;
			String tag = "";
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tag = parser.getName();
					if (tag.equals("app")) {
						app = new AppBean();
						apps.add(app);
					}
					break;
				case XmlPullParser.TEXT:
					String text = parser.getText().trim();
					if (app == null || text.length() == 0)
						break;
					if (tag.equals("appname"))
						app.setAppName(text);
					else if (tag.equals("appdesc"))
						app.setAppDesc(text);
					else if (tag.equals("url"))
						app.setUrl(text);
					else if (tag.equals("packagename"))
						app.setPackageName(text);
					break;
				case XmlPullParser.END_TAG:
					tag = "";
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
		}
	}

	public List getList() {
		return apps;
	}

	private AppBean first() {
		return apps.isEmpty() ? new AppBean() : (AppBean) apps.get(0);
	}

	public String getAppName() {
		return first().getAppName();
	}

	public String getAppDesc() {
		return first().getAppDesc();
	}

	public String getUrl() {
		return first().getUrl();
	}
}
