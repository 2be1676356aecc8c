/*
 * Holds a context, a callback handler and a tag string, plus counters, dimensions and a flag that
 * start at zero or false.
 */
package com.velteto.adpoints;

import android.content.Context;
import android.os.Handler;

public class TempStore {
	public static String tempDir = "data/tmp/";
	Context context;
	Handler callback;
	int retryCount = 0;
	String tag = "";
	boolean active = false;
	int width = 0;
	int height = 0;
	int index = 0;
	/**
	 * Created before the constructor body runs, with this store as its owner, on the constructing
	 * thread's looper.
	 */
	Handler handler = new ProgressHandler(this);

	public TempStore(Context context, Handler handler, String entryTitle) {
		this.context = context;
		this.callback = handler;
		this.tag = entryTitle;
	}
}
