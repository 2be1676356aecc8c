package com.velteto.Advertisement;

import java.util.ArrayList;

public class AdListLoader {
	/**
	 * Default source used by the first two constructors.
	 */
	private String url = "http://adserver.example/mobile/app/get_adlist.php";
    private String queryParams = "";

	private AdListParser parser;
    
	/** Create XML loader.  Has to call load() or loadWithFilter() to start loading. */
    public AdListLoader(){ }

    public AdListLoader(String queryParams) {
        this.queryParams = queryParams;
    }

    public AdListLoader(String url, String queryParams) {
        this.url = url;
    	this.queryParams = queryParams;
    }
    
    /** Load from an URL and parse XML */
    public void load(){
    	// Every load builds a new parser, so the previous result is replaced.
    	parser = new AdListParser(this.url, this.queryParams);
    	parser.parse();
    	return;
    }

    /** Parse the given XML text instead of loading from the URL */
    public void loadWithFilter(String fileName) {
    	parser = new AdListParser(this.url, this.queryParams);
    	parser.setFilter(fileName);
    	parser.parse();
    	return;
    }
    
    /**
     * Call only after load() or loadWithFilter(). Returns null if no XML could be obtained.
     */
    public ArrayList getAdList() {
		return parser.getAds();
    }
}
