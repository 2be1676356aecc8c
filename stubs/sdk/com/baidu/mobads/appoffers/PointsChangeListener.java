// Stand-in for the Baidu Mobads offer-wall SDK: its points-change callback.
package com.baidu.mobads.appoffers;

public interface PointsChangeListener {
	void onPointsChanged(int sum);
}
