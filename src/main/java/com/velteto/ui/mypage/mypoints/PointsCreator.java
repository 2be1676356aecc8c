/*
 * Parcelable factory for MyPointsListData: createFromParcel rebuilds an entry through its Parcel
 * constructor via parse, and newArray returns an array of the requested size whose slots are all
 * null.
 */
package com.velteto.ui.mypage.mypoints;

import android.os.Parcel;
import android.os.Parcelable;

class PointsCreator implements Parcelable.Creator<MyPointsListData> {

	public MyPointsListData parse(Parcel source) {
		return new MyPointsListData(source);
	}

	public MyPointsListData[] createArray(int size) {
		return new MyPointsListData[size];
	}

	@Override
	public MyPointsListData createFromParcel(Parcel source) {
		return parse(source);
	}

	@Override
	public MyPointsListData[] newArray(int size) {
		return createArray(size);
	}

}
