/*
 * Activity that shows the store layout and adds itself to the activities kept by the AppConfig
 * singleton.
 */
package com.velteto.ui.store;

import android.app.Activity;
import android.os.Bundle;

import com.velteto.AppConfig;
import com.velteto.R;

public class Store extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_store);
		AppConfig.getInstance().addActivity(this);
	}
}
