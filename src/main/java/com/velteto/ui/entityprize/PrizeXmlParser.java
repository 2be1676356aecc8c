/*
 * Pull-parses the prize info XML into one PrizeInfo. Each closing tag stores the text read since
 * the most recent opening tag, in the field named by that opening tag. The PrizeInfo is built only
 * when the open element closes, from whatever fields were collected by then; tags after it are not
 * included.
 */
package com.velteto.ui.entityprize;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PrizeXmlParser {

	// 解析xml报文包

	PrizeInfo prize;
	private String point = "";// 玩家的双币数
	private String prizeType = "";// 奖品类型
	private String prizePoint = "";// 每次转奖需要的双币数
	private String prizeCost = "";
	private String times = "";// 转奖次数
	private String tid = "";
	private String image = "";
	private String open = "";

	/**
	 * This stays null until an open element with non-blank text closes, including when parsing
	 * throws, because the catch block swallows the error.
	 */
	public PrizeInfo getPrize() {
		return prize;
	}

	void parseXml(String result) {
		try {
			// 创建对象
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(result));
			int eventType = xpp.getEventType();
			String content = "";
			String tagName = "";

			// 逐个事件读取，直到文档结束
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tagName = xpp.getName();
					content = "";
					break;
				case XmlPullParser.TEXT:
					content = xpp.getText();
					break;
				case XmlPullParser.END_TAG:
					// Blank text is skipped, so a missing or empty value leaves its field at "",
					// and a repeated tag overwrites the earlier value.
					if (content.trim().length() != 0) {
						if (tagName.equals("point"))
							point = content;
						else if (tagName.equals("prize_type"))
							prizeType = content;
						else if (tagName.equals("prize_point"))
							prizePoint = content;
						else if (tagName.equals("prize_cost"))
							prizeCost = content;
						else if (tagName.equals("times"))
							times = content;
						else if (tagName.equals("t"))
							tid = content;
						else if (tagName.equals("image"))
							image = content;
						else if (tagName.equals("open")) {
							open = content;
							prize = new PrizeInfo(point, prizeType, prizePoint, prizeCost, times, tid, image, open);
						}
					}
					break;
				}
				// 下一个事件
				eventType = xpp.next();
			}
		} catch (Exception e) {
		}
	}
}
