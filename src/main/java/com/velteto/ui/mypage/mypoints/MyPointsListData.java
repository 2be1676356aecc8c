package com.velteto.ui.mypage.mypoints;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the points history. writeToParcel and readFromParcel use the same field order.
 */
public class MyPointsListData implements Parcelable {
	private String issuedate;
	private String money;
	private String remainder;
	private String callfile;
	private String type;

	public MyPointsListData(Parcel in) {
		readFromParcel(in);
	}

	public MyPointsListData(String issuedate, String money, String remainder, String callfile, String type) {
		this.issuedate = issuedate;
		this.money = money;
		this.remainder = remainder;
		this.callfile = callfile;
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.issuedate);
		dest.writeString(this.money);
		dest.writeString(this.remainder);
		dest.writeString(this.callfile);
		dest.writeString(this.type);
	}

	public void readFromParcel(Parcel in) {
		this.issuedate = in.readString();
		this.money = in.readString();
		this.remainder = in.readString();
		this.callfile = in.readString();
		this.type = in.readString();
	}

	public static final Parcelable.Creator<MyPointsListData> CREATOR = new PointsCreator();

	public String getIssueDate() {
		return this.issuedate;
	}

	public String getMoney() {
		return this.money;
	}

	public String getRemainder() {
		return this.remainder;
	}

	public String getCallfile() {
		return this.callfile;
	}

	public String getType() {
		return this.type;
	}

	/**
	 * The ad file shown for this row is its call file.
	 */
	public String getTarget() {
		return this.callfile;
	}
}
