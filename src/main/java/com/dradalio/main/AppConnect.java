/*
 * Entry point that ties the ad, points, payment and wall features together behind one singleton.
 * Callers first call getInstance, which records the context and user data in static fields,
 * registers the package-added receiver once, and creates the instance. Creating the instance
 * builds the state and wall managers and starts a background notification-ad thread. Most other
 * methods delegate to static calls on AdWallManager, PointsManager or PlayTimer, and many log and
 * swallow exceptions through ErrorLogger.
 */
package com.dradalio.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

/**
 * 用于整合所有广告墙的管理类
 *
 */
public class AppConnect{
		
	private static AppConnect instance = null;

	private AppState appStore;
	private AdWallManager wallManager;
	protected static Context context;
	protected static JuZiListener mr;
	protected static PackageAddedReceiver addpackage;
	/**
	 * User data passed to spendPoints; it stays "null" unless getInstance is called with a
	 * UserData argument.
	 */
	protected static String usrdata = "null";
	protected static String appid_a = "false";
	protected static String marketid_a = "";
	public static int juzigole = 339;
	/**
	 * Time of the first getInstance call, recorded only once because findtime is then set to true.
	 */
	protected static long appcountTime;
	protected static boolean findtime = false;
	public boolean wallsound;
 
	/**
	 * The notification-ad thread starts only when the singleton is first created, not on each
	 * getInstance call.
	 */
	public AppConnect(Context context) {
		this.appStore = new AppState(context);
		this.wallManager = new AdWallManager(context);
		playNotificationAd(context);
	}

	public static void adStop() {
		PlayTimer.stop();
	}

	public static void adResume() {
		PlayTimer.resume();
	}

	public static void adDestroyed() {
		PlayTimer.destroy();
	}

	/**
	 * 获取实例
	 * 
	 * @param context
	 */
	public static AppConnect getInstance(Context context) {
		// The context must be stored before register runs, because register reads the static
		// context to register the receiver.
		AppConnect.context = context;
		register();
		if (!findtime) {
			appcountTime = System.currentTimeMillis();
			findtime = true;
		}

		// Later calls return the existing instance, but they still replace the static context, so
		// methods that read it use the most recent caller's context.
		if (instance == null) {
			instance = new AppConnect(context);
		}
		return instance;
	}

	public static AppConnect getInstance(Context context, String UserData) {
		// Overwrites the stored user data on every call, even when the instance already exists.
		AppConnect.usrdata = UserData;
		AppConnect.context = context;
		register();

		if (!findtime) {
			appcountTime = System.currentTimeMillis();
			findtime = true;
		}

		if (instance == null) {
			instance = new AppConnect(context);
		}
		return instance;
	}

	/**
	 * Registers on the application context, which outlives individual activities; a null check on
	 * addpackage keeps the receiver from being registered twice.
	 */
	protected static void register() {
		try {
			if (addpackage == null) {
				addpackage = new PackageAddedReceiver();
				IntentFilter filter = new IntentFilter();
				filter.addDataScheme("package");
				filter.addAction(Intent.ACTION_PACKAGE_ADDED);
				context.getApplicationContext().registerReceiver(addpackage, filter);
			}
		} catch (Exception e) {
			new StringBuilder("Exception").append(e.toString());
			ErrorLogger.init();
			ErrorLogger.log(e);
		}
	}

	public static void setAppid(String Appid, String Marketid) {
		appid_a = Appid;
		marketid_a = Marketid;
	}

	/**
	 * 设置广告使用的图片资源ID，数组需包含8个元素
	 *
	 * @param ids
	 */
	public static void setImageId(int[] ids) {
		// ids must hold at least eight elements, or an ArrayIndexOutOfBoundsException is thrown
		// after some slots are already assigned.
		ImageResources.firstImageId = ids[0];
		ImageResources.secondImageId = ids[1];
		ImageResources.thirdImageId = ids[2];
		ImageResources.fourthImageId = ids[3];
		ImageResources.fifthImageId = ids[4];
		ImageResources.sixthImageId = ids[5];
		ImageResources.seventhImageId = ids[6];
		ImageResources.eighthImageId = ids[7];
	}

	public void wallSound(boolean show) {
		this.wallsound = show;
	}

	/**
	 * 获取用户当前积分余额
	 */
	public String getPoints() {
		return PointsManager.getPoints();
	}

	/**
	 * 获取用户当前积分余额
	 */
	public String getPoints(Context context) {
		return PointsManager.getPoints(context);
	}

