/*
 * Rebuilds WithDrawListData records from a Parcel. The raw Parcelable.Creator methods delegate to
 * the typed createData and createArray, which hold the logic.
 */
package com.velteto.ui.mypage.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

class WithDrawListDataCreator implements Parcelable.Creator
{
    public WithDrawListData createData(Parcel sourceData)
    {
        return new WithDrawListData(sourceData);
    }

    public WithDrawListData[] createArray(int length)
    {
        return new WithDrawListData[length];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createData(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
