/*
 * Holds one offer parsed from the wall list response. OffersHandler fills it field by field, and
 * the list adapter and the click listener read it. It is Serializable so a whole item can be
 * passed as an Intent extra when a row opens the detail screen.
 */
package com.vk.adplatform;

import java.io.Serializable;

public class OfferItem implements Serializable{
	private String appName;
	private String pointsUnit;
	private String pointDesc;
	private String packageName;
	private String iconUrl;
	private String simpleDesc;
	private String picUrl;
	private String downloadUrl;
	private String detailDesc;
	private String version;
	/**
	 * Parsed from the track_id field of each list entry.
	 */
	private String trackId;
	private String appDesc;
	private String appSize;
	private String isShow;
	/**
	 * The adapter labels 1 as register, 3 as completed, and 2 or any other value as trial.
	 */
	private int status;
	private int appId;
	/**
	 * A value of 1 makes a tap open downloadUrl in VsActivity; any other value opens the detail
	 * screen.
	 */
	private int type;
	/**
	 * Shown together with pointsUnit as "+<points><unit>"; for example, 50 and "coins" give
	 * "+50coins".
	 */
	private int points;
	/**
	 * Copied from the response's top-level is_point_wall into every item, so all items in one load
	 * share it; 1 makes the list show the points label.
	 */
	private int isPointWall;
	private int isV;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setIsV(int isV) {
		this.isV = isV;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return this.appName;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public String getAppSize() {
		return this.appSize;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public int getStatus() {
		return this.status;
	}

	public void setIsPointWall(int isPointWall) {
		this.isPointWall = isPointWall;
	}

	public void setSimpleDesc(String simpleDesc) {
		this.simpleDesc = simpleDesc;
	}

	public String getSimpleDesc() {
		return this.simpleDesc;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicUrl() {
		return this.picUrl;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getPointDesc() {
		return pointDesc;
	}

	public void setPointDesc(String pointDesc) {
		this.pointDesc = pointDesc;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDetailDesc() {
		return detailDesc;
	}

	public void setDetailDesc(String detailDesc) {
		this.detailDesc = detailDesc;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getPoints() {
		return points;
	}

	public void setPointsUnit(String pointsUnit) {
		this.pointsUnit = pointsUnit;
	}

	public String getPointsUnit() {
		return pointsUnit;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public String getTrackId() {
		return trackId;
	}

	public int getType() {
		return type;
	}

	public int getIsPointWall() {
		return isPointWall;
	}


}
