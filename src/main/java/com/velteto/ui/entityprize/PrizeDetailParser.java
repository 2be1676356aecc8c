/*
 * Parses a prize detail XML string with a pull parser into a single PrizeDetail. It walks the
 * events, remembering the latest start-tag name and its text. On each end tag with non-blank text,
 * it stores that text in the field for the tag. getPrize() returns the object built at the last
 * such end tag, or null if no end tag had text.
 */
package com.velteto.ui.entityprize;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PrizeDetailParser {

    private PrizeDetail prize;
    /**
     * Each field starts empty and keeps the last non-blank value read for its tag.
     */
    private String place = "", desc = "", point = "", times = "", tid = "", prizeId = "", isDetail = "";
    
    public PrizeDetail getPrize() {
        return prize;
    }
    
    void parse(String data) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(data));
            
            int eventType = parser.getEventType();
            String text = "";
            String tagName = "";
            
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    tagName = parser.getName();
                    // Clearing here stops an empty element from taking the previous element's
                    // text; in "<place>5</place><desc/>", desc stays empty.
                    text = "";
                    break;
                case XmlPullParser.TEXT:
                    text = parser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    // Whitespace-only text, such as indentation between tags, is skipped, so it
                    // never overwrites a field.
                    if (text.trim().length() != 0) {
                        if (tagName.equals("place")) {
                            place = text;
                        } else if (tagName.equals("desc")) {
                            desc = text;
                        } else if (tagName.equals("point")) {
                            point = text;
                        } else if (tagName.equals("times")) {
                            times = text;
                        } else if (tagName.equals("isdetail")) {
                            isDetail = text;
                        } else if (tagName.equals("prizeid")) {
                            prizeId = text;
                        }  else if (tagName.equals("tid")) {
                            tid = text;
                        }
                        // A new PrizeDetail is built after every non-blank end tag, including
                        // unknown tags, so the last one holds every field seen. Tags never present
                        // stay as empty strings.
                        prize = new PrizeDetail(place, desc, point, times, isDetail, prizeId, tid);
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Any parse error is rethrown unchecked, with the original exception as its cause.
            throw new RuntimeException(e);
        }
    }
}
