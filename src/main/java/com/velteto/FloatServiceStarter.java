/*
 * Click handler for the floating button that starts the FloatMainServer service with the
 * application as context; any exception from starting it is printed and then dropped.
 */
package com.velteto;

import android.content.Intent;
import android.view.View;

import com.velteto.assient.FloatMainServer;

class FloatServiceStarter implements View.OnClickListener {
	
	final AppConfig appConfig;
	
	FloatServiceStarter(AppConfig appConfig) {
		this.appConfig = appConfig;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(appConfig, FloatMainServer.class);
            appConfig.startService(intent);
       } catch (Exception e) {
            e.printStackTrace();
       }			
	}
}
