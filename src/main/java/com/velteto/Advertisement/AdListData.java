/*
 * Holds one advertisement as parsed from the server list: ids, texts, URLs, local file names, call
 * and end data, scheduling dates, weight and version. It implements Parcelable so it can be passed
 * between Android components; writeToParcel and readFromParcel must use the same field order, and
 * CREATOR rebuilds instances through the Parcel constructor. The parser builds instances through
 * the full constructor, and the list adapter and item view read the display fields.
 */
package com.velteto.Advertisement;

import android.os.Parcel;
import android.os.Parcelable;

public class AdListData implements Parcelable {
	/**
	 * adId, wishId, commercial, maxCount and weight are boxed but are written with writeInt. Each
	 * of them must therefore be non-null before the object is parceled, or unboxing throws a
	 * NullPointerException.
	 */
	private Integer adId;
	private String title;
	private String message;
	private String specialText;
	private String url;
	private String downloadUrl;

	private String imageUrl;
	private String imageFile;

	private String callNumber;
	private String callFile;
	private String endText;
	private String endFile;
	
	private Integer wishId;
	private String version;
	private Integer commercial;
	private Integer maxCount;
	private String startDate;
	private String endDate;
	private Integer weight;
	/**
	 * Shown in the row's date field; the parser passes an empty string when no issuedate tag has
	 * been seen.
	 */
	private String issueDate;
	
	public AdListData() { }
	
	/**
	 * Used by CREATOR; fills every field from the parcel in the order it was written.
	 */
	public AdListData(Parcel in) {
		readFromParcel(in);
	}

	public AdListData(Integer adId, 
			String title, String message, String specialText, String url, String downloadUrl,
			String imageUrl, String imageFile, String callNumber, String callFile, 
			String endText, String endFile, 
			Integer wishId, String version,
			Integer commercial, Integer maxCount, String startDate, String endDate, 
			Integer weight, String issueDate) {
		
		// A null special text is stored as an empty string; every other argument is stored as
		// given, null included.
		if(specialText == null) 
			specialText = "";
    	this.adId = adId;
    	this.title = title;
    	this.message = message;
    	this.specialText = specialText;
    	this.url = url;
    	this.downloadUrl = downloadUrl;
    	
    	this.imageUrl = imageUrl;
    	this.imageFile = imageFile;
    	
    	this.callNumber = callNumber;
    	this.callFile = callFile;

    	this.endText = endText;
    	this.endFile = endFile;
    	
    	this.wishId = wishId;
    	this.version = version;
    	this.commercial = commercial;
    	this.maxCount = maxCount;
    	this.startDate = startDate;
    	this.endDate = endDate;
    	this.weight = weight;
    	this.issueDate = issueDate;
	}

	public Integer getAdId() {
		return this.adId;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.adId);
		dest.writeString(this.title);
		dest.writeString(this.message);
		dest.writeString(this.specialText);
		dest.writeString(this.url);
		dest.writeString(this.downloadUrl);

		dest.writeString(this.imageUrl);
		dest.writeString(this.imageFile);

		dest.writeString(this.callNumber);
		dest.writeString(this.callFile);

		dest.writeString(this.endText);
		dest.writeString(this.endFile);

		dest.writeInt(this.wishId);
		dest.writeString(this.version);
		dest.writeInt(this.commercial);
		dest.writeInt(this.maxCount);
		dest.writeString(this.startDate);
		dest.writeString(this.endDate);
		dest.writeInt(this.weight);
		dest.writeString(this.issueDate);
	}
	
    /**
     * Ints are autoboxed back into the Integer fields. A string that was written as null reads
     * back as null.
     */
    public void readFromParcel(Parcel in) {
        this.adId = in.readInt();		// Here we have to use the same sequence as in writeToParcel.
        this.title = in.readString();
    	this.message = in.readString();
    	this.specialText = in.readString();
    	this.url = in.readString();
    	this.downloadUrl =  in.readString();
    	
    	this.imageUrl = in.readString();
    	this.imageFile = in.readString();
    	
    	this.callNumber = in.readString();
    	this.callFile = in.readString();

    	this.endText = in.readString();
    	this.endFile = in.readString();

    	this.wishId = in.readInt();
    	
    	this.version = in.readString();
    	this.commercial = in.readInt();
    	this.maxCount = in.readInt();
    	this.startDate = in.readString();
    	this.endDate = in.readString();
    	this.weight = in.readInt();
    	this.issueDate = in.readString();
    }  
	
	/**
	 * The Parcelable framework finds this static field by the name CREATOR and uses it to rebuild
	 * instances and arrays.
	 */
	public static final Parcelable.Creator CREATOR = new AdListDataCreator();	
	
	public void setAdId(Integer adId) {
		this.adId = adId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setWishId(Integer wishId) {
		this.wishId = wishId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	public void setCommercial(Integer commercial) {
		this.commercial = commercial;
	}
	
	public void setSpecialText(String specialText) {
		this.specialText = specialText;
	}

	public String getSpecialText() {
		return this.specialText;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public void setImageFile(String imageFile) {
		this.imageFile = imageFile;
	}
	
	public String getImageUrl() {
		return this.imageUrl;
	}

	public String getImageFile() {
		return this.imageFile;
	}
	
	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}

	public String getCallNumber() {
		return this.callNumber;
	}
	
	public void setCallFile(String callFile) {
		this.callFile = callFile;
	}
	
	public String getCallFile() {
		return this.callFile;
	}

	public void setEndText(String endText) {
		this.endText = endText;
	}
	
	public void setEndFile(String endFile) {
		this.endFile = endFile;
	}

	public String getEndText() {
		return this.endText;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getEndFile() {
		return this.endFile;
	}
	
	public Integer getWishId() {
		return this.wishId;
	}

	public String getVersion() {
		return this.version;
	}
	
	public Integer getCommercial() {
		return this.commercial;
	}

	public Integer getMaxCount() {
		return this.maxCount;
	}
	
	public String getStartDate() {
		return this.startDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public Integer getWeight() {
		return this.weight;
	}
	
	public String getIssueDate() {
		return this.issueDate;
	}
}
