/*
 * Turns the prize list XML into OrderInfo objects with a pull parser. An end tag with non-blank
 * text stores that text in the field named by the latest start tag. A date end tag also builds an
 * OrderInfo from all the fields and appends it to prizes. Field values carry over between entries,
 * so a prize that omits a tag inherits the previous prize's value. Parse errors are swallowed,
 * which keeps any entries added before the error.
 */
package com.velteto.ui.entityprize;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PrizeListParser {

    /**
     * These fields are never reset, so each holds the latest value seen for its tag across all
     * entries.
     */
    private String icon = "", name = "", info = "", state = "", url = "", tid = "", freight = "", date = "", price = "",
            username = "", address = "", postcode = "", phone = "", payType = "", bank = "";   
    /**
     * Raw list of OrderInfo in document order; getPrizes() returns this same list object.
     */
    ArrayList prizes = new ArrayList();

    public ArrayList getPrizes() {
        return prizes;
    }

    public void parse(String data) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(data));
            
            int eventType = parser.getEventType();
            String text = "";
            String tagName = "";
            OrderInfo order;
            
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    // Unlike PrizeDetailParser, text is not cleared at the start tag; it is
                    // cleared after each end tag instead.
                    tagName = parser.getName();
                    break;
                case XmlPullParser.TEXT:
                    text = parser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    if (text.trim().length() != 0) {
                        if (tagName.equals("icon")) {
                            icon = text;
                        } else if (tagName.equals("name")) {
                            name = text;
                        } else if (tagName.equals("info")) {
                            info = text;
                        } else if (tagName.equals("state")) {
                            state = text;
                        } else if (tagName.equals("url")) {
                            url = text;
                        } else if (tagName.equals("tid")) {
                            tid = text;
                        }  else if (tagName.equals("freight")) {
                            freight = text;
                        } else if (tagName.equals("price")) {
                            price = text;
                        } else if (tagName.equals("bank")) {
                            bank = text;
                        } else if (tagName.equals("username")) {
                            username = text;
                        } else if (tagName.equals("address")) {
                            address = text;
                        } else if (tagName.equals("postcode")) {
                            postcode = text;
                        } else if (tagName.equals("phone")) {
                            phone = text;
                        } else if (tagName.equals("pay_type")) {
                            payType = text;
                        } else if (tagName.equals("date")) {
                            // "date" closes an entry
                            date = text;
                            // Example: an entry with name A and date D, followed by one with only
                            // date E, yields two OrderInfo objects that are both named A.
                            order = new OrderInfo(icon, name, info, state, url, tid, freight, date, price, username, address, postcode, phone, payType, bank);
                            prizes.add(order);
                        }
                    }
                    // Cleared after every end tag, whether or not a field was stored, so one
                    // element's text never reaches a later end tag.
                    text = "";
                    
                }
                
                eventType = parser.next();
            }
            
        } catch (Exception e) {
        }
    }

}
