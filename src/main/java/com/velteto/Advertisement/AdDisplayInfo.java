/*
 * Carries the values used to show one ad: title, message, image URL, button text, an age range and
 * a priority. The accessors store and return values exactly as given.
 */
package com.velteto.Advertisement;

public class AdDisplayInfo {
	private String title;
	private String message;
	private String imageUrl;
	private String buttonText;
	
	/**
	 * Nothing here checks that the minimum age stays at or below the maximum.
	 */
	private int minAge;
	private int maxAge;
	/**
	 * Only stored and returned; no ordering is applied in this class.
	 */
	private int priority;
	
	public AdDisplayInfo() { }

	public void setMinAge(int minAge) {
		this.minAge = minAge;
	}

	public void setTitle(String str) {
		this.title = str;
	}

	public String getTitle() {
		return this.title;
	}

	public int getMaxAge() {
		return this.maxAge;
	}

	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}

	public void setMessage(String str) {
		this.message = str;
	}

	public String getMessage() {
		return this.message;
	}

	public void setImageUrl(String str) {
		this.imageUrl = str;
	}
	
	public String getImageUrl() {
		return this.imageUrl;
	}

	public void setButtonText(String str) {
		this.buttonText = str;
	}
	
	public String getButtonText() {
		return this.buttonText;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return this.priority;
	}
}
