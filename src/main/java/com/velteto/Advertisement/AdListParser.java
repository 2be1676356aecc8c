/*
 * Fetches an ad list XML document, or parses XML text set through setFilter, and turns it into
 * AdListData objects. parse walks the pull-parser events, remembers which known tag was opened
 * last, and stores that tag's trimmed text into a local variable. Reaching the text of a version
 * tag emits one ad from the values seen so far. Callers run parse before getAds; getAds returns
 * null before parse runs or when no parser could be obtained.
 */
package com.velteto.Advertisement;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class AdListParser extends XmlRequest {
	private ArrayList ads; // Parsed advertisements.
	private String filter = "";	// XML text parsed instead of requesting the URL, when not empty.
	
	public AdListParser(String url, String queryParams) {
		super(url, queryParams);
	}

	public void parse() {
		XmlPullParser parser = null;
		if(filter.length() == 0) {
			parser = requestXml("utf-8");
		} else {
			parser = parseXmlString(filter);
		}
			
		// A failed request yields a null list, while a document with no ads yields an empty list.
		if(parser == null) {
			this.ads = null;
		} else {
			ads = new ArrayList();

			//小节要素
	        Integer		adId = 0;
			// These values carry over between ads: a field missing from one ad keeps the previous
			// ad's value, and for the first ad it keeps these defaults, such as commercial 1 and
			// an empty issueDate.
			String 		title = null;
			String		message = null;
			String		specialText = null;
			String		url = null;
			String		downloadUrl = null;
			
			String		imageUrl = null;
			String		imageFile = null;
			
			String		callNumber = null;
			String		callFile = null;
			
			String		endText = null;
			String		endFile = null;
			
			Integer		wishId = 0;
	        String		version = null;
	        Integer		commercial = 1;
	        Integer		maxCount = 0;
	        String		startDate = null;
	        String		endDate = null;
			Integer		weight = 0;
			String		issueDate = "";
			
			try {
		        final int INVALID = 0,
	    			ID = 1,
	    			TITLE = 2,
	    			MESSAGE = 3,
	    			SPECIAL = 4,
	    			URL = 5,
	    			DOWNLOAD_URL = 6,
	    			IMAGE = 7,
	    			IMAGEFILE = 8,
	    			CALL = 9,
	    			CALLFILE = 10,
	    			END = 11,
	    			ENDFILE = 12,
	    			WISHID = 13,
	    			COMMERCIAL = 14,
	    			MAXCOUNT = 15,
	    			STARTDATE = 16,
	    			ENDDATE = 17,
	    			WEIGHT = 18,
	    			ISSUEDATE = 19,
	    			VERSION = 20;
		        // Unknown tags and end tags leave the state unchanged, so a known tag with no text
		        // keeps its state until the next text event or known tag.
		        int state = INVALID;
		
				int eventType = parser.getEventType();
				
				while(eventType != XmlPullParser.END_DOCUMENT) {		
					switch(eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							// Tag names are matched case-sensitively and without regard to
							// nesting, so the same name anywhere in the document selects the same
							// field.
							final String jj = parser.getName();
							if(jj.equals("id")) { state = ID; }
							else if(jj.equals("title")) { state = TITLE; }
							else if(jj.equals("message")) { state = MESSAGE; }
							else if(jj.equals("special")) { state = SPECIAL; }
							else if(jj.equals("url")) { state = URL; }
							else if(jj.equals("download_url")) { state = DOWNLOAD_URL; }
							else if(jj.equals("image")) { state = IMAGE; }
							else if(jj.equals("imagefile")) { state = IMAGEFILE; }
							else if(jj.equals("call")) { state = CALL; }
							else if(jj.equals("callfile")) { state = CALLFILE; }
							else if(jj.equals("end")) { state = END; }
							else if(jj.equals("endfile")) { state = ENDFILE; }
							
							else if(jj.equals("wishid")) { state = WISHID; }
							else if(jj.equals("commercial")) { state = COMMERCIAL; }
							else if(jj.equals("maxcount")) { state = MAXCOUNT; }
							else if(jj.equals("startdate")) { state = STARTDATE; }
							else if(jj.equals("enddate")) { state = ENDDATE; }

							else if(jj.equals("weight")) { state = WEIGHT; }
							else if(jj.equals("issuedate")) { state = ISSUEDATE; }
							else if(jj.equals("version")) { state = VERSION; }
							
							break;
						case XmlPullParser.TEXT:
							if(state == ID) {
								// Numeric tags go through Integer.parseInt; non-numeric text
								// throws NumberFormatException, and the outer catch then ends
								// parsing while keeping the ads already added.
								adId = Integer.parseInt(parser.getText().trim());
							} else if(state == TITLE) {
								title = parser.getText().trim();
							} else if(state == MESSAGE) {
								message = parser.getText().trim();
							} else if(state == SPECIAL) {
								specialText = parser.getText().trim();
							} else if(state == URL) {
								url = parser.getText().trim();
							} else if(state == DOWNLOAD_URL) {
								downloadUrl = parser.getText().trim();
							} else if(state == IMAGE) {
								imageUrl = parser.getText().trim();
							} else if(state == IMAGEFILE) {
								imageFile = parser.getText().trim();
							} else if(state == CALL) {
								callNumber = parser.getText().trim();
							} else if(state == CALLFILE) {
								callFile = parser.getText().trim();
							} else if(state == END) {
								endText = parser.getText().trim();
							} else if(state == ENDFILE) {
								endFile = parser.getText().trim();
							}

							else if(state == WISHID) {
								wishId = Integer.parseInt(parser.getText().trim());
							} else if(state == COMMERCIAL) {
								commercial = Integer.parseInt(parser.getText().trim());
							} else if(state == MAXCOUNT) {
								maxCount = Integer.parseInt(parser.getText().trim());
							} else if(state == STARTDATE) {
								startDate = parser.getText().trim();
							} else if(state == ENDDATE) {
								endDate = parser.getText().trim();
							}
							
							else if(state == WEIGHT) {
								weight = Integer.parseInt(parser.getText().trim());
							} else if(state == VERSION) {
								version = parser.getText().trim();
								// 版本号最后一行被处理完。
								AdListData adListData = new AdListData(
										adId, title, message, specialText, url, downloadUrl,
										imageUrl, imageFile, 
										callNumber, callFile, endText, endFile,
										wishId, version, commercial, maxCount,
										startDate, endDate, weight, issueDate);
								// The ad is added as soon as the version text arrives. Fields that
								// follow version inside the same ad, for example a later
								// issuedate, are applied to the next ad instead.
								ads.add(adListData);
							} else if(state == ISSUEDATE) {
								issueDate = parser.getText().trim();
							}
							
							// Resetting after every text event stops later text, such as
							// whitespace between tags, from overwriting the same field.
							state = INVALID;

							break;
						case XmlPullParser.END_TAG:
							break;
					}
					
					eventType = parser.next();
				}
			} catch (Exception e) {
				
			}
		}

		return;		
	}
	
	/**
	 * Must be called before parse to take effect; an empty string returns parsing to the URL
	 * request.
	 */
	public void setFilter(String fileName) {
		this.filter = fileName;
		return;
	}
 
	/**
	 * Returns the list built by the last parse itself, not a copy.
	 */
	public ArrayList getAds() {
		return ads;
	}
	
 }
