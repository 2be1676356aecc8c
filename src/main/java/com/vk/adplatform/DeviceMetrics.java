/*
 * Reads the default display's metrics and the resource configuration once, in the constructor, and
 * exposes the screen density and the screen size class from them.
 */
package com.vk.adplatform;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceMetrics {
	private Context context;
	private DisplayMetrics dm;
	private Configuration config;
	
	public DeviceMetrics(Context context) {
		this.context = context;
		dm = new DisplayMetrics();
		WindowManager wm = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		config = this.context.getResources().getConfiguration();
	}

	/** @return 화면 밀도(dpi) */
	public int getDensityDpi() {
		return dm.densityDpi;
	}
	
	/** --> 1: SMALL, 2: NORMAL, 3: LARGE, 4: X-LARGE */
	public int getScreenLayoutSize() {		
		// The mask keeps only the size bits of screenLayout and drops its other flag bits.
		return config.screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK;
	}
	
	
}
