// Stand-in for the Zhuamob offer-wall SDK (com.my.own): its points callback.
package com.my.own;

public interface OmListener {
	void onOmPoints(int points);
}
