/*
 * Shows a draggable floating button in a system overlay window that snaps to the left or right
 * screen edge on release. Touch coordinates drive the window layout params directly: a drag moves
 * the window, and a release without a drag calls the stored click listener. The snapped position
 * and side are saved through PrefsHelper and restored by the constructor. The side also selects
 * which drawable is shown.
 */
package com.velteto.assient;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velteto.AppConfig;
import com.velteto.util.PrefsHelper;

public class FloatButtonView extends ImageView {

	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private float downX;
	private float downY;
	private float rawX;
	private float rawY;
	private boolean moved = false;
	private boolean isRight = false;
	private int iconDragging = 2130837535;
	private int iconPressed = 2130837537;
	private int iconLeft = 2130837535;
	private int iconPressedRight = 2130837537;
	private int iconRight = 2130837535;
	private View.OnClickListener clickListener;
	private PrefsHelper prefs = null;

	public FloatButtonView(final Context context) {
		super(context);
		moved = false;
		isRight = false;
		prefs = new PrefsHelper(context);		
		windowManager = (WindowManager) getContext().getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		// These params are the ones later passed to updateViewLayout for this view.
		layoutParams = ((AppConfig) getContext().getApplicationContext())
				.getLayoutParams();
		// TYPE_PHONE with the not-focusable and not-touch-modal flags lets touches outside the
		// button reach the apps beneath it.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// The saved position defaults to (0, 200) on first run; it is stored as floats and
		// truncated to int here.
		layoutParams.x = (int) prefs.get("float_x", 0f);
		layoutParams.y = (int) prefs.get("float_y", 200f);
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;		
		// The right side is the default when nothing has been saved yet.
		isRight = prefs.get("is_right", true);
		if(isRight)
			this.setImageResource(this.iconRight);
		else
			this.setImageResource(this.iconLeft);
	}

	private void updatePosition() {
		// rawX/rawY are screen coordinates and downX/downY the touch point inside the view, so the
		// finger stays on the same spot of the button; raw 300 with down 20 puts the window at x
		// 280.
		layoutParams.x = (int) (this.rawX - this.downX);
		layoutParams.y = (int) (this.rawY - this.downY);
		windowManager.updateViewLayout(this, layoutParams);
	}

	public boolean onTouchEvent(MotionEvent event) {	
		Rect frame = new Rect();
		// frame.top is taken as the status bar height and subtracted from the raw y before it
		// becomes the window's y.
		FloatButtonView.this.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		System.out.println("statusBarHeight:" + statusBarHeight);
		this.rawX = event.getRawX();
		this.rawY = event.getRawY() - statusBarHeight;
		DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
	    int width = displayMetrics.widthPixels;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			this.downX = event.getX();
			this.downY = event.getY();
			moved = false;
			if(isRight)
				this.setImageResource(this.iconPressedRight);
			else
				this.setImageResource(this.iconPressed);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Moves within 35 px of either edge are ignored; on a 1080 px wide screen only raw x
			// strictly between 35 and 1045 drags the button.
			if (this.rawX > 35 && width - this.rawX > 35) {
				// Only a move that passes this check counts as a drag, so a touch kept near an
				// edge ends as a tap.
				this.moved = true;
				this.setImageResource(this.iconDragging);
				this.updatePosition();
			}
			break;

		}
		case MotionEvent.ACTION_UP:
			if (this.moved) {
				this.moved = false;
				// On a 1080 px screen, a release at x 540 or less snaps left and anything beyond
				// snaps right. updatePosition then sets x to -downX or 1080 - downX, and y stays
				// at the last rawY - downY.
				if ((this.rawX)  <= width/2) {
					this.setImageResource(this.iconLeft);					
					this.rawX = 0 ;
					isRight = false;
				} else {
					this.setImageResource(this.iconRight);				
					this.rawX = width;
					isRight = true;
				}
				this.updatePosition();
				// The snapped coordinates are persisted as floats for the constructor to restore.
				prefs.put("float_x", (float) layoutParams.x);
				prefs.put("float_y", (float) layoutParams.y);
				prefs.put("is_right", isRight);
			}else{
				if(isRight)
					this.setImageResource(this.iconRight);
				else
					this.setImageResource(this.iconLeft);				
				if (this.clickListener != null)
					this.clickListener.onClick(FloatButtonView.this);				
			}
			// Cleared after the gesture; the next ACTION_DOWN sets them again.
			this.downY = 0;
			this.downX = 0;
			break;
		default:
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * The listener is kept here because onTouchEvent never calls super, so View's own click
	 * handling never runs.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

}
