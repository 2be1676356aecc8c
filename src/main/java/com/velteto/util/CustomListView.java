/*
 * ListView with a pull-down header that asks for a refresh and a footer that asks for more items
 * when the last row comes into view. The field state holds a touch-driven state machine: 3 is idle
 * with the header hidden by a negative top padding, 1 is pulling below the threshold, 0 is pulled
 * past it, and 2 is refreshing. Pull handling works only after setonRefreshListener, and loading
 * only after setonLoadListener. Callers end each cycle with onRefreshComplete or one of the onLoad
 * methods; each of these resets the header or footer and saves the time shown in the header.
 */
package com.velteto.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velteto.R;

/*
 * Description : 系统自带的ListView支持手动控制箭头显示
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {
	private View footerView;
	private ProgressBar footerProgressBar;
	private TextView footerText;

	private LayoutInflater inflater;
	private LinearLayout headerView;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private TextView statusText;
	private ProgressBar headerProgressBar;
	private TextView updateTimeText;
	private ImageView arrowImage;

	private int firstVisibleItem;
	// item count at the last load request: each layout calls onScroll, so without it a list shown
	// whole asks again after every reply and relayout, without end
	private int loadRequestedCount = -1;
	private boolean refreshEnabled;
	private int startY;
	private int state;
	/**
	 * True from the touch that starts a pull at the top until ACTION_UP, so startY stays fixed for
	 * the whole gesture.
	 */
	private boolean pulling;
	/**
	 * Set when a pull crosses the threshold, so that a later drop back below it plays the arrow's
	 * flip-down animation once.
	 */
	private boolean bounceBack;
	private TaskCallback loadListener;
	private ActionCallback refreshListener;

	private int headerHeight;
	private int headerWidth;

	private Context context;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		int transparentColor = context.getResources().getColor(R.color.transparent);
		setCacheColorHint(transparentColor);

		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.list_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.listHeaderArrow);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);

		headerProgressBar = (ProgressBar) headerView.findViewById(R.id.listHeaderProgressBar);
		statusText = (TextView) headerView.findViewById(R.id.listHeaderText);
		updateTimeText = (TextView) headerView.findViewById(R.id.lastUpdatedText);

		// The header is measured before it is attached, so its height is known and can hide it
		// behind a top padding of minus that height.
		measureView(headerView);

		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		addHeaderView(headerView, null, false);

		setOnScrollListener(this);

		// 向上翻转旋转动画，0到-180度
		flipUpAnimation = new RotateAnimation(0.0F, -180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250L);
		flipUpAnimation.setFillAfter(true);

		// 向下翻转旋转动画（恢复默认位置），-180到0度
		flipDownAnimation = new RotateAnimation(-180F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200L);
		flipDownAnimation.setFillAfter(true);

		state = 3;
		refreshEnabled = false;

		footerView = LayoutInflater.from(context).inflate(R.layout.list_footer, null);
		footerView.setVisibility(View.VISIBLE);
		footerProgressBar = (ProgressBar)this.footerView.findViewById(R.id.listFooterProgressBar);
		footerText= (TextView)this.footerView.findViewById(R.id.listFooterText);
		footerView.setOnClickListener(new ListItemClickListener(this));

		addFooterView(footerView);
	}

	/**
	 * Uses the layout height when it is positive; otherwise it measures with no height limit, so
	 * wrap_content gets its natural height.
	 */
	private void measureView(View headerView2) {
		ViewGroup.LayoutParams params = headerView2.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0)
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		else
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		headerView2.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Applies the view changes for the current value of state, so callers set state first. Only
	 * states 2 and 3 set the padding here, because onTouchEvent sets it while dragging.
	 */
	private void updateHeaderState() {
		switch (state) {
		case 2:
			// Zero padding shows the whole header while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			headerProgressBar.setVisibility(ProgressBar.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			statusText.setText(context.getString(R.string.list_loading));
			updateTimeText.setVisibility(View.VISIBLE);
			break;
		case 0:
			arrowImage.setVisibility(View.VISIBLE);
			headerProgressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			updateTimeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			statusText.setText(context.getString(R.string.list_release_to_load));
			break;
		case 1:
			headerProgressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			updateTimeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// bounceBack means the pull has just fallen back below the threshold, so the arrow
			// rotates back from -180 degrees.
			if (bounceBack) {
				bounceBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				statusText.setText(context.getString(R.string.list_pull_to_load));
			} else {
				statusText.setText(context.getString(R.string.list_pull_to_load));
			}
			break;
		case 3:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerProgressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pull_arrow);
			statusText.setText(context.getString(R.string.list_pull_to_load));
			updateTimeText.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Shows the footer spinner, then calls the load listener's onFinished; without a listener,
	 * nothing changes.
	 */
	private void notifyLoad() {
		if (loadListener != null)
		{
			footerProgressBar.setVisibility(ProgressBar.VISIBLE);
			footerText.setText(context.getString(R.string.list_load_more));

			loadListener.onFinished();
		}
	}

	/**
	 * Runs on release past the threshold; the refresh listener receives onFailed.
	 */
	private void notifyRefresh() {
		if (refreshListener != null)
			refreshListener.onFailed();
	}

	private String getUpdateString() {
		Context context = getContext();
		PrefsHelper prefs = new PrefsHelper(context);
		String currentTime = CommonUtils.getCurrentDateTime();
		// With no saved time, now is used, so the relative time is computed between two equal
		// times.
		String updateTime = prefs.get("prefer_list_update_time", "");
		if ("".equals(updateTime.trim()))
			updateTime = currentTime;

		return CommonUtils.getRelativeTime(context, currentTime, updateTime, true);
	}

	private void saveUpdateTime() {
		Context context = getContext();
		PrefsHelper prefs = new PrefsHelper(context);
		String currentTime = CommonUtils.getCurrentDateTime();
		prefs.put("prefer_list_update_time", currentTime);
	}

	public void stopRefresh() { onRefreshComplete(); }
	public void stopLoadMore() { onLoadComplete(); }

	/**
	 * Hides the header, saves and shows the new time, and clears loadRequestedCount, so reaching
	 * the bottom of the new content asks again even if the count matches an earlier request.
	 */
	public void onRefreshComplete() {
		state = 3;
		saveUpdateTime();
		updateTimeText.setText(getUpdateString());
		updateHeaderState();
		loadRequestedCount = -1;
	}
	
	/**
	 * Each load outcome saves the time, hides the footer spinner and sets the footer text. Only
	 * the text from onLoadFailed lets onScrollStateChanged allow a retry.
	 */
	public void onLoadComplete() {
		saveUpdateTime();

		footerProgressBar.setVisibility(View.GONE);
		footerText.setText(context.getString(R.string.list_load_more));
	}

	public void onLoadFailed() {
		saveUpdateTime();

		footerProgressBar.setVisibility(View.GONE);
		footerText.setText(context.getString(R.string.list_load_failed));
	}
	
	public void onLoadNoMore() {
		saveUpdateTime();

		footerProgressBar.setVisibility(View.GONE);
		footerText.setText(context.getString(R.string.list_load_notmore));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;

		// The counts include the header and footer, so a total of 2 means an empty adapter.
		// Example: 10 rows plus header and footer make 12; with the first row at 5 and 7 visible,
		// 12 >= 12 makes one request, and later calls wait for a new total.
		if (firstVisibleItem + visibleItemCount >= totalItemCount && 
				(visibleItemCount != 0) &&
				(totalItemCount != 0) && 
				(visibleItemCount != 2) && 
				(totalItemCount != 2) &&
				(totalItemCount != loadRequestedCount)) {
			loadRequestedCount = totalItemCount;
			notifyLoad();
		}
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When a touch scroll starts while the footer shows the failure text, the guard is cleared
		// so the next onScroll at the bottom tries the load again.
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL &&
				context.getString(R.string.list_load_failed).contentEquals(footerText.getText())) {
			loadRequestedCount = -1;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// A short pull (1) collapses to idle, and a pull past the threshold (0) starts a
				// refresh. State 1 is tested first, so each release changes the state at most
				// once.
				if (state != 2 && state != 4) {
					if (state == 1) {
						state = 3;
						updateHeaderState();
					}
					if (state == 0) {
						state = 2;
						updateHeaderState();
						notifyRefresh();
					}
				}
				pulling = false;
				bounceBack = false;
				break;
			case MotionEvent.ACTION_DOWN:
				// A pull starts only while the header row is first; MOVE can also start one if the
				// list reaches the top during a gesture.
				if (firstVisibleItem == 0 && !pulling) {
					pulling = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				if (!pulling && firstVisibleItem == 0) {
					pulling = true;
					startY = tempY;
				}
				if (state != 2 && pulling && state != 4) {
					if (state == 0) {
						// Keeps the list pinned at the top while the header is dragged.
						setSelection(0);
						// The drag distance is divided by 3. With headerHeight 60, a 150 px drag
						// gives 50 (state 1) and a 180 px drag gives 60 (state 0); moving back to
						// startY or above returns to 3.
						if ((tempY - startY) / 3 < headerHeight && tempY - startY > 0) {
							state = 1;
							updateHeaderState();
						} else if (tempY - startY <= 0) {
							state = 3;
							updateHeaderState();
						}
					}
					if (state == 1) {
						setSelection(0);
						if ((tempY - startY) / 3 >= headerHeight) {
							state = 0;
							bounceBack = true;
							updateHeaderState();
						} else if (tempY - startY <= 0) {
							state = 3;
							updateHeaderState();
						}
					}
					// The checks run in sequence, so a single MOVE can step from idle into a pull
					// and set the padding in the same call.
					if (state == 3) {
						if (tempY - startY > 0) {
							state = 1;
							updateHeaderState();
						}
					}
					// The header follows the pull: for 150 px and height 60 the top padding is -60
					// + 50 = -10, and past the threshold it becomes positive.
					if (state == 1)
						headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / 3, 0, 0);
					if (state == 0) {
						headerView.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);
					}
				}
				break;
			}
		}
		// The event always reaches ListView as well, so normal scrolling keeps working during a
		// pull.
		return super.onTouchEvent(event);
	}

	/**
	 * This overloads rather than overrides ListView.setAdapter(ListAdapter), so only calls whose
	 * argument is statically a BaseAdapter set the header texts.
	 */
	public void setAdapter(BaseAdapter adapter) {
		statusText.setText(context.getString(R.string.list_loading));
		updateTimeText.setText(getUpdateString());
		super.setAdapter(adapter);
	}

	public void setonLoadListener(TaskCallback listener) {
		loadListener = listener;
	}

	/**
	 * Registering a refresh listener is what turns on pull handling in onTouchEvent.
	 */
	public void setonRefreshListener(ActionCallback listener) {
		refreshListener = listener;
		refreshEnabled = true;
	}
}
