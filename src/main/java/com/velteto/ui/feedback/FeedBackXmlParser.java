/*
 * Fetches the feedback list XML through XmlRequest and walks it with a pull parser, turning it
 * into FeedBackComment records. Each text event is matched to the most recent known start tag
 * through a tag code. Field values carry over between records, and a record is emitted only when
 * is_praise text arrives. items is null when no parser is obtained or a parse error escapes, and
 * FeedBackLoader passes that null on unchanged.
 */
package com.velteto.ui.feedback;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Feedback list parser.
 */
public class FeedBackXmlParser extends XmlRequest {

	// XmlFile to parse.
	private String xmlContent = "";
	// Items
	private ArrayList items;

	public FeedBackXmlParser(String url, String userId) {
		super(url, userId);
	}

	/**
	 * Parse all feedbacks.
	 */
	public void parseFeedbacks() {
		XmlPullParser xmlPullParser;
		// xmlContent starts empty and is not assigned in this class, so the list comes from
		// requestXml.
		if (xmlContent.length() == 0) {
			xmlPullParser = requestXml("utf-8");
		} else {
			xmlPullParser = parseXmlString(xmlContent);
		}
		if (xmlPullParser == null) {
			items = null;
			return;
		}

		// total and min_sort keep the last value parsed and are copied into every record emitted
		// after that. The other fields also hold the last value seen, so a record missing a tag
		// inherits the previous record's value.
		items = new ArrayList();
		Integer total = 0;
		Integer minSort = 0;
		Integer commentId = 0;
		Integer commentNum = 0;
		Integer praiseNum = 0;
		Integer isPraise = 0;
		int xmlEvent = 0;
		// which tag the next text belongs to
		int currentTag = 0;
		String userName = null;
		String time = null;
		String value = null;
		try {
			xmlEvent = xmlPullParser.getEventType();
			while (xmlEvent != XmlPullParser.END_DOCUMENT) {
				switch (xmlEvent) {

				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					String name = xmlPullParser.getName();
					// Each known tag maps to a code from 1 to 9 for the next TEXT event. Unknown
					// tags, such as record wrappers, leave the current code unchanged.
					if (name.equals("total")) {
						currentTag = 1;
						break;
					}
					if (name.equals("min_sort")) {
						currentTag = 2;
						break;
					}
					if (name.equals("msg_id")) {
						currentTag = 3;
						break;
					}
					if (name.equals("msg_source")) {
						currentTag = 4;
						break;
					}
					if (name.equals("msg_time")) {
						currentTag = 5;
						break;
					}
					if (name.equals("msg_content")) {
						currentTag = 6;
						break;
					}
					if (name.equals("comment_num")) {
						currentTag = 7;
						break;
					}
					if (name.equals("praise_num")) {
						currentTag = 8;
						break;
					}
					if (name.equals("is_praise")) {
						currentTag = 9;
						break;
					}
					break;

				case XmlPullParser.TEXT:
					if (currentTag == 1) {
						// If the text is not a number, the exception is swallowed and the previous
						// value is kept.
						try {
							total = Integer
									.parseInt(xmlPullParser.getText().trim());
						} catch (Exception ex) {
						}
					} else if (currentTag == 2) {
						try {
							minSort = Integer
									.parseInt(xmlPullParser.getText().trim());
						} catch (Exception ex) {
						}
					} else if (currentTag == 3) {
						try {
							commentId = Integer.parseInt(xmlPullParser
									.getText().trim());
						} catch (Exception ex) {
						}
					} else if (currentTag == 4) {
						try {
							userName = xmlPullParser.getText().trim();
						} catch (Exception ex) {
						}
					} else if (currentTag == 5) {
						try {
							time = xmlPullParser.getText().trim();
						} catch (Exception ex) {
						}
					} else if (currentTag == 6) {
						try {
							value = xmlPullParser.getText().trim();
						} catch (Exception ex) {
						}
					} else if (currentTag == 7) {
						try {
							commentNum = Integer
									.parseInt(xmlPullParser.getText().trim());
						} catch (Exception ex) {
						}
					} else if (currentTag == 8) {
						try {
							praiseNum = Integer
									.parseInt(xmlPullParser.getText().trim());
						} catch (Exception ex) {
						}
					} else if (currentTag == 9) {
						// is_praise marks the end of a record, so it must follow the other fields
						// of its record. If its text is not a number, the whole record is skipped.
						try {
							isPraise = Integer
									.parseInt(xmlPullParser.getText().trim());
							FeedBackComment items = new FeedBackComment();
							items.setSort(minSort.intValue());
							items.setContent(value);
							items.setCommentId(commentId.intValue());
							items.setUserName(userName);
							items.setTime(time);
							items.setCommentCount(commentNum.intValue());
							items.setPraiseCount(praiseNum.intValue());
							items.setLiked(isPraise.intValue());
							items.setTotal(total.intValue());
							this.items.add(items);
						} catch (Exception ex) {
						}
					}
					// The code is reset after every text event, so whitespace between elements is
					// not written into the last field. For example, the line break after a closing
					// msg_time tag will not overwrite time.
					currentTag = 0;
					break;

				}
				xmlEvent = xmlPullParser.next();
			}
		} catch (Exception e) {
			// Any error from the pull parser itself, such as malformed XML, discards all items
			// parsed so far.
			items = null;
		}
	}

	/**
	 * Null before parseFeedbacks runs or after it fails. Empty when the document holds no complete
	 * record.
	 */
	public ArrayList getItems() {
		return items;
	}
}
