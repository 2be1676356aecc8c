package com.velteto.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recommended app record (one item of get_applist.php): the ad fields of AdListData plus the
 * download count and the APK size. writeToParcel and readFromParcel use the same field order.
 */
public class AppListData implements Parcelable
{
	private Integer id;
	private String title;
	private String message;
	private String special;
	private String url;
	private String downloadUrl;
	private String image;
	private String imageFile;
	private String call;
	private String callFile;
	private String end;
	private String endFile;
	private Integer wishId;
	private String version;
	private Integer commercial;
	private Integer maxCount;
	private String startDate;
	private String endDate;
	private Integer weight;
	private String issueDate;
	private String downloadCount;
	private String apkFileSize;

	public static final Parcelable.Creator CREATOR = new AppListDataCreator();

	public AppListData(Parcel in)
	{
		readFromParcel(in);
	}

	public AppListData(Integer id, String title, String message, String special, String url, String downloadUrl,
			String image, String imageFile, String call, String callFile, String end, String endFile,
			Integer wishId, String version, Integer commercial, Integer maxCount, String startDate, String endDate,
			Integer weight, String issueDate, String downloadCount, String apkFileSize)
	{
		if (special == null)
			special = "";
		this.id = id;
		this.title = title;
		this.message = message;
		this.special = special;
		this.url = url;
		this.downloadUrl = downloadUrl;
		this.image = image;
		this.imageFile = imageFile;
		this.call = call;
		this.callFile = callFile;
		this.end = end;
		this.endFile = endFile;
		this.wishId = wishId;
		this.version = version;
		this.commercial = commercial;
		this.maxCount = maxCount;
		this.startDate = startDate;
		this.endDate = endDate;
		this.weight = weight;
		this.issueDate = issueDate;
		this.downloadCount = downloadCount;
		this.apkFileSize = apkFileSize;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(message);
		dest.writeString(special);
		dest.writeString(url);
		dest.writeString(downloadUrl);
		dest.writeString(image);
		dest.writeString(imageFile);
		dest.writeString(call);
		dest.writeString(callFile);
		dest.writeString(end);
		dest.writeString(endFile);
		dest.writeInt(wishId);
		dest.writeString(version);
		dest.writeInt(commercial);
		dest.writeInt(maxCount);
		dest.writeString(startDate);
		dest.writeString(endDate);
		dest.writeInt(weight);
		dest.writeString(issueDate);
		dest.writeString(downloadCount);
		dest.writeString(apkFileSize);
	}

	public void readFromParcel(Parcel in)
	{
		id = in.readInt();
		title = in.readString();
		message = in.readString();
		special = in.readString();
		url = in.readString();
		downloadUrl = in.readString();
		image = in.readString();
		imageFile = in.readString();
		call = in.readString();
		callFile = in.readString();
		end = in.readString();
		endFile = in.readString();
		wishId = in.readInt();
		version = in.readString();
		commercial = in.readInt();
		maxCount = in.readInt();
		startDate = in.readString();
		endDate = in.readString();
		weight = in.readInt();
		issueDate = in.readString();
		downloadCount = in.readString();
		apkFileSize = in.readString();
	}

	public Integer getId() { return id; }
	public String getTitle() { return title; }
	public String getDescription() { return message; }
	public String getTag() { return special; }
	public String getDownloadUrl() { return downloadUrl; }
	public String getIconUrl() { return image; }
	public String getImageFile() { return imageFile; }
	public String getCallUrl() { return call; }
	public String getCallFile() { return callFile; }
	public String getEndUrl() { return end; }
	public String getEndFile() { return endFile; }
	public String getVersion() { return version; }
	public String getIssueDate() { return issueDate; }
	public String getHitCount() { return downloadCount; }
	/** The price row is never shown; it carries the APK size. */
	public String getPrice() { return apkFileSize; }
}
