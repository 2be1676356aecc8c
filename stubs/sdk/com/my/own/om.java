// Stand-in for the Zhuamob offer-wall SDK (com.my.own). No Zhuamob service is reachable: the
// wall shows no offers, so the listener is never told of earned points.
package com.my.own;

import android.content.Context;

public class om {
	static OmListener listener;

	public static void showZhuamobOffer(Context context) {
	}

	public static void setListener(OmListener l) {
		listener = l;
	}
}
