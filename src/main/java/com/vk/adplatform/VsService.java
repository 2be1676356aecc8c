package com.vk.adplatform;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class VsService extends Service{
    // 핸들러
    private Handler handler = new Handler();
    Context context;
    Timer timer = null;
    private String packageName = "";
    final Runnable toastRunnable = new ToastRunnable(this);
	/**
	 * Reports the install of the last added package and reports or schedules its activation.
	 */
	private void checkAndReport(){
		int isUserIn = 0;
		String jString = null;
		int appId = 0;
		int point = 0;
		String appName = null;
		String storagePath = "";
		String trackId = "";
		int fromType = 1;
		
			PreferenceStore prefs = new PreferenceStore(context, "vsads");
	        packageName = prefs.getString("vspackagenm");
	        jString = prefs.getString(packageName);
	        isUserIn = prefs.getInt("in"+packageName);
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				storagePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
			} else {
				storagePath = context.getFilesDir().getPath();
			}
			if (isUserIn == 1 && jString!=null){
				handler.post(toastRunnable);
				try {
					JSONObject jo = new JSONObject(jString);
					appId = jo.getInt("app_id");
					appName = jo.getString("app_name");
					trackId = jo.getString("track_id");
					point = jo.getInt("point");
					fromType = jo.getInt("from");
				} catch (JSONException e1) {
				}
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String path = storagePath+ File.separator + appName + ".apk";
					File dmg = new File(path);
					dmg.delete();
				}
				reportInstalled(context, appId+"", trackId, fromType);
				if (this.isAppInForeground(context, this.packageName)){
					PreferenceStore prefs2 = new PreferenceStore(context, "vsactive");
					int i = prefs2.getInt(appId+"actcount");
					long l = prefs2.getLong(appId+"acttime");
					
			        if((System.currentTimeMillis()-l) >= 10 * 1000) {
						PreferenceStore prefs3 = new PreferenceStore(context, "vsactive");
						prefs3.putLong(appId+"acttime", System.currentTimeMillis());
			        	reportActivation(context, appId, appName, this.packageName, point, i, trackId, fromType);
			        }
					if (timer != null){
						timer.cancel();
					}
				}else{
					timer = new Timer(); // 타이머 시작
					// 5초 후부터 60초 간격으로 같은 작업을 한다.
					ActivityCheckTask actTask = new ActivityCheckTask(this, context, packageName, appId+"", point, appName, trackId, fromType);
	
					timer.schedule(actTask, 5 * 1000, 60 * 1000);
				}
			}
	}
	/**
	 * Activate 리포트 하는 함수 (별도 스레드에서 실행)
	 * 
	 * @param context
	 *            리포트를 돌리는 함수가 거하는 콘텍스트
	 * @param appId
	 *            앱의 Id
	 * @param appName
	 *            앱의 이름
	 * @param name
	 *            앱의 패키지이름
	 * @param point
	 *            해당 패키지 설치시 적립될 포인트
	 * @param cCount
	 *            이전 액티브의 카운트
	 * @param offerTrackId
	 *            해당 리포트를 추적할 Id
	 * @param fromType
	 *            오퍼의 타입
	 */
	private void reportActivation(Context context, final int appId, String appName,
			String name, final int point, final int cCount, String offerTrackId, int fromType) {
		ActivatedStatusReporter report = new ActivatedStatusReporter(this, context,
				name, fromType, appId, cCount, offerTrackId);
		Thread rThrd = new Thread(report);
        rThrd.start();
	}

	/**
	 * Install 리포트 하는 함수 (별도 스레드에서 실행)
	 * 
	 * @param context
	 *            리포트를 돌리는 함수가 거하는 콘텍스트
	 * @param id
	 *            앱의 Id
	 * @param trackId
	 *            해당 리포트를 추적할 Id
	 * @param type
	 *            오퍼의 타입
	 */
	private void reportInstalled(Context context, String id, String trackId, int type){
		InstalledStatusReporter report = new InstalledStatusReporter(this, context, type, id, trackId);
		Thread rThrd = new Thread(report);
        rThrd.start();
	}
    /**
	 * Checks whether the package is among the 64 most recent tasks.
     * <uses-permission android:name="android.permission.GET_TASKS" />
	 */
	final boolean isAppInForeground(Context context, String packageName){
		ActivityManager activeManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = context.getPackageManager();
		try{
			List<ActivityManager.RecentTaskInfo> processInfoList = activeManager.getRecentTasks(64, 0);
			for(ActivityManager.RecentTaskInfo appProcess : processInfoList){
				ResolveInfo resolveInfo = pm.resolveActivity(appProcess.baseIntent, 0);
				if(resolveInfo!=null){
					String pName = resolveInfo.activityInfo.packageName;
					int pid = appProcess.id;
					if (pName.equalsIgnoreCase(packageName)){
						return true;
					}
				}
			}
		}catch (SecurityException se){}
		return false;
	}
	
	final boolean isNotPendingInstall(Context context, String packageName){
		PreferenceStore prefs = new PreferenceStore(context, "vsads");
        int isUserIn = prefs.getInt("in"+packageName);
		if (1 ==isUserIn){
			return false;
		}else{
			return true;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		checkAndReport();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