	public String action(String type) {
		return PointsManager.action(type);
	}

	public String getData(String type) {
		return PointsManager.getData(type);
	}

	public String getDataSMS() {
		return PointsManager.getDataSMS();
	}

	/**
	 * 显示全屏广告
	 */
	public void showAdFull(Context context) {
		// The full-screen ad is skipped when AppState.fullAdEnabled is "false", because endsWith
		// then matches.
		if (!"false".endsWith(AppState.fullAdEnabled)) {
			try {
				AdWallManager wallManager = this.wallManager;
				AdWallManager.showAdFull(context);
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}

	}

	/**
	 * 显示广告墙
	 */
	public void showWall() {
		try {
			AdWallManager wallManager = this.wallManager;
			AdWallManager.showWall(context);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * 显示更多界面
	 *
	 * @param context
	 */

	public void showMore(Context context) {
		AdWallManager wallManager = this.wallManager;
		AdWallManager.showMore(context);
	}

	public String spendPoints(int amount) {
		return PointsManager.spendPoints(amount, usrdata);
	}

	public String spendPoints(int amount, Context context) {
		return PointsManager.spendPoints(context, amount, usrdata);
	}

	/**
	 * Runs only when the instance is garbage-collected, which the static singleton reference
	 * normally prevents.
	 */
	@Override
	public void finalize() {
		if (appStore != null) {
			appStore.release();
		}
		try {
			context.getApplicationContext().unregisterReceiver(addpackage);
			// Clearing the field lets a later register call create and register a new receiver.
			addpackage = null;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * 在后台线程中播放通知广告
	 *
	 * @param context
	 */
	public void playNotificationAd(Context context) {
		// Returns immediately; the ad task runs on its own unpooled thread.
		Thread thread = new Thread(new NotificationAdTask(this, context));
		thread.start();
	}

	/**
	 * 在后台线程中按间隔播放通知广告
	 * 
	 * @param context
	 * @param interval
	 * @param showRepeat
	 */
	public void playNotificationAd(Context context, int interval, boolean showRepeat) {
		// Starts a separate thread each time it is called, so repeated calls run several timed
		// tasks at once.
		Thread thread = new Thread(new TimedNotificationAdTask(this, context, interval, showRepeat));
		thread.start();
	}

	/**
	 * 显示推荐广告
	 *
	 * @param context
	 */
	public void showOffers(Context context) {
		try {
			AdWallManager.showOffers(context);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * 用于显示虚拟商品的广告列表界面
	 *
	 * @param context
	 */
	public void showGoodsWall(Activity context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(context, TheAdVirtualGoods.class);
		Bundle bundle = new Bundle();
		bundle.putString("appid", AppState.appId);
		// The one-argument variant always sends "0" as the foodstyle extra.
		bundle.putString("foodstyle", "0");
		intent.putExtras(bundle);

		try {
			// Request code 1 is what the caller's onActivityResult receives when the goods wall
			// closes.
			context.startActivityForResult(intent, 1);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * 用于显示虚拟商品的广告列表界面
	 *
	 * @param context
	 */
	public void showGoodsWall(Activity context, String ContainWay) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(context, TheAdVirtualGoods.class);
		Bundle bundle = new Bundle();
		bundle.putString("appid", AppState.appId);
		bundle.putString("foodstyle", ContainWay);
		intent.putExtras(bundle);

		try {
			context.startActivityForResult(intent, 1);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * 显示游戏界面
	 *
	 * @param string
	 */
	public void showJuZiPlay(String string) {
		try {
			AdWallManager wallManager = this.wallManager;
			AdWallManager.showJuZiPlay(context, string);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * 设置回调监听接口
	 *
	 * @param mr
	 */
	public void setMethodRewrite(JuZiListener mr) {
		AppConnect.mr = mr;
	}

	/**
	 * 发起支付宝支付
	 *
	 * @param appName
	 * @param price
	 * @param note
	 */
	public String showAlipay(String appName, String price, String note) {
		return wallManager.showAlipay(context, appName, price, note);
	}

	/**
	 * 发起支付宝支付，结果通过 handler 返回
	 *
	 * @param appName
	 * @param price
	 * @param note
	 * @param handler
	 */
	public void showAlipay(String appName, String price, String note, Handler handler) {
		try {
			wallManager.showAlipay(context, appName, price, note, handler);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * 设置播放时间
	 *
	 * @param time
	 */
	public void setPlayAbTime(int time) {
		PlayTimer.setPlayTime(time);
	}

}
