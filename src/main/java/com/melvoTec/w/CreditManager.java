/*
 * Keeps a local credit balance in encrypted shared preferences under the "winscredit" file and
 * scales awarded credits by a stored multiple. It also asks a remote server for the wall's offers
 * and whether the wall is open. The constructor caches the screen size in static fields and loads
 * the multiple. inits must be called to register the package receiver, and destroy unregisters it
 * and drops the context. Each network call posts once more if the first post returns null. The
 * callback overloads run that call on a new thread and invoke the callback there.
 */
package com.melvoTec.w;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.melvoTec.credit.model.AdItem;
import com.adsdk.w.net.ApiUrls;
import com.adsdk.w.net.HttpPoster;
import com.app.cache.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK入口类
 * 
 */
public class CreditManager {
	public static final String FILENAME = "winscredit";

	/**
	 * Overwritten by every constructor call, so these hold the size measured by the most recently
	 * created manager.
	 */
	public static int HEIGHT_SCREEN;
	public static int WIDTH_SCREEN;

	Context context;
	String appKey;
	private static CreditManager mWutil;
	private final String TAG = "W";

	private MReceiver broadcastReceiver;
	private double multiple=1;

	public final static String getWall(Context context) {
		return AppUtils.getStringPrefDecrypted(context, FILENAME, "wall", "积分");
	}

	public CreditManager(Context context,String appKey){
		this.context = context;
		this.appKey = appKey;
		CreditManager.WIDTH_SCREEN = AppUtils
				.getScreenWidth(context);
		CreditManager.HEIGHT_SCREEN = AppUtils
				.getScreenHeight(context);
		multiple = AppUtils.getDoublePref(context, FILENAME, "multiple");
	}
	public void inits() {
		broadcastReceiver = new MReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		context.registerReceiver(broadcastReceiver, filter);
	}
	
	/**
	 * 添加积分
	 * 
	 * @param count
	 */
	public final void addCredit(int count) {
		// A non-positive multiple, as the constructor may load, is replaced by 1 before scaling.
		// For example, multiple 2.5 with count 3 adds (int) 7.5 = 7 credits.
		if(multiple<=0){
			multiple=1;
		}
		count=(int) (count*multiple);
		// Plain int addition, so a sum above Integer.MAX_VALUE wraps to a negative balance before
		// it is stored as text.
		int credits = getTotalCredit() + count;
		AppUtils.putEncryptedPref(context, FILENAME, "credit",
				String.valueOf(credits));
	}

	/**
	 * 销毁 使用后请销毁
	 */
	public void destroy() {
		// unregisterReceiver throws if inits was never called or destroy already ran; the empty
		// catch lets destroy be called in any state.
		try {
			context.unregisterReceiver(this.broadcastReceiver);
		} catch (Exception e) {
		}
		mWutil = null;
		context = null;
	}

