/*
 * A draggable overlay that plays an animated Movie and turns into an image ad dialog when initAd
 * gets ad data. Other code must set the public windowManager field and add this view to that
 * window manager. Touches move the view through updateViewLayout, and on release it snaps to the
 * left or right edge. A tap, where down and up share the same adjusted raw Y, sends a click
 * request only while clickState is 0, and then sets it to 1. initAd parses the server JSON, shows
 * an AlertDialog with the ad picture and a close button, and removes this view from the window.
 */
package com.EVTALIA.floating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.EVTALIA.config.AppConstants;
import com.EVTALIA.net.ApiEndpoint;
import com.EVTALIA.net.ImageLoadTask;
import com.EVTALIA.net.ScoreRequestTask;
import com.EVTALIA.stat.StatReporter;

import org.json.JSONException;
import org.json.JSONObject;

public final class FloatingAdView extends View {
	private int				screenWidth;
	private Context			context;
	/**
	 * Must be set before any MOVE or UP touch and before initAd with valid JSON, since those paths
	 * call it directly.
	 */
	public WindowManager	windowManager;
	private float			rawX;
	private float			rawY;
	private float			startX;
	private float			startY;
	/**
	 * Adjusted raw Y at DOWN and at UP; only the vertical values are compared, so sideways
	 * movement that ends on the same Y still counts as a tap.
	 */
	private int				startTapY;
	private int				endTapY;
	private AlertDialog		dialog;
	/**
	 * 0 lets the next tap send a click request and 1 blocks further ones; initAd puts it back to 0
	 * for null input or input containing ERR:8.
	 */
	private int				clickState;
	private String			imageUrl;
	private String			targetUrl;
	private String			appName;
	private String			appKey;
	private ImageButton		closeButton;
	private Movie			movie;
	private long			startTime	= 0;
	/**
	 * Holds the most recently constructed view; getInstance returns null until one has been built.
	 */
	public static FloatingAdView	instance;
	public static boolean	initialized	= false;

	private OnClickListener	closeListener;
	private OnClickListener	imageClickListener;
	private int		closeIconRes;
	private WindowManager.LayoutParams	layoutParams;

	public FloatingAdView(final Context context, Movie movie) {
		super(context);
		FloatingAdView.instance = this;
		this.movie = movie;
		this.context = context;
	}

	public static FloatingAdView getInstance() {
		return FloatingAdView.instance;
	}

	public final void initAd(String initString) {
		// Null input or input containing ERR:8 shows no dialog and re-arms the tap request.
		if (initString == null || initString.contains("ERR:8")) {
			Log.i("!!!", "in the InitData");
			this.clickState = 0;
		} else {
			JSONObject jsonObject = null;
			try {
				// Remove BOM, if any
				if (initString != null && initString.startsWith("\uFEFF")) {
					initString = initString.substring(1);
				}
				jsonObject = new JSONObject(initString);
				// getString throws JSONException when a key is missing, so no dialog is built and
				// the view stays attached.
				imageUrl = jsonObject.getString("img");
				targetUrl = jsonObject.getString("url");
				appName = jsonObject.getString("appname");
				appKey = jsonObject.getString("key");
				Log.i("InitDialog", "InitDialog");
				dialog = new AlertDialog.Builder(getContext()).create();
				dialog.setCanceledOnTouchOutside(false);
				ImageView imageView = new ImageView(context);
				// 407 px square, the same size the dialog window is given below.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(407, 407));
				// A tap on the picture reports the click and opens the ad's page, as the web ad does.
				imageClickListener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						new StatReporter().report(context, appName, appKey);
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				};
				imageView.setOnClickListener(imageClickListener);
				// The bitmap loads asynchronously, so the dialog appears before the picture
				// arrives.
				new ImageLoadTask(context, imageView).execute(new String[] { imageUrl });
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				Window window = dialog.getWindow();
				window.setLayout(407, 407);
				window.isFloating();
				dialog.setContentView(imageView);
				closeButton = new ImageButton(context);
				closeButton.setBackgroundResource(closeIconRes);
				closeListener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				};
				closeButton.setOnClickListener(closeListener);
				// The 30x30 px close button is added on top of the image content and only
				// dismisses the dialog.
				dialog.addContentView(closeButton, new ViewGroup.LayoutParams(30, 30));
				// Once the dialog is up, the floating view is taken off the window it was added
				// to.
				windowManager.removeView(this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		long curTime = SystemClock.uptimeMillis();
		// if it is 0 means its the first time run;
		if (startTime == 0) {
			startTime = curTime;
		}
		if (movie != null) {
			int duration = movie.duration();
			// The elapsed time wraps over the clip length to loop it: with a duration of 1000 ms
			// and 2500 ms elapsed, frame 500 is drawn. A zero duration always draws frame 0, which
			// avoids a modulo by zero.
			int ralCurTime = duration > 0 ? (int) ((curTime - startTime) % duration) : 0;
			movie.setTime(ralCurTime);
			movie.draw(canvas, 0, 0);
			// Requests another draw straight away, so the animation keeps running while a movie is
			// set.
			invalidate();
		}
		super.onDraw(canvas);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		rawX = event.getRawX();
		rawY = event.getRawY() - 38;
		Log.i("currP", ("currX" + rawX) + ("====currY" + rawY));
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// These are the touch offsets inside the view. Subtracting them from the raw
			// coordinates keeps the grabbed point under the finger while dragging.
			startX = event.getX();
			startY = event.getY();
			startTapY = (int) rawY;
			// MOVE and UP reuse the params and screen width captured here on DOWN.
			layoutParams = (WindowManager.LayoutParams) getLayoutParams();
			screenWidth = getResources().getDisplayMetrics().widthPixels;
			Log.i("DOWN", "Y:" + event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			layoutParams.x = (int) (rawX - startX);
			layoutParams.y = (int) (rawY - startY);
			windowManager.updateViewLayout(this, layoutParams);
			break;
		case MotionEvent.ACTION_UP:
			// The view's left edge is compared with half of (screenWidth - 70). With a width of
			// 1080 the threshold is 505: a left edge at 400 snaps to x=0, and one at 600 snaps to
			// x=1010.
			if ((rawX - startX) < (screenWidth - 70) / 2) {
				layoutParams.x = 0;
			} else {
				layoutParams.x = screenWidth - 70;
			}
			layoutParams.y = (int) (rawY - startY);
			Log.i("MY!!!", "坐标" + layoutParams.y);
			windowManager.updateViewLayout(this, layoutParams);
			startX = startY = 0;
			endTapY = (int) rawY;
			Log.i("****", "tar_y2:" + endTapY + ";tar_y:" + startTapY + ";k:" + this.clickState);
			if (endTapY == startTapY && this.clickState == 0) {
				Toast.makeText(context, "its click", Toast.LENGTH_SHORT).show();
				ScoreRequestTask emptySessionRequestTask = new ScoreRequestTask(
						context, ApiEndpoint.clickEndpoint, 6);
				String serverUrl = AppConstants.serverUrl;
				// The request is sent only when a server URL is configured, but clickState becomes
				// 1 either way, so later taps send nothing.
				if (serverUrl != null) {
					emptySessionRequestTask.execute(new String[] { serverUrl });
				}
				this.clickState = 1;
			}
			break;
		default:
			break;
		}
		Log.i("y-mTouchStartY", "Action_up:" + (rawY - startY));
		// Consuming every event, including DOWN, is what keeps MOVE and UP arriving at this view.
		return true;
	}
}
