/*
 * Shows a five-button menu as a system overlay and closes it when a choice is made or a finger
 * lifts outside it. onCreate inflates the layout and gives each button a listener that builds an
 * Intent and calls startTarget. It then adds the view to the WindowManager and measures the menu,
 * so FloatTouchListener can test release points against the menu's bounds. startTarget launches
 * the activity only if MacAddress.isAllowed passes and shows a blocked toast otherwise. In both
 * cases it removes the overlay and stops the service.
 */
package com.velteto.assient;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velteto.R;
import com.velteto.util.PrefsHelper;
import com.velteto.util.ToastUtils;
import com.velteto.util.device.MacAddress;

public class FloatMainServer extends Service {
	/**
	 * The menu's position is written by FloatTouchListener, and the measured size is set in
	 * createFloatView; both are read for the outside-touch test.
	 */
	float touchX = 0, touchY = 0;
	int menuWidth = 0, menuHeight = 0;
	LinearLayout menuLayout;
	/**
	 * Set to null once the overlay is removed or could not be added; removeFloatView and the touch
	 * listener check this.
	 */
	View floatView;
	private ImageView splashButton;
	private ImageView wallButton;
	private ImageView goodsButton;
	private ImageView withdrawButton;
	private ImageView myPageButton;
	private PrefsHelper prefs;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		createFloatView();
	}

	private void createFloatView() {
		floatView = View.inflate(this, R.layout.menu, null);
		splashButton = (ImageView) floatView.findViewById(R.id.splashmenu);
		wallButton = (ImageView) floatView.findViewById(R.id.wallmenu);
		goodsButton = (ImageView) floatView.findViewById(R.id.shopmenu);
		withdrawButton = (ImageView) floatView.findViewById(R.id.withdrawmenu);
		myPageButton = (ImageView) floatView.findViewById(R.id.mypagemenu);
		menuLayout = (LinearLayout) floatView.findViewById(R.id.menu);
		splashButton.setOnClickListener(new SplashClickListener(this));

		wallButton.setOnClickListener(new WallClickListener(this));

		goodsButton.setOnClickListener(new GoodsClickListener(this));

		withdrawButton.setOnClickListener(new WithDrawClickListener(this));
		myPageButton.setOnClickListener(new MyPageClickListener(this));
		prefs = new PrefsHelper(this);
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = createLayoutParams();
		try {
			// If the window manager rejects the view, the service stops itself and skips measuring
			// and the touch listener.
			manager.addView(floatView, params);
		} catch (Exception e) {
			Log.e("FloatMainServer", "Unable to add float view", e);
			floatView = null;
			stopSelf();
			return;
		}
		// An UNSPECIFIED spec of size 0 lets the menu report its natural size, which fills
		// menuWidth and menuHeight.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		menuLayout.measure(w, h);
		this.menuWidth = this.menuLayout.getMeasuredWidth();
		this.menuHeight = this.menuLayout.getMeasuredHeight();
		floatView.setOnTouchListener(new FloatTouchListener(this));
	}

	final void startTarget(Intent intent) {
		if (MacAddress.isAllowed(FloatMainServer.this)) {
			if (intent != null) {
				// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Service
				// context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				FloatMainServer.this.startActivity(intent);
			} else {
				ToastUtils.showToast(FloatMainServer.this,
						getString(R.string.blocked));
			}
		} else {
			ToastUtils.showToast(FloatMainServer.this,
					getString(R.string.blocked));
		}
		// Runs after either branch, so even a blocked choice closes the menu and stops the
		// service.
		removeFloatView();
	}

	// 详细设置点击显示的浮标
	private WindowManager.LayoutParams createLayoutParams() {
		// A new LayoutParams defaults to MATCH_PARENT width and height, so the overlay covers the
		// screen and the touch listener also sees touches around the menu.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_PHONE;// 设置类型
		params.format = PixelFormat.RGBA_8888;
		// FLAG_WATCH_OUTSIDE_TOUCH also delivers ACTION_OUTSIDE events for touches beyond the
		// window.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		return params;
	}

	/**
	 * Can be called more than once: only the first call removes the view and clears the field,
	 * while stopSelf runs every time.
	 */
	final void removeFloatView() {
		if (floatView != null) {
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			// A failed removeView is ignored and leaves floatView set.
			try {
				wm.removeView(floatView);
				floatView = null;
			} catch (Exception e) {
			}
		}
		this.stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		removeFloatView();
	}

}
