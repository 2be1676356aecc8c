/*
 * Shows one offer passed in the wall_list_data extra and carries out its install-or-open action.
 * bindOffer fills the views and copies the offer's ids into fields that the listeners and helper
 * tasks receive through this activity. onActionClicked stores the offer JSON under the package
 * name in "vsads". When the package is missing, it starts or waits on an APK download; when the
 * package is present, it launches the package and may report an activation. Downloads go to
 * ApkDownloadTask2 with a notification keyed by the numeric app id.
 */
package com.vk.adplatform;

import com.velteto.R;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Timer;

import org.json.JSONStringer;

public class VsWallOffersListDetailActivity extends Activity {

	private TextView nameText;
	private Button downloadButton;
	private ImageView iconImage;
	private TextView sizeText;
	private TextView titleText;
	private ImageView screenshotImage;
	private TextView statusText;
	private RelativeLayout actionLayout;
	private TextView actionText;
	private TextView installedText;
	private TextView descText;
	ImageLoader imageLoader;
	private Gallery gallery;
	private TextView versionText;
	String [] screenshotUrls;
	String appId = "";
	String trackId = "";
	String appName = "";
	String packageName = "";
	String downloadUrl = "";
	int points = 0;
	/**
	 * Replaced by the offer's status in bindOffer. A value of 3 makes isActionAllowed skip the
	 * "in" check.
	 */
	private int fromType = 2;
	String storagePath = "";
	private ActivityClickListener clickListener = new ActivityClickListener(this);
	private AdCallback statusTracker;
	private OfferItem offer;
	Notification notification;
	NotificationManager notificationManager;
	Context context;
	PendingIntent pendingIntent;
	Timer timer;
	Handler handler = new Handler();
	final Runnable installWaitRunnable = new ClickReportTask(this);
	final Runnable openAppRunnable = new PointsHintTask(this);
	final Runnable progressRunnable = new DownloadStartedToastTask(this);
	final Runnable activeRunnable = new AlreadyDownloadingToastTask(this);
	final Runnable errorRunnable = new InstalledToastTask(this);
	final Runnable notifyRunnable = new InstalledReportTask(this);
	
