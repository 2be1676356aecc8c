/*
 * Parses an XML string into a PrizeItem from nine named child elements, using a pull-parser loop
 * that tracks the current tag and its text. Parsing runs in the constructor, and the result is
 * read through getItem or the public item field.
 */
package com.velteto.ui.prize;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PrizeItemParser 
{
	public PrizeItem getItem()
	{
		return this.item;
	}
	
	/**
	 * Null until the first end tag with non-blank text. After that it holds a PrizeItem built from
	 * every field read so far.
	 */
	public PrizeItem item;
	
	/**
	 * Constructor
	 * 
	 * @param xml
	 */
	public PrizeItemParser(String xml)
	{
		parse(xml);
	}
	
	/**
	 * parse
	 * 
	 * @param xmlData
	 */
	private void parse(String xmlData)
	{
		try {
			
			// Each field starts as "", so an element that is absent from the XML reaches PrizeItem
			// as an empty string.
			String		tagName		= "";
			String		text		= "";

			String		point		= "";
			String		prizePoint  = "";
			String		prizeType	= "";
			String		prizeCost	= "";
			String		times		= "";
			String		used		= "";
			String		image		= "";
			String		id			= "";
			String		open		= "";

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            
            XmlPullParser xpp = factory.newPullParser();
            
            xpp.setInput( new StringReader( xmlData ) ); 
            int eventType = xpp.getEventType();
            
            while ( eventType != XmlPullParser.END_DOCUMENT ) {
                switch ( eventType ) {
                case XmlPullParser.START_DOCUMENT:
                	
                    break;
                    
                case XmlPullParser.START_TAG:
                	tagName = xpp.getName();
                	// Clearing here ties text to the element just opened. Whitespace between
                	// siblings can replace it later, and is then skipped at the end tag.
                	text = "";
                	
                    break;
                    
                case XmlPullParser.END_TAG:
                	// Blank text, such as whitespace between tags or an empty element like
                	// <image/>, leaves every field unchanged.
                	if ( text.trim().length() == 0 ) 
                		break;
                	
                	// Tag names are matched exactly and case-sensitively. An unknown tag with text
                	// changes no field but still rebuilds item below.
                	if ( tagName.equals("point") ) 
                	{
                		point = text;
                	}
                	else if ( tagName.equals("prize_point") )
                	{
                		prizePoint = text;
                	}
                	else if ( tagName.equals("prize_type"))
                	{
                		prizeType = text;
                	}
                	else if ( tagName.equals("prize_cost"))
                	{
                		prizeCost = text;
                	}
                	else if ( tagName.equals("times"))
                	{
                		times = text;
                	}
                	else if ( tagName.equals("used"))
                	{
                		used = text;
                	}
                	else if ( tagName.equals("image"))
                	{
                		image = text;
                	}
                	else if ( tagName.equals("id"))
                	{
                		id = text;
                	}
                	else if ( tagName.equals("open"))
                	{
                		open = text;
                	}
                	
                	// For "<r><id>7</id><open>1</open></r>", the final item has id "7", open "1"
                	// and every other field "".
                	item = new PrizeItem(point, prizePoint, prizeType, prizeCost, times, used, image, id, open);
                	
                	break;
                    
                case XmlPullParser.TEXT:
                	text = xpp.getText();
                	break;
                    
                }
                // If next() throws on malformed XML, the empty catch below ends the loop and item
                // keeps whatever it last held.
                eventType = xpp.next();
            }
			
        } catch ( Exception e ) {
        	
        }
	}
	
	
}
