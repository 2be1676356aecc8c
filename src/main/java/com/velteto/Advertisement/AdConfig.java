/*
 * Holds one advertisement configuration: a mode, three URL and name pairs and a version string.
 * The fields are package-visible, so same-package code such as the updater reads them directly.
 */
package com.velteto.Advertisement;

public class AdConfig {
	int mode = 0;
	
	String firstUrl = "";
	String firstName = "";

	String secondUrl = "";
	String secondName = "";

	String thirdUrl = "";
	String thirdName = "";
	
	String version = "";
	
	/**
	 * Leaves the mode at 0 and every string empty.
	 */
	public AdConfig() { }

	public AdConfig(
			int mode, 
			String firstUrl, String firstName, 
			String secondUrl, String secondName,
			String thirdUrl,  String thirdName,
			String version) {
		this.mode = mode;
		this.firstUrl = firstUrl;
		this.firstName = firstName;

		this.secondUrl = secondUrl;
		this.secondName = secondName;

		this.thirdUrl = thirdUrl;
		this.thirdName = thirdName;
		
		this.version = version;
	}

}
