package com.EVTALIA.net;

/**
 * The ad size (width, height) that a request asks the server for.
 */
public final class ApiEndpoint {

	/** 列表与网页广告 */
	public static final ApiEndpoint DEFAULT = new ApiEndpoint(480, 800);
	/** 浮动广告图标 */
	public static final ApiEndpoint clickEndpoint = new ApiEndpoint(70, 70);

	private final int width;
	private final int height;

	private ApiEndpoint(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
