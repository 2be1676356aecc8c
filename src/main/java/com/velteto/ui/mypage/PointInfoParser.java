/*
 * Parses the point summary XML into public fields as soon as it is constructed. parseXml keeps the
 * last start-tag name and the last text seen. On each end tag it stores that text in the field
 * matching the name. A missing or blank tag leaves its default: empty strings, "0.0" for task, bus
 * and charge points, 0 for classId, null for groupNo and auth. Parse errors are swallowed, so
 * fields set before an error stay set.
 */
package com.velteto.ui.mypage;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.velteto.util.StringHelper;

public final class PointInfoParser {

    /**
     * Stays 0 when the classid tag is missing or blank.
     */
    public int classId = 0;

    public String totalPoint = "";

    public String enablePoint = "";

    public String withdrawPoint = "";

    public String emptyPoint = "";

    public String myPoint = "";

    public String taskPoint = "0.0";

    public String busPoint = "0.0";

    public String chargePoint = "0.0";
    
    /**
     * Null unless the response has a non-blank group_no tag; auth follows the same rule, and
     * PointXmlUiUpdater checks both for null.
     */
    public String groupNo;
    
    public String auth;

    public PointInfoParser(String xml) {
        parseXml(xml);
    }

    private void parseXml(String xml) {
        String name = "";
        String value = "";
        try {
            XmlPullParserFactory xmlFactory = XmlPullParserFactory
                    .newInstance();
            xmlFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new StringReader(xml));

            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {

                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    name = xmlParser.getName();
                    // value is cleared at each start tag so text from an earlier element never
                    // lands in a later one.
                    value = "";
                    break;

                case XmlPullParser.END_TAG:
                    // Blank text skips the assignment so defaults survive; whitespace between tags
                    // resets value before an enclosing end tag arrives. The stored value itself is
                    // not trimmed.
                    if (value.trim().length() == 0)
                        break;

                    // Tag names match exactly and by case, e.g. busPoint but chargepoint; unknown
                    // tags are ignored. Since name is not cleared, an enclosing end tag right
                    // after a child can repeat that child's assignment with the same value.
                    if (name.equals("auth"))
                        this.auth = value;
                    else if(name.equals("group_no"))
                        this.groupNo = value;
                    else if (name.equals("classid"))
                        classId = StringHelper.parseIntOrZero(value);
                    else if (name.equals("totalpoint"))
                        this.totalPoint = value;
                    else if (name.equals("enablepoint"))
                        this.enablePoint = value;
                    else if (name.equals("withdrawpoint"))
                        this.withdrawPoint = value;
                    else if (name.equals("emptypoint"))
                        this.emptyPoint = value;
                    else if (name.equals("mypoint"))
                        this.myPoint = value;
                    else if (name.equals("taskpoint"))
                        this.taskPoint = value;
                    else if (name.equals("busPoint"))
                        this.busPoint = value;
                    else if (name.equals("chargepoint"))
                        this.chargePoint = value;

                    break;

                case XmlPullParser.TEXT:
                    value = xmlParser.getText();
                    break;

                }

                eventType = xmlParser.next();
            }
        } catch (Exception e) {
        }
    }

}
