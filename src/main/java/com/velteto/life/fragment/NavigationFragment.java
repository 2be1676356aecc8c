/*
 * Hosts the horizontal category strip and passes taps on it to an ItemSelectListener. The activity
 * supplies the category list and the listener through setItems and setCategoryListener.
 * onCreateView wires the scroll view and its arrows, and onActivityCreated attaches the adapter
 * once the activity has set those values.
 */
package com.velteto.life.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velteto.life.R;
import com.velteto.life.adapter.Category;
import com.velteto.life.widget.NavigationHorizontalScrollView;
import com.velteto.life.widget.OnItemClickListener;

import java.util.List;

public class NavigationFragment extends Fragment implements OnItemClickListener {

    private NavigationHorizontalScrollView navigationView;
	private ItemSelectListener categoryListener;
	
	List items;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(2130903062, null);
		navigationView = ((NavigationHorizontalScrollView) v.findViewById(R.id.categoryNavigationView));
		navigationView.setArrows((ImageView) v.findViewById(R.id.leftArrow),
				(ImageView) v.findViewById(R.id.rightArrow));
		navigationView.setOnNavigationItemClickListener(this);
		return v;
	}
	
	public void setCategoryListener(ItemSelectListener categoryListener) {
		this.categoryListener = categoryListener;
	}
	
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public void onItemClick(int pos) {
		// A tap before setCategoryListener is ignored. Otherwise pos indexes items, so strip
		// positions must follow the list order.
		if (categoryListener != null) {
			categoryListener.onItemSelected((Category) items.get(pos), pos);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after the activity's onCreate returns, so the items set in LifeActivity.onCreate
		// are already present when the adapter is built.
		navigationView.setAdapter(new NavigationAdapter(this));
	}
}
