/*
 * Runs a shake-for-an-ad screen. onCreate binds the views, starts a points fetch behind a progress
 * dialog and creates a shake detector with its own listener. startShake plays a sound, moves the
 * top and bottom panels apart and back, unregisters the sensor, vibrates, and posts a stop task
 * for two seconds later. showAdView reads the cached ad id, call number and end time from files,
 * selecting a new ad when the id is 0, then shows the ad image and text. A single media player
 * field is released whenever a new sound starts and in onDestroy.
 */
package com.velteto.ui.setup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.device.store.AdRepository;
import com.velteto.util.FileStorage;
import com.velteto.util.ProgressTask;
import com.velteto.util.StringHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class ShakeActivity extends Activity {
	private RelativeLayout layoutTop, layoutBottom, layoutCenter, layoutAd;
	RelativeLayout layoutMain;
	private Button buttonShake;
	private ScrollView scrollAd;
	private ImageView imageTop, imageAd, imageClose;
	private TextView textAdInfo;
	MediaPlayer mediaPlayer;

	String adText;
	String imageUrl;
	String descText;
	String titleText;
	
	Vibrator vibrator;
	private IWXAPI wxApi;
	/**
	 * Created in onCreate. startShake and showAdView use it without a null check, so neither may
	 * run before onCreate.
	 */
	ShakeDetector shakeSensor = null;
	private int adId = 0;
	private String adState = "";
	private String adCallNumber = null;
	private String adEndTime = null;
	
	ShakeHandler listener = new ShakeHandler(this);
	String userId = "";
	
	/**
	 * Set by startShake after it has unregistered the sensor, so that showAdView does not
	 * unregister it a second time.
	 */
	private boolean shakeActive = false;
	/**
	 * startShake proceeds only while this is false and then sets it to true, which stops a second
	 * shake from restarting the sound and animation.
	 */
	boolean shaking = false;

	/**
	 * Builds a transaction tag, e.g. "webpage" followed by the current millis, or only the millis
	 * when given null.
	 */
	private String appendTimestamp(String string) {
		if (string == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return new StringBuilder(String.valueOf(string)).append(System.currentTimeMillis()).toString();
		}
	}

	/**
	 * Any previous player is released before the next one is created, so at most one sound plays
	 * and one player is held. If create returns null, start throws and the exception is swallowed,
	 * so no sound plays.
	 */
	private void playSound(int resId) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			
			mediaPlayer = MediaPlayer.create(this, resId);
	        mediaPlayer.start();
	        mediaPlayer.setOnCompletionListener(new ReleasePlayerCompletionListener(this));
	        mediaPlayer.setOnErrorListener(new ReleasePlayerErrorListener(this));
		} catch (Exception e) {
			;
		}
	}
	
	/**
	 * Encodes the bitmap as PNG, a lossless format that ignores the quality value of 100. When
	 * isRecycle is true the bitmap is recycled, so the caller must not use it afterwards.
	 */
	public static byte[] compressBitmap(Bitmap bitmap, boolean isRecycle) {
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
		
		if (isRecycle) {
			bitmap.recycle();
		}
		
		byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();

		try {
			localByteArrayOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return arrayOfByte;
	}

	final void startShake() {
		if (!shaking) {
			playSound(R.raw.shake_sound);
			shaking = true;
			animateLayouts();
			// Unregistering the sensor stops further shakes from firing while this one's animation
			// and vibration run.
			shakeSensor.unregister();
			vibrateDevice();
			shakeActive = true;
			/* StopShake Runnable */
			new Handler().postDelayed(new ShakeStopRunnable(this), 2000);
		}
	}
	
	final void showAdDialog() {
		ProgressTask.runWithProgressDialog(this,
				new CreatePointsTask(this), true,
				getResources().getString(R.string.loadingMessage));
	}

	private void loadAdDialog() {
		ProgressTask.runWithProgressDialog(this,
				new RegPointsFetchTask(this), false,
				getResources().getString(R.string.loadingMessage));
	}

	private void loadAdFromServer() {
		AdRepository adStore = new AdRepository(this);
		adStore.selectNextAd();
	}
	
	/**
	 * Reads the ad cache from three files. When the stored id parses to 0, a new ad is selected
	 * and all three files are read again. A second 0 is kept as it is.
	 */
	private void refreshAdInfo() {
		adId = StringHelper.parseIntOrZero(FileStorage
				.readStringFromFile(this, "MyAdvertisementId"));
		adCallNumber = FileStorage.readStringFromFile(this, "MyAdvertisementCall");
		adEndTime = FileStorage.readStringFromFile(this, "MyAdvertisementEnd");
		
		if (adId == 0) {
			loadAdFromServer();
			adId = StringHelper.parseIntOrZero(FileStorage
					.readStringFromFile(this, "MyAdvertisementId"));
			adCallNumber = FileStorage.readStringFromFile(this, "MyAdvertisementCall");
			adEndTime = FileStorage.readStringFromFile(this, "MyAdvertisementEnd");
		}
	}

	/**
	 * adCallNumber is the name passed to loadBitmapFromFile. When it is null, the image view keeps
	 * its previous bitmap.
	 */
	final void showAdView() {
		if (!shakeActive)
			shakeSensor.unregister();
		playSound(R.raw.monkey);
		layoutAd.setVisibility(View.GONE);
		scrollAd.setVisibility(View.VISIBLE);
		refreshAdInfo();
		if (adCallNumber != null)
			imageAd.setImageBitmap(FileStorage.loadBitmapFromFile(this,
					adCallNumber));
		textAdInfo.setText(adText);
	}

	/**
	 * Uses relative-to-self units (type 1). The top panel moves up by half its height over 800 ms,
	 * then a second 800 ms move that starts at 800 ms brings it back down by half. The bottom
	 * panel mirrors this, so the two panels part and rejoin over 1.6 s.
	 */
	public void animateLayouts() {
		AnimationSet animaionSet_0 = new AnimationSet(true);
		TranslateAnimation tranlationAnimation_0 = new TranslateAnimation(1,
				0.0F, 1, 0.0F, 1, 0.0F, 1, -0.5F);
		tranlationAnimation_0.setDuration(800L);
		TranslateAnimation tranlationAnimation_1 = new TranslateAnimation(1,
				0.0F, 1, 0.0F, 1, 0.0F, 1, 0.5F);
		tranlationAnimation_1.setDuration(800L);
		tranlationAnimation_1.setStartOffset(800);
		animaionSet_0.addAnimation(tranlationAnimation_0);
		animaionSet_0.addAnimation(tranlationAnimation_1);
		layoutTop.startAnimation(animaionSet_0);
		AnimationSet animaionSet_1 = new AnimationSet(true);
		TranslateAnimation tranlationAnimation_2 = new TranslateAnimation(1,
				0.0F, 1, 0.0F, 1, 0.0F, 1, 0.5F);
		tranlationAnimation_2.setDuration(800L);
		TranslateAnimation tranlationAnimation_3 = new TranslateAnimation(1,
				0.0F, 1, 0.0F, 1, 0.0F, 1, -0.5F);
		tranlationAnimation_3.setStartOffset(800);
		tranlationAnimation_3.setDuration(800L);
		animaionSet_1.addAnimation(tranlationAnimation_2);
		animaionSet_1.addAnimation(tranlationAnimation_3);
		layoutBottom.startAnimation(animaionSet_1);
	}
	
	/**
	 * Shares a link to the service page with the logo as its thumbnail. compressBitmap recycles
	 * the logo once its PNG bytes are taken.
	 */
	public void shareToWeChat() {
		Bitmap imgMsg = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
		/** WXWebPage Obj, Weixin related */
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = "http://service.example";
		WXMediaMessage msgObj = new WXMediaMessage(webPage);
		msgObj.title = getString(R.string.share_title);
		msgObj.description = getString(R.string.share_desc);
		msgObj.thumbData = compressBitmap(imgMsg, true);
		SendMessageToWX.Req webMsg = new SendMessageToWX.Req();
		webMsg.transaction = appendTimestamp("webpage");
		webMsg.message = msgObj;
		webMsg.scene = 1;
		wxApi.sendReq(webMsg);
	}

	/**
	 * The pattern alternates between waiting and vibrating: wait 500 ms, vibrate 200 ms, wait 500
	 * ms, vibrate 200 ms. A repeat index of -1 plays it once.
	 */
	public void vibrateDevice() {
		vibrator.vibrate(new long[] { 500L, 200L, 500L, 200L }, -1);
	}

	public void closeScreen() {
		finish();
	}

	/**
	 * Takes a View so it can serve as a layout onClick target. All it does is replay the panel
	 * animation.
	 */
	public void linshi(View paramView) {
		animateLayouts();
	}
	
	/* Override Parent Activity Methods */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.shake_screen);

		vibrator = (Vibrator) getApplication().getSystemService("vibrator");
		layoutTop = (RelativeLayout) findViewById(R.id.layout_Top_animated);
		layoutBottom = (RelativeLayout) findViewById(R.id.layout_Bottom_animated);
		layoutCenter = (RelativeLayout) findViewById(R.id.layout_center_static);
		buttonShake = (Button) findViewById(R.id.button_shake);
		scrollAd = (ScrollView) findViewById(R.id.scrollAd);
		layoutAd = (RelativeLayout) findViewById(R.id.layoutAd);
		layoutMain = (RelativeLayout) findViewById(R.id.layoutMain);
		imageTop = (ImageView) findViewById(R.id.coming_adImageTop);
		imageAd = (ImageView) findViewById(R.id.coming_adImage);
		imageClose = (ImageView) findViewById(R.id.coming_close);
		textAdInfo = (TextView) findViewById(R.id.coming_semiboldtext);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		
		AppConfig.getInstance().addActivity(this);
		userId = new PreferenceStore(this).getUserId();

		loadAdDialog();

		// Reset so that a showAdView run before any shake unregisters the sensor itself.
		shakeActive = false;
		
		buttonShake.setOnClickListener(new ShakeStartClickListener(this));
		
		imageTop.setOnClickListener(new HideViewClickListener(this));

		imageClose.setOnClickListener(new ShakeStopClickListener(this));

		shakeSensor = new ShakeDetector(this);
		shakeSensor.setListener(new ShakeDetectedListener(this));
		
		layoutAd.setOnClickListener(new ShakeRetryClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before onCreate has created the detector.
		if (shakeSensor != null)
			shakeSensor.unregister();
		
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			;
		}
	}
}
