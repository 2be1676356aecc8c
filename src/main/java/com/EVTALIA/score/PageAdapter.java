package com.EVTALIA.score;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class PageAdapter extends android.support.v4.view.x {
	
	final ScoreActivity activity;
	
	public List pages ;
	
	public PageAdapter(ScoreActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final int a() {
		return this.pages.size();
	}

	@Override
	public final Object a(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position), 0);
		return (View)this.pages.get(position);
	}

	@Override
	public final boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public final void a(View container) {
	}

	@Override
	public final void a(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.pages.get(position));
	}

	@Override
	public final void b(View container) {
	}

	@Override
	public final Parcelable b() {
		return null;
	}

	@Override
	public final void a(Parcelable state, ClassLoader loader) {
	}
}
