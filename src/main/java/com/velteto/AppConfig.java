/*
 * Serves as the Application object, reachable through a static instance that onCreate sets, and
 * keeps a weakly held list of activities plus one floating button view added to the window
 * manager. addFloatView and removeFloatView share a flag, so the overlay is added only while it is
 * absent and removed only while it is present. Clicking the overlay starts the float service
 * through FloatServiceStarter. finishAllActivities finishes each activity that is still reachable
 * and then ends the process.
 */
package com.velteto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.velteto.assient.FloatButtonView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/*
 * Application-wide state: the list of open activities and the floating button overlay.
 */
public class AppConfig extends Application {

	/**
	 * Set by onCreate; getInstance constructs its own object only if it is called while this is
	 * still null.
	 */
	private static AppConfig instance;
	/**
	 * The same object is used for every addFloatView call and is returned by getLayoutParams, so
	 * changes made through it apply the next time the view is added.
	 */
	private WindowManager.LayoutParams floatLayoutParams = new WindowManager.LayoutParams();
	
	private FloatButtonView floatView = null;
	private boolean floatShown = false;
	
	/**
	 * Activities are kept in the order they were added, and finishAllActivities() finishes them in
	 * that order. They are held weakly, so one that was closed can still be collected.
	 */
	private List activities = new LinkedList(); 
	
	public static String appName = "";
	public static String appVersion = "";
	
	public String serverUrl = "";
	public String serverKey = "";
	
	private String userToken = "";
	private String deviceId = "";
	
	/**
	 * Holds this application, which serves as the context that starts the service.
	 */
	private View.OnClickListener floatClickListener = new FloatServiceStarter(this);
	
	public void addActivity(Activity activity) {
		activities.add(new WeakReference(activity));
	}
	
	/**
	 * Entries whose activity has already been collected are skipped, and the list is never cleared
	 * before System.exit ends the process.
	 */
	public void finishAllActivities() {
		for(Iterator iterator = activities.iterator(); iterator.hasNext();) {
			Activity activity = (Activity)((WeakReference)iterator.next()).get();
			if (activity != null)
				activity.finish();
		}
		System.exit(0);
	}
	
	public static AppConfig getInstance() {
		if(null == instance) {
			instance = new AppConfig();
		}
		
		return instance;
	}
	
	public WindowManager.LayoutParams getLayoutParams() {
		return floatLayoutParams;		
	}

	/**
	 * The flag keeps a second call from removing a view that is no longer attached; each add
	 * creates a fresh FloatButtonView.
	 */
	public void removeFloatView() {
		if(floatShown) {
			WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(floatView);
			
			floatShown = false;
		}
	}
	
	public void addFloatView() {
		if(!floatShown) {
			floatView = new FloatButtonView(getApplicationContext());
			floatView.setOnClickListener(floatClickListener);
			
	    	WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			wm.addView(floatView, floatLayoutParams);
			
			floatShown = true;
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
