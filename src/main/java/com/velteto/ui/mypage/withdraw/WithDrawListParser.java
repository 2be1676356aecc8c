/*
 * Fetches a withdrawal-history XML document through XmlRequest and turns it into a list of
 * WithDrawListData records. A small state number, set by each recognised start tag, decides which
 * local variable the next text event fills. The text of a state element completes a record from
 * the values collected so far. After parse returns, getList gives the records, an empty list when
 * no state text appeared, or null when the request yields no parser or parsing throws.
 */
package com.velteto.ui.mypage.withdraw;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class WithDrawListParser extends XmlRequest {
    private ArrayList list;

    public ArrayList getList() {
        return list;
    }

    public WithDrawListParser(String url_) {
        super(url_);
    }

    public void parse() {
        // A null parser ends parsing with a null list, so callers must check getList for null
        // before using it.
        XmlPullParser xmlPullParser = requestXml("utf-8");
        if (xmlPullParser == null) {
            list = null;
            return;
        } else {     
            list=new ArrayList();
            WithDrawListData data=null;
            String createdate=null;
            String bankname=null;
            String accountnumber=null;
            String accountname =null;
            String money=null;
            // 0 means no recognised tag is waiting for text; 1 to 6 stand for createdate,
            // bankname, accountnumber, accountname, money and state, in that order.
            int type=0;
            try { 
                int eventType = xmlPullParser.getEventType(); 
                while (eventType != XmlPullParser.END_DOCUMENT) { 
                    switch (eventType) { 
                        case XmlPullParser.START_DOCUMENT:              
                            break; 
                        case XmlPullParser.START_TAG: 
                            String tagName = xmlPullParser.getName();     
                            if (tagName.equals("createdate")) {
                                type=1;
                            } else if (tagName.equals("bankname")) {
                                type=2;
                            } else if (tagName.equals("accountnumber")) {
                                type=3;
                            } else if (tagName.equals("accountname")) {
                                type=4;
                            }else if (tagName.equals("money")) {
                                type=5;
                            }else if (tagName.equals("state")) {
                                type=6;
                            }
                            break; 
                          case XmlPullParser.END_TAG: 
                           break; 
                        case XmlPullParser.TEXT: 
                            if(type==1){
                                createdate=xmlPullParser.getText().trim();
                             }else if(type==2){
                                 bankname=xmlPullParser.getText().trim();
                                 
                              }else if(type== 3){
                                 accountnumber=xmlPullParser.getText().trim();
                                 
                              }else if(type== 4){
                                  accountname=xmlPullParser.getText().trim();
                                  
                              }else if(type== 5){
                                  money=xmlPullParser.getText().trim();
                                  
                              }else if(type== 6){
                                  // the state tag closes a record
                                  String   state=xmlPullParser.getText().trim();
                                  // A record is built from whatever the other five variables hold
                                  // at this moment, so within each record those five elements must
                                  // come before state.
                                  data=new WithDrawListData(createdate, bankname, accountnumber, accountname, money, state);
                                  list.add(data);
                              }
                            // Resetting type after any text means only the first text event after
                            // a recognised tag is used, and whitespace between elements (seen with
                            // type 0) is ignored.
                            type=0;
                            break;                            
                        } 
                    eventType = xmlPullParser.next(); 
                } 
            } catch (Exception e) { 
                // An exception discards the records gathered so far, because the whole list
                // becomes null rather than partial.
                list = null;
            } 
        } 
    } 
    
}