	private void bindOffer(){
		Intent intent = getIntent();
		// If this is null, the views keep their layout text and the id fields keep their empty
		// defaults.
		offer = (OfferItem) intent.getSerializableExtra("wall_list_data");
		// A clicked value of 1 also runs installWaitRunnable through loadDetail further down.
		int type = intent.getIntExtra("clicked", 0);
		nameText 		= (TextView)findViewById(R.id.offerTitle);
		downloadButton  = (Button) findViewById(R.id.wall_detail_btn_back);
		iconImage 		= (ImageView) findViewById(R.id.offerIcon);
		sizeText 		= (TextView)findViewById(R.id.offerSize);
		titleText 		= (TextView)findViewById(R.id.offerTipTitle);
		screenshotImage = (ImageView) findViewById(R.id.screenImage);
		statusText 		= (TextView)findViewById(R.id.offerPoint);
		actionText		= (TextView)findViewById(R.id.actionText);
		actionLayout    = (RelativeLayout)findViewById(R.id.wall_detail_download_layout);
		descText 		= (TextView)findViewById(R.id.appDesc);
		gallery 		= (Gallery) findViewById(R.id.pictureGallery);
		versionText 	= (TextView)findViewById(R.id.appVersion);
		installedText   = (TextView)findViewById(R.id.offerInstalled);
		imageLoader 	= new ImageLoader(this, R.drawable.ad_back);
		if (offer != null){
			nameText.setText(offer.getAppName());
			imageLoader.displayImage(offer.getIconUrl(), iconImage);
			titleText.setText(offer.getSimpleDesc());
			sizeText.setText("大小："+offer.getAppSize());

			// Status 3 shows the deferred points text instead of the offer's own point text. In
			// both branches an installed package switches the action to the already-installed
			// label.
			if (3 == offer.getStatus()){
				statusText.setText(this.getString(R.string.offer_point_deffered));
				if (!isPackageInstalled(offer.getPackageName())){
					actionText.setText(this.getString(R.string.action_install_and_play_deffered));
				}else{
					actionText.setText(this.getString(R.string.action_alreay_installed));
				}
			}else{
				if (!isPackageInstalled(offer.getPackageName()) ){
					statusText.setText(offer.getPointDesc());
					actionText.setText(this.getString(R.string.action_install_and_play));
				}else{
					statusText.setText("");
					actionText.setText(this.getString(R.string.action_alreay_installed));
				}
			}		
			descText.setText(offer.getDetailDesc());
			versionText.setText("版本："+offer.getVersion());
			appId =offer.getAppId()+"";
			packageName =offer.getPackageName();
			downloadUrl =offer.getDownloadUrl();
			points =offer.getPoints();
			screenshotUrls = offer.getPicUrl().split(",");
			// getName keeps only the last path segment, so a name such as "a/b" becomes "b".
			appName = new File(offer.getAppName()).getName(); // names the APK file, kept inside the download folder
			trackId = offer.getTrackId();
			// An empty track id is replaced by the app id text; a null one is left as it is.
			if ("".equals(trackId))
				trackId = offer.getAppId()+"";
			fromType =offer.getStatus();
			if (isPackageInstalled(packageName))
				installedText.setText(this.getString(R.string.offer_installed_indicator));
		}
		gallery.setAdapter(new GalleryAdapter(this, this));
		downloadButton.setOnClickListener(clickListener);
		actionLayout.setOnClickListener(clickListener);
		if (1 == type){
			loadDetail();
		}
		statusTracker = PointsManager.listener;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}else{
			storagePath = getFilesDir().getPath();
		}
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download_done;
        notification.tickerText = this.getString(R.string.info_prepare_download);
		Intent notificationIntent = new Intent();
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // FLAG_IMMUTABLE stops the empty intent from being filled in by whoever fires it.
        pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		
        notificationManager =
                (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * The fields are set before notifyRunnable is started, so a task that reads them sees this
	 * offer.
	 */
	void startDownload(int from, String id, String name, String trackid){
		appId = id;
		appName = name;
		trackId = trackid;
		ProgressHelper.show(this, notifyRunnable, false, getResources().getString(R.string.info_loading_data));
	}

	void onActionClicked(Context context){
		try{
		// VsService later parses this JSON by these same keys, so renaming a key breaks that
		// parse. The from value is always 0 here.
		String value = new JSONStringer()
		.object()
			.key("app_id").value(appId)
			.key("app_name").value(appName)
			.key("track_id").value(trackId)
			.key("from").value(0)
			.key("point").value(points)
		.endObject()
		.toString();

		PreferenceStore prefs = new PreferenceStore(this.context, "vsads");
        // Keyed by package name so that VsPackageReceiver and VsService find it when that package
        // is added.
        prefs.putString(packageName, value);
		// 1 means not installed and 3 means installed, and the value picks the branch below.
		int result = 0;
		if (isPackageInstalled(packageName)) {
			result = 3;
		} else {
			result = 1;
		}

		if (result == 0) {
			startDownloadTask(downloadUrl, appId, appName, packageName, points, trackId);
		} else if (result == 1){
			// An APK already in the vs folder is checked against the download times in
			// "vsAppStats" to tell a finished download from one still running.
			if (isApkDownloaded(appName)){
				PreferenceStore prefs2 = new PreferenceStore(this.context, "vsAppStats");
				long l = prefs2.getLong(appName+"dFinishTime");
				long l2 = prefs2.getLong(appName+"dStart");
				
				// With no finish time recorded, a start more than 50 seconds ago counts as stale.
				// For example, a start 60000 ms ago gives 60000 > 50000, so a new download begins;
				// a more recent start posts activeRunnable instead.
				if (l == 0) {
					if (System.currentTimeMillis()-l2 > 50*1000)
						startDownloadTask(downloadUrl, appId, appName, packageName, points, trackId);
					else{
						handler.post(activeRunnable);
					}
				}else{
					// A recorded finish time means the file is complete, so the code goes to
					// waitForInstall instead of starting a new download.
					waitForInstall(appName);
				}
			}else{
				startDownloadTask(downloadUrl, appId, appName, packageName, points, trackId);
			}
		} else {
			// When the package is installed, the code posts errorRunnable and opens the app. It
			// then reports an activation at most once per 60 seconds per app id, sharing the
			// "vsactive" time with the service and timer paths.
			handler.post(errorRunnable);
			launchApp(packageName);
			PreferenceStore prefs2 = new PreferenceStore(this.context, "vsactive");
			int i = prefs2.getInt(appId+"actcount");
			long l = prefs2.getLong(appId+"acttime");
			if (System.currentTimeMillis()-l >= 60 * 1000) {
				PreferenceStore prefs3 = new PreferenceStore(this.context, "vsactive");
				// The time is saved before the report thread starts, so a failed report still
				// blocks further reports for a minute.
				prefs3.putLong(appId+"acttime", System.currentTimeMillis());
				// The package name, not appId, is passed as the id argument.
				reportActive(context, packageName, i, trackId);
			}
		}
		}catch (Exception e){
			Log.e("VsWallOffersListDetail", "offer action failed", e);
		}
	}

	private void reportActive(Context context, String id, int cCount, String offerTrackId) {
		ActivationReportTask rTask = new ActivationReportTask(this, context, id, cCount, offerTrackId);
		Thread rThrd = new Thread(rTask);
        rThrd.start();
	}

	final void startDownloadTask(String downloadUrl, String appId, String appName, String packageName, int points, String trackId) {
		notification.setLatestEventInfo(this, "准备下载",
                "接收数据中,即将下载" + appName, pendingIntent);
		// The notification id is the numeric app id, so "123" posts under id 123. A non-numeric
		// appId makes Integer.valueOf throw before any download starts, and onActionClicked's
		// catch then logs it.
		notificationManager.notify(Integer.valueOf(appId),
                notification);
		ApkDownloadTask2 dTask = new ApkDownloadTask2(this, downloadUrl, Integer.valueOf(appId), appName, packageName, points, trackId);
        dTask.start();
	}
	
	/**
	 * Status 3 always allows the action. Otherwise only an "in" flag of exactly 1 in "vsads"
	 * blocks it.
	 */
	final boolean isActionAllowed(Context context, String packageName){
		if (3 == fromType)
			return true;
		PreferenceStore prefs = new PreferenceStore(context, "vsads");
		int criteria = prefs.getInt("in"+packageName);
		if (1 ==criteria){
			return false;
		}else{
			return true;
		}
	}

	boolean isPackageInstalled(String packagename) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	private void loadDetail(){
		ProgressHelper.show(this, installWaitRunnable, false, getResources().getString(R.string.info_loading_data));
	}

	/**
	 * Looks for appName.apk in the vs folder of external storage, the same path that installApk
	 * opens.
	 */
	private boolean isApkDownloaded(String appName) {
		File f = new File(Environment.getExternalStorageDirectory(), "/vs/" + appName + ".apk");
		return f.exists();
	}

	/**
	 * Runs ApkDownloadTask on its own thread so that the click handler returns at once.
	 */
	private void waitForInstall(String appName){
		ApkDownloadTask dTask = new ApkDownloadTask(this, appName);
        Thread dThrd = new Thread(dTask);
        dThrd.start();
	}

	/**
	 * Uses the same vs path that isApkDownloaded checks, with the package-archive MIME type so
	 * that the system installer handles the file.
	 */
	final void installApk(String appName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri
				.fromFile(new File(Environment.getExternalStorageDirectory(), "/vs/" + appName + ".apk"));
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Returns quietly when the package has no launcher activity, because getLaunchIntentForPackage
	 * then returns null.
	 */
	private void launchApp(String packageName) {
		PackageManager pm = getPackageManager();
		Intent startApk = pm.getLaunchIntentForPackage(packageName);
		if (startApk == null)
			return;
		startApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startApk);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.offerdetail);
		// context must be set before bindOffer wires the click listeners, because onActionClicked
		// reads this field.
		context = this;
        bindOffer();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
