/*
 * Slide-to-unlock layout that draws a handle bitmap following the finger and turns touches into
 * messages for the activity's handler. A touch that starts on the handle sends MSG_SHOW, and moves
 * update sliderX and redraw. A release near the right edge sends MSG_UNLOCK, a release near the
 * left edge sends MSG_ACTION, and every release or cancel resets the handle and sends MSG_RESET.
 * setMainHandler must be called before touches arrive, and onFinishInflate must find the child
 * views before the first draw.
 */
package com.velteto.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SliderRelativeLayout extends RelativeLayout
{
	static int margin = 20;
	static float threshold = 0.7f;

	/**
	 * 10000 is a marker meaning not dragging; while it is set, drawHandle does not clamp the
	 * handle between the icons.
	 */
	int sliderX = 10000;

	private Context context = null;

	private Bitmap handleBitmap = null;

	ImageView handle;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private RelativeLayout track;

	private Handler mainHandler = null;
	/** 动画更新线程 */
	Runnable updateTask = new SlideRunnable(this);
	/** 动画更新事件响应Handler */
	Handler updateHandler = new SlideHandler(this);

	public SliderRelativeLayout(Context context)
	{
		super(context);
		this.context = context;
		initBitmap();
	}

	public SliderRelativeLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initBitmap();
	}

	public SliderRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0);
		this.context = context;
		initBitmap();
	}

	/**
	 * The bitmap is centred on sliderX and, while dragging, its left edge is held between the left
	 * and right icons' left positions. It is drawn one track height below the handle's top. For
	 * example, with a 60-pixel bitmap and the left icon at 20, sliderX 300 gives x 270 unchanged,
	 * while sliderX 30 gives 0, which is raised to 20.
	 */
	private void drawHandle(Canvas canvas)
	{
		int x = sliderX - handleBitmap.getWidth() / 2;
		int y = handle.getTop();

		int bgh = track.getHeight();

		int lw = leftIcon.getLeft();
		int rw = rightIcon.getLeft();
		if (10000 != sliderX)
		{
			if (x < lw)
			{
				x = lw;
			}
			else if (x > rw)
			{
				x = rw;
			}
		}
		if (x < 0)
		{
			x = 5;
		}
		canvas.drawBitmap(handleBitmap, x, y + bgh, null);
	}

	/**
	 * The touch point is tested against the centre handle's hit rectangle. A hit sends MSG_SHOW. A
	 * miss returns false from ACTION_DOWN, so the rest of that gesture is not delivered to this
	 * view.
	 */
	private boolean hitHandle(MotionEvent event)
	{
		Rect rect = new Rect();
		handle.getHitRect(rect);
		boolean hit = rect.contains((int) event.getX(), (int) event.getY());
		if (hit)
		{
			this.mainHandler.obtainMessage(MyLockActivity.MSG_SHOW).sendToTarget();
		}
		return hit;
	}

	/**
	 * Release position decides the outcome, and the right edge is checked first. With left 0,
	 * right 480 and a 60-pixel bitmap: 430 gives 490 minus 480, which is 0 or more, so unlock. 50
	 * gives 50 minus 60, which is 0 or less, so action. 240 just resets.
	 */
	private void handleRelease(MotionEvent event)
	{
		int x = (int) event.getX();
		int rsv = 1;
		int lsv = 1;

		if ((handleBitmap.getWidth() + x) - getRight() >= 0)
		{
			rsv = 0;// 右侧滑动
		}
		if ((x - handleBitmap.getWidth()) - getLeft() <= 0)
		{
			lsv = 0;// 左侧滑动
		}

		if (0 == rsv)
		{
			// resetPosition queues MSG_RESET first, so the handler clears the animations before it
			// acts on the unlock or action message.
			resetPosition();
			vibrate2();
			this.mainHandler.obtainMessage(MyLockActivity.MSG_UNLOCK).sendToTarget();
		}
		else
		if (0 == lsv)
		{
			resetPosition();
			vibrate2();
			this.mainHandler.obtainMessage(MyLockActivity.MSG_ACTION).sendToTarget();
		}
		else
		{
			resetPosition();
		}
	}

	/**
	 * The bitmap is decoded only once per view, and sliderX starts at the not-dragging marker.
	 */
	private void initBitmap()
	{
		sliderX = 10000;

		if (handleBitmap == null)
		{
			handleBitmap = BitmapFactory.decodeResource(context.getResources(), 2130837757);
		}
	}

	/**
	 * Needs mainHandler to be set. It also runs on ACTION_CANCEL, so an interrupted drag resets
	 * the same way as a short release.
	 */
	final void resetPosition()
	{
		sliderX = 10000;
		invalidate();
		this.mainHandler.obtainMessage(MyLockActivity.MSG_RESET).sendToTarget();
	}

	/**
	 * Vibrating needs the VIBRATE permission declared in the app's manifest.
	 */
	private void vibrate2()
	{
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// The handle is drawn after the layout's own drawing, at the position computed from
		// sliderX.
		super.onDraw(canvas);
		drawHandle(canvas);
	}

	protected void onFinishInflate()
	{
		super.onFinishInflate();

		// All four views must exist among the inflated children, because drawHandle and hitHandle
		// use them without null checks.
		leftIcon = (ImageView) findViewById(2131362227);
		rightIcon = (ImageView) findViewById(2131362231);
		handle = (ImageView) findViewById(2131362229);
		track = (RelativeLayout) findViewById(2131362222);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();

		boolean handled = true;
		switch (event.getAction())
		{
		// sliderX is set to the touch point before the hit test decides whether this view keeps
		// the gesture.
		case MotionEvent.ACTION_DOWN:
			sliderX = (int) event.getX();
			handled = hitHandle(event);
			break;
		case MotionEvent.ACTION_MOVE:
			sliderX = x;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			handleRelease(event);
			break;
		case MotionEvent.ACTION_CANCEL:
			resetPosition();
			break;
		// Any other action, such as an extra pointer, gets RelativeLayout's default handling.
		default:
			handled = super.onTouchEvent(event);
			break;
		}
		return handled;
	}

	public void setMainHandler(Handler handler)
	{
		this.mainHandler = handler;
	}
}
