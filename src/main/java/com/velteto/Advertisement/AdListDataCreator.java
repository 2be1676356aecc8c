/*
 * Rebuilds AdListData from a parcel through its Parcel constructor and allocates typed arrays for
 * the Parcelable framework.
 */
package com.velteto.Advertisement;

import android.os.Parcel;
import android.os.Parcelable;

class AdListDataCreator implements Parcelable.Creator {
    public AdListData createFromParcel(Parcel in) {
    	return new AdListData(in);
    }   
    public AdListData[] newArray(int size) {
    	return new AdListData[size];
    }   
}
