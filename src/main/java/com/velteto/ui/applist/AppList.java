/*
 * Activity that shows a list of apps fetched from a server and lets the user download and install
 * one. onResume loads the list once per instance through AppListLoader and AppListUpdater, which
 * fill the adapter and start an AssetSyncTask for each item. Tapping an item opens a confirm
 * dialog, and action code 4 in onResult downloads that item's APK with ApkDownloadTask.
 * ApkDownloadTask then calls installDownloadedApk, which reports through AppListDownloader,
 * changes the file mode and launches the system installer. Fields such as loading, appId, items
 * and adapter are shared with the helper classes in this package.
 */
package com.velteto.ui.applist;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.device.store.AdRepository;
import com.velteto.app.AppConfig2;
import com.velteto.app.AppListAdapter;
import com.velteto.app.AppListData;
import com.velteto.app.AppListView;
import com.velteto.app.AssetSyncTask;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class AppList extends Activity implements ResultListener {

	AppListView listView;
	AppListAdapter adapter;
	ArrayList items;
	Context context;
	Button refreshButton;
	Button closeButton;
	ProgressDialog loadingDialog;
	private ProgressDialog progressDialog;
	private PreferenceStore prefs;
	Handler handler = new Handler();
	/**
	 * True from the start of AppListLoader.run until AppListUpdater finishes; ItemClickListener
	 * ignores taps while it is set.
	 */
	boolean loading = false;
	/**
	 * Static so AppListUpdater can reset it. onCreate sets it false so each new instance loads
	 * once, and a reset after an empty or failed load makes the next onResume try again.
	 */
	public static boolean dataLoaded = false;
	String memberId = "";
	/**
	 * Id of the item being downloaded; downloadItem sets it and AppListDownloader sends it.
	 */
	int appId = 0;
	/**
	 * Kept because onResult receives only the dialog's action code, not the tapped position.
	 */
	private int selectedPosition = 0;
	
	/**
	 * Copies the item's fields into an AppConfig2 and runs an AssetSyncTask for it as a daemon,
	 * without waiting for it.
	 */
	void startAppTask(AppListData app) {
		AppConfig2 config = new AppConfig2(app.getId(), app.getIconUrl(), app.getImageFile(), app.getCallUrl(), app.getCallFile(), app.getEndUrl(), app.getEndFile(), app.getVersion());
		AssetSyncTask session = new AssetSyncTask(context, null, config, true);
		session.setDaemon(true);
		session.start();
	}
	
	/**
	 * An ACTION_VIEW intent with the package-archive MIME type hands the file to the system
	 * installer. If startActivity throws, for example when no activity handles the intent, a toast
	 * is shown instead.
	 */
	private void openApkInstaller(File file) {
		Uri packageURI = Uri.fromFile(file);
		try {
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.setDataAndType(packageURI, "application/vnd.android.package-archive");
			startActivity(installIntent);
		} catch (Exception ex) {
			ToastUtils.showToast(this, getString(R.string.error_occured));
		}
	}
	
	private void downloadApk(String url) {
		ApkDownloadTask task = new ApkDownloadTask(this);
		task.execute(new String[]{url});
	}
	
	final void reportUsage() {
		new AdRepository(context).selectNextAd();
	}

	final void showActionDialog(int position) {
		selectedPosition = position;
		ConfirmDialog dlg = new ConfirmDialog(this);
		dlg.setListener(this);
		dlg.show();
		// Action code 4 given here is the case that onResult handles.
		dlg.setContent(getString(R.string.installmessage2), getString(R.string.info), getString(R.string.download), getString(R.string.download_cancel), true, true, 4, 0);
	}
	
	/**
	 * Called by ApkDownloadTask after a complete download; the path must match the "install.apk"
	 * name it writes with openFileOutput.
	 */
	final void installDownloadedApk() {
		// Reports the download through AppListDownloader, which reads the appId that downloadItem
		// set before the download began.
		ProgressTask.runWithProgress(this, syncTask);
		String apkPath = new StringBuilder(String.valueOf(getFilesDir().getAbsolutePath())).append("/").append("install.apk").toString();
		File file = new File(apkPath);
		// openFileOutput in MODE_PRIVATE leaves the file readable only by this app. If the mode
		// change fails, the error is only printed and the installer is opened anyway.
		try {
			// 0644, so that the package installer can read the file
			setFilePermissions(file, 420);
		} catch (Exception e) {
			e.printStackTrace();
		}
		openApkInstaller(file);
	}

	/**
	 * Built once per activity; the Runnable in this field reports a finished download, and
	 * loadTask fetches the list.
	 */
	final Runnable syncTask = new AppListDownloader(this);

	final Runnable loadTask = new AppListLoader(this);

	/**
	 * Any exception, such as a bad position or a failed cast, ends in a toast instead of a crash.
	 */
	private void downloadItem(int position) {
		try {
			AppListData item = (AppListData) adapter.getItem(position);
			appId = item.getId();
			downloadApk(item.getDownloadUrl());
		} catch (Exception e) {
			ToastUtils.showToast(this, getString(R.string.error_occured));
		}
	}

	/**
	 * Looks up the static setPermissions(String, int, int, int) and invokes it with a null
	 * receiver, passing -1 for the last two ints. Reflection exceptions go to the caller, which
	 * prints them.
	 */
	public int setFilePermissions(File file, int mode) throws ClassNotFoundException,
	IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// android.os.FileUtils is a hidden API, so it is reached by reflection
		Class fileUtils = Class.forName("android.os.FileUtils");
		java.lang.reflect.Method setPermissions = fileUtils.getMethod("setPermissions",
				String.class, int.class, int.class, int.class);

		return (Integer) setPermissions.invoke(null, file.getAbsolutePath(), mode, -1, -1);
	}

	/**
	 * Clearing first keeps a refresh from duplicating rows. The dialog is kept in a field so
	 * onStop and ItemClickListener can dismiss it.
	 */
	public void loadAppList() {
		adapter.clear();
		loadingDialog = ProgressTask.runWithProgressMessage(this, loadTask, getResources().getString(R.string.loading_apps_s));
	}

	@Override
	public void onResult(int action) { 
		switch (action) {
			case 4: downloadItem(selectedPosition); break;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appwall);
		dataLoaded = false;
		context = this;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		listView = new AppListView(this);
		adapter = new AppListAdapter(this);
		listView.setScrollingCacheEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnDataSelectionListener(new ItemClickListener(this));
		LinearLayout layout = (LinearLayout)findViewById(R.id.applist_container);
		layout.addView(listView, params);
		refreshButton = (Button)findViewById(R.id.bAppRefresh);
		closeButton = (Button)findViewById(R.id.bAppClose);
		closeButton.setOnClickListener(new FinishClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		prefs = new PreferenceStore(context);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is set right after the load starts, so returning to the activity does not
		// reload unless AppListUpdater has reset it.
		if (!dataLoaded) {
			loadAppList();
			dataLoaded = true;
		}
	}
	
	@Override
	protected void onStop() {
        super.onStop();
		// Dismisses the loading dialog when the activity leaves the screen, so it is not left
		// showing.
		if (loadingDialog != null) loadingDialog.dismiss();
	}

    /**
     * Builds a progress dialog for id 0; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 0: {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getResources().getString(R.string.loading_please_wait));
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setCancelable(false);
				progressDialog.show();
				dialog = progressDialog;
				break;
			}
		}
		return dialog;
	}
}
