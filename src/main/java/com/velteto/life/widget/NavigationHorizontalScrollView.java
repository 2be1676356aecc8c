/*
 * Horizontal scrolling navigation strip that lays out one view per adapter item on top of a
 * highlight bar, and slides and stretches that bar to whichever item is tapped. setAdapter
 * registers an AdapterObserver and calls notifyDataSetChanged, which reaches rebuildItems and
 * builds the item row. onClick animates the bar from selectedIndex to the tapped position, stores
 * the new position and forwards it to the listener. Optional left and right arrow views fling the
 * scroll, and their visibility is updated on every scroll change. Item views are kept by adapter
 * position so they can be handed back to the adapter as convertView on the next rebuild.
 */
package com.velteto.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationHorizontalScrollView extends HorizontalScrollView implements OnClickListener {

	private OnItemClickListener itemClickListener;
	private FrameLayout contentLayout;
	private BaseAdapter adapter;
	/**
	 * Maps each adapter position to the view the adapter last returned for it. The view is passed
	 * back as convertView on a rebuild, and looked up by value on a click to recover its position.
	 */
	private SparseArray itemViews;
	private TextView highlightView;
	/**
	 * Position of the highlighted item. It is package-visible so AdapterObserver can reset it to
	 * 0, and animateHighlight reads it as the start of the next animation.
	 */
	int selectedIndex;

	private ImageView leftArrow;
	private ImageView rightArrow;

	public NavigationHorizontalScrollView(Context context) {
		super(context);

		initViews();
	}

	public NavigationHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public NavigationHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	/**
	 * Each scale factor is an item's width divided by the highlight's own width. For example, a
	 * 100-pixel highlight moving from an 80-pixel item to a 150-pixel item scales from 0.8 to 1.5.
	 * The pivot is at x 0, so the bar grows to the right from the left edge that the translation
	 * moves.
	 */
	private Animation createScaleAnimation(int fromIndex, int toIndex) {
		float fromWidth = getItemView(fromIndex).getWidth();
		float toWidth = getItemView(toIndex).getWidth();
		float fromXScale = fromWidth / highlightView.getWidth();
		float toXScale = toWidth / highlightView.getWidth();
		return new ScaleAnimation(fromXScale, toXScale, 1, 1, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
	}

	private void updateArrowVisibility() {
		// hsl is the scroll offset, hsrl the visible width, hsr the right edge of the visible
		// window and hsrr the full content width. With extent 300 and range 900: offset 0 gives
		// hsr 300 and hides the left arrow, offset 600 gives hsr 900 and hides the right arrow,
		// and offset 200 shows both.
		int hsl = computeHorizontalScrollOffset();
		int hsrl = computeHorizontalScrollExtent();
		int hsr = hsl + hsrl;
		int hsrr = computeHorizontalScrollRange();
		if (hsr > hsrl && hsr < hsrr) {
			if (leftArrow != null) {
				leftArrow.setVisibility(View.VISIBLE);
			}
			if (rightArrow != null) {
				rightArrow.setVisibility(View.VISIBLE);
			}
		} else if (hsr == hsrl) {
			if (leftArrow != null) {
				leftArrow.setVisibility(INVISIBLE);
			}
		} else if (hsr >= hsrr) {
			if (rightArrow != null) {
				rightArrow.setVisibility(INVISIBLE);
			}
		}
	}

	/**
	 * Both animations run together, and fillAfter keeps the bar at the target when the 500 ms end.
	 * This must run before selectedIndex is updated, because selectedIndex is the start item.
	 */
	private void animateHighlight(int index) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(createScaleAnimation(selectedIndex, index));
		set.addAnimation(createTranslateAnimation(selectedIndex, index));
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.setFillAfter(true);
		set.setDuration(500);
		highlightView.startAnimation(set);
		invalidate();
	}

	private View getItemView(int index) {
		return (View) itemViews.get(index);
	}

	private Animation createTranslateAnimation(int fromIndex, int toIndex) {
		float fromLeft = getItemView(fromIndex).getLeft();
		float toLeft = getItemView(toIndex).getLeft();
		return new TranslateAnimation(fromLeft, toLeft, 0, 0);
	}

	/**
	 * This FrameLayout is the scroll view's single child. rebuildItems adds the highlight to it
	 * before the item row, so the bar is drawn beneath the items.
	 */
	private void initViews() {
		contentLayout = new FrameLayout(getContext());
		LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		contentLayout.setLayoutParams(params);

		addView(contentLayout);
		itemViews = new SparseArray();
	}

	/**
	 * Does nothing until an adapter is set. Each position's stored view is offered as convertView,
	 * and whatever the adapter returns replaces it in itemViews and gets this strip as its click
	 * listener. A new highlight is inflated on every rebuild.
	 */
	final void rebuildItems() {
		if (adapter != null) {

			// Emptying each old row first detaches the cached item views from their parent.
			// Without this, adding them to the new row would fail, because a view that already has
			// a parent cannot be added again.
			for (int i = 0; i < contentLayout.getChildCount(); i++) {
				View child = contentLayout.getChildAt(i);
				if (child instanceof LinearLayout) {
					((LinearLayout) child).removeAllViews();
				}
			}
			contentLayout.removeAllViews();

			LinearLayout internalLayout = new LinearLayout(getContext());
			for (int i = 0; i < adapter.getCount(); i++) {
				View v = adapter.getView(i, (View) itemViews.get(i), this);
				v.setOnClickListener(this);
				itemViews.put(i, v);
				internalLayout.addView((View) itemViews.get(i));
			}

			// These params are used only for the highlight: content width, full height and centred
			// vertically. Its visible width then comes from the scale animation.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params.gravity = Gravity.CENTER_VERTICAL;

			highlightView = (TextView) LayoutInflater.from(getContext()).inflate(2130903113, null);
			highlightView.setBackgroundResource(2130837553);
			highlightView.setPadding(0, 5, 0, 5);
			contentLayout.addView(highlightView, params);
			contentLayout.addView(internalLayout);
		}
	}

	/**
	 * Either arrow may be null. Making this strip their click listener lets onClick tell arrow
	 * taps from item taps by comparing view ids.
	 */
	public void setArrows(ImageView left, ImageView right) {
		leftArrow = left;
		rightArrow = right;

		if (leftArrow != null) {
			leftArrow.setOnClickListener(this);
		}

		if (rightArrow != null) {
			rightArrow.setOnClickListener(this);
		}
	}

	/**
	 * Negative fling velocity scrolls toward the start and positive toward the end. Item taps do
	 * nothing at all unless a listener is set, so the highlight and selectedIndex stay where they
	 * are.
	 */
	@Override
	public void onClick(View v) {
		// 控制左右箭头位置
		if (leftArrow != null && v.getId() == leftArrow.getId()) {
			this.fling(-800);
		} else if (rightArrow != null && v.getId() == rightArrow.getId()) {
			this.fling(800);
		} else if (itemClickListener != null) {
			// indexOfValue gives the slot index, not the key. These match here because
			// rebuildItems puts keys 0 to count minus 1 with no gaps.
			int index = itemViews.indexOfValue(v);
			animateHighlight(index);
			selectedIndex = index;
			itemClickListener.onItemClick(index);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// 箭头显示更新
		updateArrowVisibility();
	}

	/**
	 * A null adapter is ignored and the previous one is kept. Each call registers a new observer,
	 * and the notifyDataSetChanged call rebuilds the strip at once through that observer.
	 */
	public void setAdapter(BaseAdapter adapter) {
		if (adapter != null) {
			this.adapter = adapter;
			this.adapter.registerDataSetObserver(new AdapterObserver(this));
			this.adapter.notifyDataSetChanged();
		}
	}

	public void setOnNavigationItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
