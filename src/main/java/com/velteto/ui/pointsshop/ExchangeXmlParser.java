/*
 * Pull-parses an exchange-history XML string into ExchangeItem records. At each end tag with
 * non-blank text, the text is stored in the field named after the most recent start tag. The
 * createdate tag closes a record: it builds an ExchangeItem from all eighteen fields and clears
 * them to null for the next record. Parse errors are swallowed, so getItems returns whatever
 * records were finished before the failure. Records also accumulate in one list across repeated
 * calls to parse.
 */
package com.velteto.ui.pointsshop;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * xml 解析
 */
@SuppressWarnings("rawtypes")
public class ExchangeXmlParser {
	// 定义 需要从 xml 里面取出来的数据的对象
	private String memberId; // 会员 Id
	private String productId; // 商品编号
	private String productTitle; // 产品标题
	private String productDesc; // 产品描述

	private String vPoint; // v分
	private String nums; // 数量
	private String name; // 名字
	private String address; // 通讯地址
	private String postcode; // 邮政编码

	private String phone; // 电话号码
	private String marketPrice; // 市面价格
	private String fare; // 运费
	private String vPointDesc; // v分描述

	private String exchangeNum; // 兑换编码
	private String icon; // 商品图标
	private String imageUrl; // 商品图片地址

	private String prizeDesc;
	private String createDate; // 创建兑换时间

	

	List items = new ArrayList(); // 兑换列表

	public List getItems() {
		return items;
	}

	public void parse(String xml) {
		try {
			// 获得一个 pull 解析工厂
			XmlPullParserFactory pullFactory = XmlPullParserFactory
					.newInstance();
			pullFactory.setNamespaceAware(true);
			// 生成 pull 解析器
			XmlPullParser pullParser = pullFactory.newPullParser();
			// 赋值 xml 字符串
			pullParser.setInput(new StringReader(xml));
			// 取得 xml 解析事件
			Integer eventType = pullParser.getEventType();
			// 当前标签名与文本
			String tagName = "";
			String txt = "";

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tagName = pullParser.getName();
					break;
				case XmlPullParser.TEXT:
					txt = pullParser.getText();
					break;
				case XmlPullParser.END_TAG:
					// Blank text, such as whitespace between tags or an empty element, stores
					// nothing, so a field whose tag is empty keeps null.
					if (txt.trim().length() != 0) {

						if (tagName.equals("memid")) {
							memberId = txt;
						} else if (tagName.equals("productid")) {
							productId = txt;
						} else if (tagName.equals("product_title")) {
							productTitle = txt;
						} else if (tagName.equals("Product_desc")) {
							productDesc = txt;
						}

						else if (tagName.equals("v_point")) {
							vPoint = txt;
						} else if (tagName.equals("nums")) {
							nums = txt;
						} else if (tagName.equals("name")) {
							name = txt;
						} else if (tagName.equals("address")) {
							address = txt;
						} else if (tagName.equals("postcode")) {
							postcode = txt;
						}

						else if (tagName.equals("phone")) {
							phone = txt;
						} else if (tagName.equals("market_price")) {
							marketPrice = txt;
						} else if (tagName.equals("fare")) {
							fare = txt;
						} else if (tagName.equals("v_point_desc")) {
							vPointDesc = txt;
						}

						else if (tagName.equals("exchange_num")) {
							exchangeNum = txt;
						} else if (tagName.equals("icon")) {
							icon = txt;
						} else if (tagName.equals("image_url")) {
							imageUrl = txt;
						} else if (tagName.equals("prize_desc")) {
							prizeDesc = txt;
						} else if (tagName.equals("createdate")) {
							// createdate must come last in each record, because any field arriving
							// after it is carried into the next record instead.
							createDate = txt;

							ExchangeItem item = new ExchangeItem(memberId,
									productId, productTitle, productDesc,
									vPoint, nums, name, address, postcode,
									phone, marketPrice, fare, vPointDesc,
									exchangeNum, icon, imageUrl, prizeDesc,
									createDate);
							this.items.add(item);
							memberId = productId = productTitle = productDesc = vPoint = nums = name = address = postcode = phone = marketPrice = fare = vPointDesc = exchangeNum = icon = imageUrl = prizeDesc = createDate = null;
						}
					}
					tagName = "";
					txt = "";

					break;
				default:
					break;
				}
				// 产生事件
				eventType = pullParser.next();
			}

		} catch (Exception ex) {
			// 解析出错时保留已解析的数据
		}
	}
}
