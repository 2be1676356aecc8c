/*
 * Callback receiving a loaded AppOfferList with its context, or a failure notice with no details.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public interface LoadAppSourceDatasNotifier {

	public void onLoadAppSourceDatas(Context context, AppOfferList appObjList);
	
	public void onLoadAppSourceDatasFailed();
}