	/**
	 * 获取可用积分墙列表
	 */
	public final void getCreditList() {
		// Sets the "fisrtenter" marker with the same encrypted file, key and value scheme the
		// other writers use. It then opens the list screen in a new task, because the context need
		// not be an Activity.
		SharedPreferences sp = context.getSharedPreferences(AppUtils.encryptString("winscredit", "abcdefgz", true),
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(AppUtils.encryptString("fisrtenter", "abcdefgz", true), AppUtils.encryptString("true", "abcdefgz", true));
		editor.commit();
		Intent intent = new Intent();
		intent.setClass(context, LActivity.class);
		intent.putExtra("appKey", appKey);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Reads the stored value, not the field, so it does not reflect addCredit's fallback to 1.
	 */
	public double getMultiple() {
		return AppUtils.getDoublePref(context, FILENAME, "multiple");
	}
	
	/**
	 * Blocks on the network, so it must not run on the main thread. It returns 0 when both posts
	 * fail. If JSON parsing fails partway, it keeps the partial sum. Example: counts 10 and 5 at
	 * multiple 2, with the second app installed, give 20.
	 */
	public final int getTotalCanGet(){
		int total = 0;
		JSONObject json;
		try {
			json = AppUtils.buildRequestJson(context, appKey);
			String body = json.toString();
			HttpPoster.getInstance();
			String result = HttpPoster.post(context,body,
					ApiUrls.getIntegralWallUrl(), appKey);
			if(result == null){
				 HttpPoster.getInstance();
				 result = HttpPoster.post(context,body,
						ApiUrls.getIntegralWallUrl(), appKey);
			}
			if (result != null) {
				JSONArray jsonArray = new JSONArray(result);
				int template = jsonArray.length();
				for (int i = 0; i < template; i++) {
					JSONObject jsonItem = jsonArray.getJSONObject(i);
					AdItem adItem = new AdItem(context, jsonItem,multiple);
					if(!adItem.isInstalled()){
					total+=adItem.getCount();
					}
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return total;
	}

	/**
	 * The callback runs on the worker thread, not the UI thread.
	 */
	public final void getTotalCanGet(final TotalCanGet get){
		new Thread(new Runnable() {
			public void run() {
				int total = getTotalCanGet();
				if(get!=null){
				get.getTotalGet(total);
				}
			}
		}).start();
	}
	
	/**
	 * 获取合计积分
	 * 
	 * @return
	 */
	public final int getTotalCredit() {
		return AppUtils.getIntPref(context, FILENAME, "credit");
	}

	/**
	 * 消费积分
	 * 
	 * @param count
	 */
	public final boolean minusCredit(int count) {
		// A balance equal to the cost is enough: 5 credits minus 5 leaves 0. When the balance is
		// short, it shows the dialog and returns false at once, without waiting for the user's
		// choice. Showing the dialog needs a context that can display windows.
		int credits = this.getTotalCredit();
		if (credits < count) {
			new AlertDialog.Builder(context).setTitle("提示")
					.setMessage("您当前的剩余" + CreditManager.getWall(context) + "不足，是否打开积分墙？")
					.setNeutralButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							Intent intent = new Intent();
							// Unlike getCreditList, this intent sets no new-task flag.
							intent.setClass(context, LActivity.class);
							intent.putExtra("appKey", appKey);
							context.startActivity(intent);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
						}
					})
					.show();
		} else {
			credits -= count;
			AppUtils.putEncryptedPref(context, FILENAME, "credit",
					String.valueOf(credits));
			return true;
		}
		
		return false;
	}


	/**
	 * Values of zero or below are ignored, leaving both the field and the stored value unchanged.
	 */
	public void setMultiple(double multiple) {
		if(multiple>0){
		this.multiple = multiple;
		context.getSharedPreferences(AppUtils.encryptString(FILENAME, "abcdefgz", true), Context.MODE_PRIVATE).edit()
				.putString(AppUtils.encryptString("multiple", "abcdefgz", true),
						AppUtils.encryptString(String.valueOf(multiple), "abcdefgz", true)).commit();
		}
	}
	
	/**
	 * 设置积分墙的名字
	 * 
	 * @param wall
	 */
	public final void setWall(String wall) {
		// The stored name is what getWall reads back, for example for the shortage dialog in
		// minusCredit.
		context.getSharedPreferences(AppUtils.encryptString(FILENAME, "abcdefgz", true), Context.MODE_PRIVATE).edit()
				.putString(AppUtils.encryptString("wall", "abcdefgz", true),
						AppUtils.encryptString(wall, "abcdefgz", true)).commit();
	}
	
	public final void wallIsClose(final WallState state){
		new Thread(new Runnable() {
			public void run() {
				 boolean bool = wallIsClose();
				if(state!=null){
					state.getWallState(bool);
				}
			}
		}).start();
	}
	
	/**
	 * Starts at true, so any failed post or parse reports the wall as closed. Otherwise it negates
	 * "isopenwall", and a missing key reads as false, which also means closed.
	 */
	public final boolean wallIsClose(){
		boolean bool = true;
		try {
			String appKey = this.appKey;
			Context context = this.context;
			String devId = AppUtils.getDeviceId2(context);
			String name = AppUtils.getManufacturer();
			JSONObject body = new JSONObject();
			body.put("devid", devId);
			body.put("devicename", name);
			body.put("appkey", appKey);
			body.put("version", "2.0");
			String requestBody = body.toString();
			HttpPoster.getInstance();
			String result = HttpPoster.post(this.context,requestBody,
					ApiUrls.getIsCloseWallUrl(), this.appKey);
			if(result==null){
				 HttpPoster.getInstance();
                 result = HttpPoster.post(this.context,requestBody,
						ApiUrls.getIsCloseWallUrl(), this.appKey);
			}
			if(result!=null){
				JSONObject jsonObject = new JSONObject(result);
				bool = !jsonObject.optBoolean("isopenwall");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bool;
	}

	/**
	 * 可获得积分总数的回调
	 */
	public interface TotalCanGet {
		void getTotalGet(int total);
	}

	/**
	 * 积分墙状态的回调
	 */
	public interface WallState {
		void getWallState(boolean isClose);
	}

}
