/*
 * Slides the tab indicator when the pager changes page. From the activity's selectedIndex and the
 * new position it picks start and end x offsets for a 300 ms TranslateAnimation, then stores the
 * new index. Positions 0 to 2 are handled.
 */
package com.EVTALIA.score;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ScoreActivity activity;

	int firstOffset;
	int secondOffset;

	public PageChangeListener(ScoreActivity activity) {
		this.activity = activity;
		// Precomputed x stops for pages 1 and 2: with indicatorOffset 20 and pageCount 100,
		// firstOffset is 140 and secondOffset 280.
		firstOffset = activity.indicatorOffset * 2 + activity.pageCount;
		secondOffset = firstOffset * 2;
	}

	@Override
	public final void onPageSelected(int position) {
		Animation animation = null;
		switch (position) {
		case 0:
			if (activity.selectedIndex == 1) {
				animation = new TranslateAnimation(firstOffset, 0, 0, 0);
			} else if (activity.selectedIndex == 2) {
				animation = new TranslateAnimation(secondOffset, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.selectedIndex == 0) {
				animation = new TranslateAnimation(activity.indicatorOffset,
						firstOffset, 0, 0);
			} else if (activity.selectedIndex == 2) {
				animation = new TranslateAnimation(secondOffset, firstOffset, 0,
						0);
			}
			break;
		case 2:
			if (activity.selectedIndex == 0) {
				animation = new TranslateAnimation(activity.indicatorOffset,
						secondOffset, 0, 0);
			} else if (activity.selectedIndex == 1) {
				animation = new TranslateAnimation(firstOffset, secondOffset, 0,
						0);
			}
			break;
		}
		// Stored before the animation starts, so the next page change starts from this page.
		activity.selectedIndex = position;
		// setFillAfter keeps the indicator at its end position after the animation ends.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.indicator.startAnimation(animation);
	}

	@Override
	public final void onPageScrollStateChanged(int position) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

}
