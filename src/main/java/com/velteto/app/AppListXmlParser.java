/*
 * Turns the app-list XML into AppListData objects. parseApps gets a pull parser from the
 * XmlRequest base, either by requesting the URL given at construction or by parsing stored text.
 * It then walks the events: each start tag records in lastItem which field comes next, and each
 * text event stores into the matching local. Reaching a version value closes the item, adds it to
 * apps and resets every local. getApps returns the list, or null if the request or parsing failed.
 */
package com.velteto.app;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class AppListXmlParser extends XmlRequest {
    private String xmlText = "";
    /**
     * Stays null until parseApps runs, and is set back to null whenever fetching or parsing fails.
     */
    private ArrayList apps;

    public AppListXmlParser(String url, String param) 
    {
    	super(url, param);
    }

    public void parseApps() 
    {
        // An empty xmlText fetches the XML, decoded as UTF-8, from the URL and parameters passed
        // to the base class; otherwise the stored text is parsed without a request.
        XmlPullParser parser = (this.xmlText.length() == 0)
                ? requestXml("utf-8") 
                : parseXmlString(this.xmlText);

        // A null parser, such as from a failed request, leaves apps null rather than empty, so
        // callers of getApps must handle null.
        if (parser == null) {
            this.apps = null;
        } else {
            this.apps = new ArrayList();
            // Per-item defaults: numbers start at 0, except commercial at 1. Most strings start at
            // null, and the last four at "". Fields an item omits keep these values.
            Integer id = 0;
            String title = null;
            String message = null;
            String special = null;
            String url = null;
            String download_url = null;
            String image = null;
            String imagefile = null;
            String call = null;
            String callfile = null;
            String end = null;
            String endfile = null;
            Integer wishid = 0;
            Integer commercial = 1;
            Integer maxcount = 0;
            String startdate = null;
            String enddate = null;
            Integer weight = 0;
            String issuedate = "";
            String download_count = "";
            String apk_filesize = "";
            String version = "";
            
            try {
                int eventType = parser.getEventType();
                // Code of the field whose text is expected next, from 1 for id through 22 for
                // version; 0 means no field is pending.
                int lastItem = 0;
                
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // Tags not listed below, such as an item wrapper, leave lastItem as it
                            // is.
                            String tag = parser.getName();

                            if (tag.equals("id")) {
                                lastItem = 1;
                            } else if (tag.equals("title")) {
                                lastItem = 2;
                            } else if (tag.equals("message")) {
                                lastItem = 3;
                            } else if (tag.equals("special")) {
                                lastItem = 4;
                            } else if (tag.equals("url")) {
                                lastItem = 5;
                            } else if (tag.equals("download_url")) {
                                lastItem = 6;
                            } else if (tag.equals("image")) {
                                lastItem = 7;
                            } else if (tag.equals("imagefile")) {
                                lastItem = 8;
                            } else if (tag.equals("call")) {
                                lastItem = 9;
                            } else if (tag.equals("callfile")) {
                                lastItem = 10;
                            } else if (tag.equals("end")) {
                                lastItem = 11;
                            } else if (tag.equals("endfile")) {
                                lastItem = 12;
                            } else if (tag.equals("wishid")) {
                                lastItem = 13;
                            } else if (tag.equals("commercial")) {
                                lastItem = 14;
                            } else if (tag.equals("maxcount")) {
                                lastItem = 15;
                            } else if (tag.equals("startdate")) {
                                lastItem = 16;
                            } else if (tag.equals("enddate")) {
                                lastItem = 17;
                            } else if (tag.equals("weight")) {
                                lastItem = 18;
                            } else if (tag.equals("issuedate")) {
                                lastItem = 19;
                            } else if (tag.equals("download_count")) {
                                lastItem = 20;
                            } else if (tag.equals("apk_filesize")) {
                                lastItem = 21;
                            } else if (tag.equals("version")) {
                                lastItem = 22;
                            }
                            
                            break;
                        // End tags do not clear lastItem; only a text event does.
                        case XmlPullParser.END_TAG:
                            break;
                        // Whitespace between elements also arrives here and, with lastItem at 0,
                        // changes nothing. An empty element like <title></title> produces no text,
                        // so lastItem stays 2, and any whitespace that follows sets title to ""
                        // after trimming.
                        case XmlPullParser.TEXT:  

                        	if (lastItem == 1) 
                            {
                                // Integer fields use parseInt. Text like "abc", or an empty
                                // numeric element followed by whitespace, throws
                                // NumberFormatException, and the catch below then discards the
                                // whole list.
                                id = Integer.parseInt(parser.getText().trim());
                            } 
                            else if (lastItem == 2) 
                            {
                                title = parser.getText().trim();
                            } 
                            else if (lastItem == 3) 
                            {
                                message = parser.getText().trim();
                            } 
                            else if (lastItem == 4) 
                            {
                                special = parser.getText().trim();
                            } 
                            else if (lastItem == 5) 
                            {
                                url = parser.getText().trim();
                            } 
                            else if (lastItem == 6) 
                            {
                                download_url = parser.getText().trim();
                            } 
                            else if (lastItem == 7) 
                            {
                                image = parser.getText().trim();
                            }                           
                            else if (lastItem == 8) 
                            {
                                imagefile = parser.getText().trim();
                            } 
                            else if (lastItem == 9) 
                            {
                                call = parser.getText().trim();
                            }                           
                            else if (lastItem == 10) 
                            {
                                callfile = parser.getText().trim();
                            }
                            else if (lastItem == 11) 
                            {
                                end = parser.getText().trim();
                            }
                            
                            else if (lastItem == 12) 
                            {
                                endfile = parser.getText().trim();
                            }
                            else if (lastItem == 13) 
                            {
                                wishid = Integer.parseInt(parser.getText().trim());
                            }
                            else if (lastItem == 14) 
                            {
                                commercial = Integer.parseInt(parser.getText().trim());
                            }
                            else if (lastItem == 15) 
                            {
                                maxcount = Integer.parseInt(parser.getText().trim());
                            }
                            else if (lastItem == 16) 
                            {
                                startdate = parser.getText().trim();
                            }
                            else if (lastItem == 17) 
                            {
                                enddate = parser.getText().trim();
                            }
                            else if (lastItem == 18) 
                            {
                                weight = Integer.parseInt(parser.getText().trim());
                            }
                            else if (lastItem == 19) 
                            {
                                issuedate = parser.getText().trim();
                            }
                            else if (lastItem == 20) 
                            {
                            	download_count = parser.getText().trim();
                            }
                            else if (lastItem == 21) 
                            {
                            	apk_filesize = parser.getText().trim();
                            }
                            else if (lastItem == 22) 
                            {
                            	// "version" is the last field of an item, so the item is complete here
                            	version = parser.getText().trim();
                            	
                            	// Example: <id>7</id><title> Foo </title><version>1.2</version>
                            	// yields an item with id 7, title "Foo" and version "1.2", with
                            	// commercial 1 and every other field at its default. The argument
                            	// order passes version right after wishid.
                            	AppListData data = new AppListData(
                            			            id, 
	                            			        title,
	                            			        message,
	                            			        special,
	                            			        url,
	                            			        download_url,
	                            			        image,
	                            			        imagefile,
	                            			        call,
	                            			        callfile,
	                            			        end,
	                            			        endfile,
	                            			        wishid,
	                            			        version,
	                            			        commercial,
	                            			        maxcount,
	                            			        startdate,
	                            			        enddate,
	                            			        weight,
	                            			        issuedate,
	                            			        download_count,
	                            			        apk_filesize
	                            			        );
                            	this.apps.add(data);

                            	// Resetting keeps one item's values from leaking into the next. An
                            	// item without a version tag is never added, and its values carry
                            	// into the following item wherever that item omits a field.
                            	id = 0;
                            	title = null;
                            	message = null;
                            	special = null;
                            	url = null;
                            	download_url = null;
                            	image = null;
                            	imagefile = null;
                            	call = null;
                            	callfile = null;
                            	end = null;
                            	endfile = null;
                            	wishid = 0;
                            	commercial = 1;
                            	maxcount = 0;
                            	startdate = null;
                            	enddate = null;
                            	weight = 0;
                            	issuedate = "";
                            	download_count = "";
                            	apk_filesize = "";
                            	version = "";
                            }
                            
                            // Cleared after every text event, so later whitespace cannot overwrite
                            // the value just stored.
                            lastItem = 0;
                            
                            break;
                    }
                    
                    eventType = parser.next();
                }
            } catch (Exception e) {
                // Any failure also drops items already parsed, so getApps returns null rather than
                // a partial list.
                this.apps = null;
            }
        }
    }

    /**
     * Returns null before parseApps has run or after a failure, and an empty list when the XML has
     * no version tags.
     */
    public ArrayList getApps() {
        return this.apps;
    }
}
