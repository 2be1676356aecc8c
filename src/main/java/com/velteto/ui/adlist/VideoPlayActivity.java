/*
 * Downloads the video named by the vurls extra, plays it from local storage in a full-screen
 * activity, and then submits a viewing record for the ad in ads_id. initViews chooses the storage
 * directory and starts VideoDownloadTask, whose result reaches handler, which starts
 * VideoPlayerStarter on success. Playback completion sends message 4, which runs submitTask under
 * a wait dialog, and the server reply or a failure finishes the activity. Position updates flow
 * from the player's timer through VideoProgressHandler to the seek bar and time text.
 */
package com.velteto.ui.adlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.CommonUtils;
import com.velteto.util.Md5Helper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoPlayActivity extends Activity implements ResultListener {
	/**
	 * Chosen in initViews: tmpDir under external storage when it is mounted, otherwise the app's
	 * internal files directory.
	 */
	private File storageDir = null;
	File videoFile = null;
	String fileName;
	String localDir;
	Context context;
	String videoUrls;
	ProgressDialog progressDialog;
	ProgressDialog waitDialog = null;
	SurfaceView surfaceView;
	SeekBar seekBar;
	TextView timeText;
	int adId;
	/**
	 * From the landscape extra; 0 requests landscape in onResume, any other value portrait.
	 */
	private int orientation = 0;
	/**
	 * True while the user drags the seek bar; VideoProgressHandler skips its updates then.
	 */
	boolean seeking = false;
	public static String tmpDir = "data/tmp/";
	String currentTime = "00:00:00";
	String totalTime = "00:00:00";
	/**
	 * Current date in the default time zone as yyyyMMdd, sent as issuedate by VideoPlaySubmitTask.
	 */
	static public String getTodayDate() {
		Date date = new Date();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(date);
	}

	/**
	 * Splits milliseconds into hours, minutes and seconds by subtracting the larger units first;
	 * for 3,725,000 ms that gives 1 hour, 2 minutes and 5 seconds, each passed through
	 * padTwoDigits.
	 */
	String formatTime(long timeInMillis) {
		int hour = (int) (timeInMillis / (1000 * 60 * 60));
		int minute = (int) ((timeInMillis - (1000 * hour * 60 * 60)) / (1000 * 60));
		int second = (int) ((timeInMillis - (1000 * hour * 60 * 60) - (1000 * minute * 60)) / 1000);
		
		return new StringBuilder()
		.append(CommonUtils.padTwoDigits(hour)).append(":")
		.append(CommonUtils.padTwoDigits(minute)).append(":")
		.append(CommonUtils.padTwoDigits(second)).toString();
	}
	private void initViews() {
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		seekBar = (SeekBar) findViewById(R.id.seek_bar);
		timeText = (TextView) findViewById(R.id.time_text);
		
		seekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));
		seekBar.setEnabled(false);
		seekBar.setClickable(false);
		seekBar.setFocusable(false);
		seekBar.setSelected(false);

		timeText.setText(currentTime + "/" + totalTime);
		
		
		seekBar.setOnTouchListener(new VideoPlayTouchListener(this));

		
		// Hidden until VideoPlayHandler gets message 3, which is sent once VideoPlayerStarter has
		// built the player controller.
		surfaceView.setVisibility(View.GONE);
		
		// Local file name derived from the trimmed URL with Md5Helper.md5; VideoDownloadTask
		// compares this file's length with the server size.
		fileName = Md5Helper.md5(videoUrls.trim());
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			storageDir = new File(Environment.getExternalStorageDirectory(), tmpDir);
		} else {
			storageDir = getFilesDir();
		}
		
		progressDialog.show();
		
		prepareAndDownload();
	}

	final void startPlayback() {
		// ======= player surface =======
		SurfaceView surfaceView = (SurfaceView) this.findViewById(R.id.surface);

		// ======= progress handler =======
		Handler progressHandler = new VideoProgressHandler(this);

		// ====== run it in a separate thread ======
		Thread playerStarter = new Thread(new VideoPlayerStarter(this, surfaceView, progressHandler));
		playerStarter.start();
	}
	private void prepareAndDownload() {

		try {
			// Creates the directory before the empty placeholder file; an IOException here
			// finishes the activity without starting a download.
			videoFile = new File(storageDir.getPath(), fileName);

			if (!storageDir.exists()) {
				storageDir.mkdirs();
			}
			localDir = storageDir.getPath();
			if (!videoFile.exists()) {
				videoFile.createNewFile();
			}
		} catch (IOException e) {
			this.finish();
			return;
		}
		
		VideoDownloadTask downloadTask = new VideoDownloadTask(this);
		new Thread(downloadTask).start();
	}

	final void notifyDownloadDone() {
		Handler handler = this.handler;

		Message msg = handler.obtainMessage();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	final void notifyDownloadFailed() {
		Handler handler = this.handler;

		Message msg = handler.obtainMessage();
		msg.what = 2;
		handler.sendMessage(msg);
	}
	/**
	 * Initialized at construction, before onCreate, so the download and player threads can post to
	 * it.
	 */
	Handler handler = new VideoPlayHandler(this);
	
	@Override
	public void onResult(int actionId) {
		switch(actionId) {
		case 100:
			finish();
			break;
			
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not leave directly: super is not called, and the activity finishes only when
		// the dialog reports action 100 to onResult.
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setListener(this);
		
		confirmDialog.show();
		
		String title = getString(R.string.action_quit);
		String message = getString(R.string.quit_ask);
		confirmDialog.setContent(title, message, getString(R.string.yes), getString(R.string.no), true, true, 100, 0);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.surface_view);
		
		Intent intent = this.getIntent();
		videoUrls = intent.getStringExtra("vurls");
		adId = intent.getIntExtra("ads_id", 0);
		orientation = getIntent().getIntExtra("landscape", 0);
		context = this;
		initViews();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// waitDialog is set by message 4; it is cancelled here so it does not outlive the
		// activity.
		if (waitDialog != null) {
			if (waitDialog.isShowing()) {
				waitDialog.cancel();
			}
			waitDialog = null;
		}
	}
	
	@Override
	protected void onResume() {
		// Requests an orientation change only when the current request differs.
		if (this.orientation == 0) {
			if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		else {
			if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}			
		}
		super.onResume();
	}
	
	final Runnable submitTask = new VideoPlaySubmitTask(this);
	
}
