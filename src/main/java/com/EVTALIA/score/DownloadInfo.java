/*
 * Holds the fields that describe one downloadable app, filled through setters and read back by the
 * views. It does no validation, so any field may be null until it is set.
 */
package com.EVTALIA.score;

/**
 * 下载相关信息
 *
 */
public final class DownloadInfo {
	private String name;

	private String url;

	/**
	 * DownloadClickListener takes this value, not url, as the remote download location.
	 */
	private String path;
	
	/**
	 * Defaults to 0.0 until setScore is called.
	 */
	private double score;

    private String version;
    
    /**
     * Kept as display text rather than a number, so it is shown exactly as given.
     */
    private String size;
    
    private String packageName;
    
    private String fileName;
    
    private String iconUrl;
	
	public final String getName() {
		return this.name;
	}

	public final void setScore(double score){
		this.score = score;
	}
	
	public final void setName(String name) {
		this.name = name;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getPath() {
		return this.path;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final double getScore() {
		return this.score;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final String getVersion() {
		return this.version;
	}

	public final void setSize(String size) {
		this.size = size;
	}

	public final String getSize() {
		return this.size;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final String getPackageName() {
		return this.packageName;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the iconUrl
	 */
	public final String getIconUrl() {
		return iconUrl;
	}

	/**
	 * @param iconUrl the iconUrl to set
	 */
	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

}
