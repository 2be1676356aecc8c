/*
 * Serves a fixed list of views to a ViewPager. Each view is also its own page key, so
 * isViewFromObject is an identity check.
 */
package com.EVTALIA.score;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class PageAdapter extends android.support.v4.view.PagerAdapter {
	
	final ScoreActivity activity;
	
	public List pages ;
	
	public PageAdapter(ScoreActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final int getCount() {
		return this.pages.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position), 0);
		return (View)this.pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void startUpdate(View container) {
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.pages.get(position));
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final Parcelable saveState() {
		// Returning null means no adapter state is saved or restored.
		return null;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}
}
