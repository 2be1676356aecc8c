/*
 * Entry point of the offer-wall SDK, kept as a static singleton with two PointsManager instances
 * and a static application Context that the background tasks read. Constructors pass credentials
 * to RequestBuilder.build, and getInstance rebuilds the singleton from the "vsinitparams"
 * preferences when none exists. fetchWallUpdate runs WallUpdateTask on a new thread. startPolling
 * records the context and schedules InitPollTask on a Timer, which then launches FetchAdsTask.
 */
package com.vk.adplatform;

import android.content.Context;

import java.util.Timer;

/**
 * 积分墙接口。
 */
public final class AdSdk {

    private static AdSdk instance = null;
    private static PointsManager adManager = null;
    public static boolean flag = true;
    /**
     * Set by FetchAdsTask: true when the ad list request reports success, false when it reports
     * any other status.
     */
    boolean active = true;
    private static PointsManager adClose;
    /**
     * Read by the timer and download tasks as AdSdk.appContext. It stays null until startPolling
     * assigns it, so those tasks depend on startPolling having run first.
     */
    static Context appContext;

    /**
     * 初始化application中需要的参数
     */
    public AdSdk(Context context,
                                String app_code, String app_key) {
        RequestBuilder.build(context, app_code, app_key, null);
    }
    /**
     * 初始化application中需要的参数
     */
    private AdSdk(Context context, String app_code,
                                String app_key, String channel_id, String point_user_id) {
        RequestBuilder.build(context, app_code, app_key, channel_id, point_user_id);
    }



    /**
     * 获取单例，未初始化时使用已保存的参数初始化。
     */
    public static AdSdk getInstance(Context context) {
        // Lazy initialization from saved parameters; any missing value becomes an empty string
        // before initWithParams runs.
        if (instance == null) {
            PreferenceStore preferenceStore = new PreferenceStore(context, "vsinitparams");
            String app_code = preferenceStore.getString("app_code");
            String app_key = preferenceStore.getString("app_secretkey");
            String channel_id = preferenceStore.getString("channel_id");

            String point_user_id = preferenceStore.getString("point_user_id");


            app_code = app_code == null ? "" : app_code;
            app_key = app_key == null ? "" : app_key;
            channel_id = channel_id == null ? "" : channel_id;
            point_user_id = point_user_id == null ? "" : point_user_id;
            initWithParams(context, app_code, app_key, channel_id, point_user_id);
        }
        return instance;
    }


    /**
     * 使用传入的参数初始化单例及积分管理器。
     */
    public static void initWithParams(Context context, String app_code,
                                      String app_key, String channel_id, String point_user_id) {
        // Each call replaces the singleton and both managers, dropping the previous instances.
        instance = new AdSdk(context, app_code, app_key, channel_id, point_user_id);
        adManager = new PointsManager(context);
        adClose = new PointsManager(context);
    }

    /**
     * 初始化积分墙广告
     */

    public static boolean init(Context context,
                               String app_code, String app_key) {
        // Returns false in every case, so the result carries no success information.
        instance = new AdSdk(context, app_code, app_key);
        adManager = new PointsManager(context);
        adClose = new PointsManager(context);
        return false;
    }

    /**
     * 在后台线程中请求积分墙更新信息
     */

    public  void fetchWallUpdate(Context context, long delay, EventReporter callback) {
        // The request starts at once on a new thread, and callback is invoked from that thread.
        WallUpdateTask task=new WallUpdateTask(this,context,callback);
        new Thread(task).start();

    }


    /**
     * 获取积分，结果通过回调返回。
     */
    public void loadAds(final Context context,
                        final AdCallback callback) {
        // adManager is set only by init, initWithParams or getInstance, so one of them must run
        // before this call.
        adManager.getPoints(context, callback);

    }

    /**
     * 按指定数量处理积分，结果通过回调返回。
     */
    public void loadAdsWithCount(final Context context,
                                 final AdCallback callback, int point) {
        adManager.spendPoints(context, callback, point);
    }

    /**
     * 定时检查初始化参数，并拉取广告数据
     */
    public void startPolling(Context context) {
        // The field is static, so this context is shared by every instance and by the background
        // tasks.
        this.appContext = context;
        final Timer timer = new Timer();
        InitPollTask task=new InitPollTask(this,timer);
        // The task first runs after 50 ms and then every 50 ms, until it cancels this timer once a
        // secret key is stored.
        timer.schedule(task, 50L, 50L);
    }
}
