/*
 * Parses an XML string into public member fields inside the constructor, so the fields are filled
 * once construction returns. A pull-parser loop remembers the latest start-tag name and the latest
 * text. On each end tag at depth 3, it copies that text into the field matched by the tag name.
 * Tags with other names or at other depths are ignored. Any parse failure is swallowed, so a field
 * that was never matched stays null.
 */
package com.velteto.ui.mypage.withdraw;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MemberInfoParser {

        public String memberId;

        public String password;

        public String name;

        public String citizenNumber;
        
        public String mobile;
        
        public String dealerName;
        
        public String sponsor;

        String empty = "";

        public MemberInfoParser(String content) {
            parseXml(content);
        }

        private void parseXml(String content) {

            try {
                String currentName = empty;
                String currentValue = empty;
 
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser parser = factory.newPullParser();
                // The document is read from an in-memory string; a null content makes the
                // StringReader constructor throw, which the catch below absorbs, leaving every
                // field null.
                parser.setInput(new StringReader(content));

                int eventType = parser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            currentName = parser.getName();
                            break;
                        case XmlPullParser.END_TAG:
                            // member fields sit at depth 3
                            int depth = parser.getDepth();
                            // On an END_TAG, getDepth reports the closing element's own depth, so
                            // in <root><member><memid>7</memid> the memid element is at depth 3,
                            // while the same tag directly under the root (depth 2) is ignored.
                            if (depth == 3) {
                                if (currentName.equals("memid")) {
                                    memberId = currentValue;
                                } else if (currentName.equals("password")) {
                                    password = currentValue;
                                } else if (currentName.equals("name")) {
                                    name = currentValue;
                                } else if (currentName.equals("citizennumber")) {
                                    citizenNumber = currentValue;
                                }else if (currentName.equals("mobile")) {
                                    mobile = currentValue;
                                }else if (currentName.equals("dealer_mname")) {
                                    dealerName = currentValue;
                                }else if (currentName.equals("sponsor")) {
                                    sponsor = currentValue;
                                }
                            }
                            // Clearing the text after every end tag stops the previous element's
                            // value from being copied into a later element that has no text of its
                            // own.
                            currentValue = empty;
                            break;
                        case XmlPullParser.TEXT:
                            String value = parser.getText();
                            // Only the latest TEXT event is kept; if one element's text arrives as
                            // several events, the earlier pieces are overwritten.
                            currentValue = value;
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {
            }

        }
    }
