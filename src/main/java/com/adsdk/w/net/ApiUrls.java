/*
 * Builds the ad server endpoint URLs by appending a fixed path to one shared scheme-and-host base,
 * so each getter returns a new complete URL string on every call.
 */
package com.adsdk.w.net;

/**
 * URL管理类
 *
 */
public final class ApiUrls {
	
	/**
	 * Holds only the scheme and host, with no trailing slash, so every path suffix in the getters
	 * must start with a slash.
	 */
	private final static StringBuffer baseUrl = new StringBuffer("http").append("://").append("api")
			.append(".").append("adserver").append(".example");
	
	/**
	 * 获取积分墙的地址
	 */
	public static String getIntegralWallUrl() {
		return baseUrl.toString() + "/getIntegralWall";
	}
	
	/**
	 * 积分墙下载通知的地址
	 */
	public static String getIntegralWallDownUrl() {
		return baseUrl.toString() + "/integralWallDown";
	}
	
	/**
	 * 再次进入应用的地址
	 */
	public static String getSecondEnterUrl() {
		return baseUrl.toString() + "/secondEnterAppentry";
	}
	
	/**
	 * 查询是否关闭积分墙的地址
	 */
	public static String getIsCloseWallUrl() {
		return baseUrl.toString() + "/getIsCloseWall";
	}

}
