/*
 * Shows the points wall's app list and drives the flow around it: fetching the list, turning an
 * item click into a download address, downloading and installing the APK, and confirming points on
 * each resume. Network work runs in three Runnables through ProgressTask, and results come back as
 * what-codes to the shared handler, which calls back into downloadApk or onDownloadFinished. The
 * package-private fields are shared state that those helper classes read and write directly, so
 * openItem must set downloadUrl and postParams before it starts downloadRunnable. A partial wake
 * lock is held from creation until onDestroy.
 */
package com.velteto.wall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;
import com.velteto.util.net.MacAddress;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallActivity extends Activity
{
   /**
    * Resolved under the external storage root only when it is mounted; otherwise initViews uses
    * the app's internal files directory and this path is not used.
    */
   public static String downloadPath = "app/download/"; // 保存下载APK文件的相对路径
   RelativeLayout loadingLayout; // 载入框
   ListView listView; // 列表
   WallListAdapter adapter; // 列表适配器
   private PreferenceStore memberInfo; // 存放用户信息
   String imei; // 手机IMEI
   String imsi; // 手机IMSI
   private PowerManager.WakeLock wakeLock; // 唤醒锁
   private LinearLayout footerView;// "向该应用详细介绍"
   private TextView footerText;// "向该应用详细介绍"

   private WallClickListener clickListener = new WallClickListener(this);
   List apps = new ArrayList();// 应用列表的实体
   File saveDir = null; // 保存下载文件的路径
   /**
    * Set by downloadApk before each download and read by ApkDownloadTask and onDownloadFinished;
    * there is one such field, so it always names the file of the latest download started.
    */
   File apkFile = null; // 提交过来的APK地址
   String downloadUrl; // 点击某个应用item后，保存对应下载应用的接口地址
   String postParams = "";// 点击某个应用item后，保存并计算出来的POST参数
   private int state = 0; // 状态
   private int clickedPosition = -1;// 用户点击类表的哪一个位置
   /**
    * Cleared when a download finishes and set once the server answers a confirmation, so
    * confirmPoint posts again only after a new download or while no answer has arrived.
    */
   boolean pointConfirmed = false; // 用来标记积分保存的情况
   /**
    * Keyed by download URL; WallMessageHandler's progress case reads and removes entries here and
    * in progressDialogs together.
    */
   Map downloadTasks = new HashMap();// 保存该页面的下载任务
   Map progressDialogs = new HashMap();// 下载的进度条

   /**
    * 获取积分墙应用列表的Runnable
    */
   final Runnable fetchRunnable = new WallListFetcher(this);

   /**
    * 确认所得积分的Runnable
    */
   final Runnable confirmRunnable = new WallPointConfirmer(this);

   /**
    * 点击某个应用，向服务器请求下载地址的Runnable
    */
   final Runnable downloadRunnable = new WallDownloadRequester(this);

   /**
    * 消息响应句柄， 根据what字段进行分类响应
    */
   Handler handler = new WallMessageHandler(this);

   /**
    * 初始化UI界面
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.wall_main);
      initViews();
   }

   /**
    * 初始化UI界面
    */
   private void initViews() {
      // 绑定listener
      findViewById(R.id.btn_back).setOnClickListener(clickListener); // 返回
      findViewById(R.id.btn_refresh).setOnClickListener(clickListener); // 刷新列表
      listView = (ListView) findViewById(R.id.wall_list); // listView
      // 获取loading
      loadingLayout = (RelativeLayout) findViewById(R.id.loading_wall_app);
      state = 0;
      adapter = new WallListAdapter(this); // 创建适配器
      // 添加footView "向该应用详细介绍"
      footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.wall_list_footer, null);
      footerText = (TextView) footerView.findViewById(R.id.wall_list_footer_text);
      // 设置listView属性
      listView.addFooterView(footerView);
      // The footer is added before setAdapter, the order ListView requires on older Android
      // versions.
      listView.setAdapter(adapter);
      // 获取机器注册信息
      TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
      // getDeviceId and getSubscriberId can return null; both are normalised to "" below so
      // request parameters built by string concatenation never contain the text null.
      imei = telephonyManager.getDeviceId(); // IMEI
      imsi = telephonyManager.getSubscriberId(); // IMSI
      if (imei == null || "".equals(imei))
         imei = "";
      if (imsi == null || "".equals(imsi))
         imsi = "";

      memberInfo = new PreferenceStore(this);

      // 绑定ListListener
      listView.setOnItemClickListener(new WallItemClickListener(this));
      footerText.setOnClickListener(new WallDescOpener(this));

      // 生成下载文件路径
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
         saveDir = new File(Environment.getExternalStorageDirectory(), downloadPath);
      else
         saveDir = getFilesDir();

      // Starts the list request at once; its result reaches the list through WallListUpdater on
      // the UI thread.
      loadWallList();

      // 保持CPU运行
      PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
      // A partial wake lock keeps the CPU running with the screen off; it is released only in
      // onDestroy.
      wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WallActivity");
      wakeLock.acquire();
   }

   /**
    * 点击某个应用项的响应函数
    * 
    * @param position
    */
   void openItem(int position) {
      // The check skips the footer row, whose position equals apps.size(); with 5 apps the footer
      // is position 5.
      if (position < apps.size()) {
         String url = ((WallApp) apps.get(position)).getApkUrl();

         if (((WallApp) apps.get(position)).getState() == 0) { // 点击条目不可用
            ToastUtils.showToast(this, ((WallApp) apps.get(position)).getDescription());
         } else { // 点击条目可用
            if (null != url && !"".equals(url)) {
               // 如果APKUrl中含有".apk" 即启动下载线程进行下载，否则先向积分墙发送请求数据，内容为下载地址
               if (url.contains(".apk")) {
                  downloadApk(url);
               } else {
                  // 此处为点击items后计算url参数的部分
                  String[] split = url.split("[?]");
                  // User id, app id, IMSI, simulator flag and a literal 0 joined by |; e.g. user
                  // 42, app 7 and an empty IMSI on a real device give 42|7||0|0.
                  String pridata = memberInfo.getUserId() + "|" + ((WallApp) apps.get(position)).getId() + "|" + imsi + "|" + getSimulatorFlag() + "|" + "0";
                  downloadUrl = split[0];
                  clickedPosition = position;
                  // The query after ? is kept and device fields are appended; e.g. h/p?a=1 posts
                  // to h/p with a=1&imei=..., and a URL without ? gives a body starting with
                  // &imei=.
                  postParams = (split.length > 1 ? split[1] : "") + "&imei=" + imei + "&pridata=" + pridata + "&mac=" + MacAddress.formatMac(MacAddress.readMac(this)) + "&target=0";
                  // WallDownloadRequester reads downloadUrl and postParams assigned just above, so
                  // they must be set before this call.
                  ProgressTask.runWithProgressDialog(this, downloadRunnable, true, getResources().getString(R.string.processing));
               }
            }
         }
      }
   }

   private void installApk(File file) {
      Uri uri = Uri.fromFile(file);
      try {
         Intent intent = new Intent(Intent.ACTION_VIEW);
         String type = "application/vnd.android.package-archive";
         // The package-archive MIME type sends the file URI to the installer; if no activity can
         // be started, an error toast is shown instead.
         intent.setDataAndType(uri, type);
         startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
         ToastUtils.showToast(this, getResources().getString(R.string.error_occured));
      }
   }

   /**
    * 由积分墙返回的地址下载APK
    * 
    * @param url
    */
   void downloadApk(String url) {
      String[] downloadUrl = url.split("/");
      // The file name is the URL's last path segment; e.g. h/files/game.apk is saved as game.apk
      // inside saveDir.
      apkFile = new File(saveDir.getPath(), downloadUrl[downloadUrl.length - 1]);
      // Each call starts a new task with its own progress dialog.
      new ApkDownloadTask(this).execute(new String[] { url });
   }

   /**
    * 加载积分墙列表
    */
   final void loadWallList() {
      // WallListUpdater reverses both visibility changes once the fetch returns.
      loadingLayout.setVisibility(View.VISIBLE);// 提示文字显示
      listView.setVisibility(View.GONE);// 应用列表隐藏
      ProgressTask.runWithProgressDialog(this, fetchRunnable, false, getResources().getString(R.string.processing));
   }

   /**
    * 确认是否可以得到积分
    */
   private void confirmPoint() {
      if (!pointConfirmed)
         ProgressTask.runWithProgressDialog(this, confirmRunnable, true, getResources().getString(R.string.processing));
   }

   /**
    * 下载完成后自动安装
    */
   final void onDownloadFinished() {
      // Reset so the next onResume, typically on return from the installer, confirms points again.
      pointConfirmed = false;
      File file = apkFile;

      try {
         // 0644 is octal: owner read-write and everyone else read-only, so the installer can read
         // a file placed in the app's private files directory.
         int chmod = 0644;
         // A failed permission change is only logged; the install is attempted anyway.
         setFilePermissions(file, chmod);
      } catch (Exception e) {
         e.printStackTrace();
      }

      installApk(file);
   }

   final int getSimulatorFlag() {
      // Returns 1 when the IMEI is null or fifteen zeros, or the build model is sdk or google_sdk,
      // else 0.
      if (imei == null || imei.equals("000000000000000") || Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk"))
         return 1;
      return 0;
   }

   public int setFilePermissions(File file, int mode) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
         InvocationTargetException {
      // android.os.FileUtils is a hidden platform class, so it is reached by reflection; any
      // lookup or call failure comes out as one of the declared exceptions.
      Class<?> clazz = Class.forName("android.os.FileUtils");
      Method method = clazz.getMethod("setPermissions", String.class, int.class, int.class, int.class);
      // Passes -1 for both the uid and gid arguments and unboxes the Integer that setPermissions
      // returns.
      return (Integer) method.invoke(null, file.getAbsolutePath(), mode, -1, -1);
   }

   @Override
   protected void onDestroy() {
      if (wakeLock != null) {
         wakeLock.release();
         // Cleared after release so a second onDestroy call cannot release it twice.
         wakeLock = null;
      }
      super.onDestroy();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Runs on every return to the foreground, so a confirmation is sent whenever pointConfirmed
      // is still false.
      confirmPoint();
   }
}
