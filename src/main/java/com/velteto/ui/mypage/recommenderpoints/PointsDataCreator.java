/*
 * Parcelable.Creator for RecommenderPointsListData: createFromParcel rebuilds an entry through its
 * Parcel constructor and newArray makes a typed array of the given size, both through the typed
 * helper methods.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.os.Parcel;
import android.os.Parcelable;

class PointsDataCreator implements Parcelable.Creator {
    public RecommenderPointsListData createData(Parcel source) {
        return new RecommenderPointsListData(source);
    }

    public RecommenderPointsListData[] createArray(int size) {
        return new RecommenderPointsListData[size];
    }
    
    public Object createFromParcel(Parcel source) {
        return createData(source);
    }

    public Object[] newArray(int size) {
        return createArray(size);
    }

} // eof
