/*
 * Parcelable creator that rebuilds AppListData through its Parcel constructor and allocates typed
 * arrays; the raw interface methods forward to the typed helpers.
 */
package com.velteto.app;

import android.os.Parcel;
import android.os.Parcelable;

class AppListDataCreator implements Parcelable.Creator
{

	AppListDataCreator()
	{
	}

	public AppListData createAppList(Parcel parcel)
	{
		return new AppListData(parcel);
	}

	public AppListData[] createAppListArray(int i)
	{
		return new AppListData[i];
	}

	public Object createFromParcel(Parcel parcel)
	{
		return createAppList(parcel);
	}

	public Object[] newArray(int i)
	{
		return createAppListArray(i);
	}
}
