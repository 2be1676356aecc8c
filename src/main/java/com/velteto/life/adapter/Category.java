package com.velteto.life.adapter;

import java.io.Serializable;

/**
 * One category of the navigation strip; it goes into a fragment's arguments, so it is Serializable.
 */
public class Category implements Serializable {
	private int id;
	private String url;
	private String title;

	public Category(int id, String url, String title) {
		this.id = id;
		this.url = url;
		this.title = title;
	}
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
}
