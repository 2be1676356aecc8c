/*
 * Collects a RankingEntry for each top_no element in ranking XML. Values are held in instance
 * fields while scanning. An entry is added when a top_no end tag closes, so it takes the most
 * recent memid, mname and money or class values seen before it.
 */
package com.velteto.ui.rankings;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RankingsParser
{
	public List getEntries()
	{
		return entries;
	}
	
	public void parse(String xml)
	{
		try {
			
			String		tagName		= "";
			String		text		= "";

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            
            XmlPullParser xpp = factory.newPullParser();
            
            xpp.setInput( new StringReader( xml ) ); 
            int eventType = xpp.getEventType();
            
            while ( eventType != XmlPullParser.END_DOCUMENT ) {
                switch ( eventType ) {
                case XmlPullParser.START_TAG:
                	tagName = xpp.getName();
                    break;
                    
                case XmlPullParser.END_TAG:
                	// text is cleared only after a handled end tag, not at start tags. Whitespace
                	// between tags refills it before a parent's end tag, and is skipped here once
                	// trimmed.
                	if ( text.trim().length() == 0 ) 
                		break;
                	
                	if ( tagName.equals("memid") )
                	{
                		memberId = text;
                	}
                	else if ( tagName.equals("mname") )
                	{
                		memberName = text;
                	}
                	else if ( tagName.equals("money") )
                	{
                		money = text;
                	}
                	else if ( tagName.equals("class") )
                	{
                		money = text;
                	}
                	else if ( tagName.equals("top_no") )
                	{
                		rank = text;
                		
                		// A field missing from a record keeps the previous record's value. For
                		// (memid 1, mname A, top_no 1) followed by (memid 2, top_no 2), the second
                		// entry still has name A.
                		RankingEntry entry = new RankingEntry(memberId, memberName, money, rank);
                		entries.add(entry);
                	}
                	
                	text = "";
                	break;
                    
                case XmlPullParser.TEXT:
                	text = xpp.getText();
                	break;
                    
                }
                eventType = xpp.next();
            }
			
        } catch ( Exception e ) {
        	
        }
	}	
	
	/**
	 * Entries accumulate across parse calls on the same instance; the loader creates a new parser
	 * for each run.
	 */
	List entries = new ArrayList();
	private String rank;
	private String memberId;
	private String money;
	private String memberName;
}
