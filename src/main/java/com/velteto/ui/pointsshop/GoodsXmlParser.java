/*
 * Turns a flat XML product feed into Goods objects. Each end tag that has non-blank text stores
 * that text in the field matching the tag name. The image_url tag closes a record: it builds a
 * Goods from the fields gathered so far, appends it to goods and resets the fields. Results build
 * up across parse calls on the same instance, and any exception stops parsing and keeps the goods
 * already added.
 */
package com.velteto.ui.pointsshop;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GoodsXmlParser {
	private String point;
	private String productId;
	private String title;
	private String productDesc;
	private String vPoint;
	private String fare;
	/**
	 * vPointDesc and prizeDesc start as empty strings and are reset to empty after each record. A
	 * product without them gets "" where the other missing fields get null.
	 */
	private String vPointDesc = "";
	private String exchangeNum;
	private String icon;
	private String marketPrice;
	private String limitNums;
	private String limitShow;
	private String isLack;
	private String prizeDesc = "";
	private String priceUnit;
	private String imageUrl;
	
	/**
	 * Never cleared, so getGoods returns the items from every parse call made on this instance.
	 */
	List goods = new ArrayList();
	
	public List getGoods() {
		return goods;
	}
	
	public void parse(String xml) {							// 解析XML字符串
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			
			parser.setInput(new StringReader(xml));
			int type = parser.getEventType();
			String text = "";
			String name = "";
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
					case XmlPullParser.START_DOCUMENT:
						
						break;
					case XmlPullParser.START_TAG:
						name = parser.getName();
						// Clearing text at every start tag stops an empty element from taking the
						// previous element's text. For example, <fare/> after <title>X</title>
						// reaches its end tag with empty text and leaves fare unset.
						text = "";
						break;
					case XmlPullParser.TEXT:
						text = parser.getText();
						break;
					case XmlPullParser.END_TAG:
						name = parser.getName();
						// Whitespace between tags gives blank text and is skipped, so container
						// tags and empty elements never overwrite a field.
						if (text.trim().length() != 0) {
							if (name.equals("point")) {
								point = text;
							}
							else if (name.equals("productid")) {
								productId = text;
							}
							else if (name.equals("title")) {
								title = text;
							}
							else if (name.equals("product_desc")) {
								productDesc = text;
							}
							else if (name.equals("v_point")) {
								vPoint = text;
							}
							else if (name.equals("fare")) {
								fare = text;
							}
							else if (name.equals("v_point_desc")) {
								vPointDesc = text;
							}
							else if (name.equals("exchange_num")) {
								exchangeNum = text;
							}
							else if (name.equals("icon")) {
								icon = text;
							}
							else if (name.equals("market_price")) {
								marketPrice = text;
							}
							else if (name.equals("limit_nums")) {
								limitNums = text;
							}
							else if (name.equals("limit_show")) {
								limitShow = text;
							}
							else if (name.equals("is_lack")) {
								isLack = text;
							}
							else if (name.equals("prize_desc")) {
								prizeDesc = text;
							}
							else if (name.equals("price_unit")) {
								priceUnit = text;
							}
							else if (name.equals("image_url")) {
								imageUrl = text;
								// A record is emitted only when image_url has non-blank text.
								// Fields from a product that has no image_url stay set and merge
								// into the next product's record.
								Goods good = new Goods(point, productId, title,
										productDesc, vPoint, fare, vPointDesc,
										exchangeNum, icon, marketPrice,
										limitNums, limitShow, isLack,
										prizeDesc, priceUnit, imageUrl);
								goods.add(good);
								// Resetting here stops fields missing from the next product from
								// carrying over values from this one.
								point = productId = title = productDesc = vPoint = fare = exchangeNum = icon = marketPrice = limitNums = limitShow = isLack = priceUnit = imageUrl = null;
								vPointDesc = prizeDesc = "";

							}
						}
						break;
				}
				type = parser.next();
			}

		} catch (Exception e) {
		}
	}
}
