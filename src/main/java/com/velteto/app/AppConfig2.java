/*
 * Plain holder for an id, three download path/name pairs and a version string. AssetSyncTask
 * copies one and names its version file from nameA.
 */
package com.velteto.app;

public class AppConfig2 {
	int id;
	String pathA;
	String nameA;
	String pathB;
	String nameB;
	String pathC;
	String nameC;
	String version;
	
	/**
	 * Starts every string at "" rather than null, so string methods can be called on a default
	 * instance.
	 */
	public AppConfig2()
	{
		// Default init
		id = 0;
		pathA = "";
		nameA = "";
		pathB = "";
		nameB = "";
		pathC = "";
		nameC = "";
		version = "";
	}
	
	public AppConfig2(int pId, String pPathA, String pNameA, String pPathB, String pNameB, String pPathC, String pNameC, String pVersion)
	{
		id = pId;
		pathA = pPathA;
		nameA = pNameA;
		pathB = pPathB;
		nameB = pNameB;
		pathC = pPathC;
		nameC = pNameC;
		version = pVersion;
	}
}
