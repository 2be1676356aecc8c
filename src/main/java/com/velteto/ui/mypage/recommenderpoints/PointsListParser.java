/*
 * Downloads an XML list of recommender point entries, walks it with a pull parser and turns each
 * record into a RecommenderPointsListData. Each start tag of interest sets a context code, and the
 * next text event stores its text into the matching local variable. The money values after the
 * first entry are summed and stored in PointManager as the point rate once the whole document has
 * been read.
 */
package com.velteto.ui.mypage.recommenderpoints;

import com.velteto.adpoints.PointManager;
import com.velteto.util.StringHelper;
import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PointsListParser extends XmlRequest {
    /**
     * Number of entries built so far; it decides which entries count toward pointRate.
     */
    private int count = 0;
	/**
	 * null after parse when the request gave no parser, otherwise the entries, possibly partial;
	 * PageUpdater treats null as a failure.
	 */
	private ArrayList items = null;

    public PointsListParser(String url) {
        super(url);
    }
    
    public void parse() {
        XmlPullParser parser = requestXml("utf-8");
        float pointRate = 0.0f;
        
        if(parser == null) {
            items = null;
        } else {        
            items = new ArrayList();
            try {
                int nodeType = parser.getEventType();
                // Codes: 5 auth, 1 userid, 2 money, 3 name, 4 entryday, 6 nodes, 0 none.
                int context = 0;                
                String auth = null;
                String id = null;                
                String money = null; 
                String name = null; 
                String entryday = null; 
                String nodes = null;
                // Field values carry over between records, so a record missing a tag reuses the
                // previous record's value for it.
                while(nodeType != XmlPullParser.END_DOCUMENT) {
                    switch(nodeType) {
                    case XmlPullParser.START_DOCUMENT:
                    break;
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        
                        if(tag.equals("auth")) {
                            context = 5;
                        } else if(tag.equals("userid")) {
                            context = 1;
                        } else if(tag.equals("money")) {
                            context = 2;
                        } else if(tag.equals("name")) {
                            context = 3;
                        } else if(tag.equals("entryday")) {
                            context = 4;
                        }else if(tag.equals("nodes")) {
                            context = 6;
                        }                        
                    break;
                    case XmlPullParser.TEXT:
                        // Only auth, userid and nodes are trimmed; money, name and entryday keep
                        // their surrounding whitespace.
                        if(context == 5) {
                            auth = parser.getText().trim();
                        } else if(context == 1) {
                            id = parser.getText().trim();
                        } else if(context == 6){
                            nodes = parser.getText().trim();
                        } else if(context == 2){
                            money = parser.getText();
                        } else if(context == 3){
                            name = parser.getText();
                        } else if(context == 4){
                            // The entryday text closes a record, so it must follow the other
                            // fields of each record in the XML.
                            entryday = parser.getText();
                            
                            RecommenderPointsListData data = new RecommenderPointsListData(auth,id,money,name,entryday,nodes);
                            items.add(data);
                            
                            // The first entry's money is left out of the sum: money 10, 20 and 30
                            // gives pointRate 50.
                            if(count >= 1){
                                pointRate = Float.parseFloat(money) + pointRate;
                            }
                            count++;
                        }
                        // Reset after every text event so whitespace between elements is not
                        // stored as a field value.
                        context = 0;
                    break;
                    case XmlPullParser.END_TAG:
                    break;
                    }
                    nodeType = parser.next();
                }
                // Reached only when the whole document parses; an unparsable money value throws
                // out of the loop and the point rate is not set.
                PointManager.getInstance().setPointRate(StringHelper.formatMoney(pointRate + ""));
            } catch(Exception e) {
                // keep the entries parsed before the error
            }
        }
    }
    
    public ArrayList getItems() {
        return items;
    }
    
}
