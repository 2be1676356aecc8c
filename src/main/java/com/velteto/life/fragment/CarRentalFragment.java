/*
 * Shows a fixed directory of car-rental phone contacts in a ListView built in code. newInstance
 * stores the Category in the arguments, and onCreateView turns each shops row into a ServiceItem
 * and hands the list to a ServiceAdapter, whose rows carry a call button.
 */
package com.velteto.life.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velteto.life.adapter.Category;
import com.velteto.life.adapter.ServiceAdapter;
import com.velteto.life.adapter.ServiceItem;

import java.util.ArrayList;

public class CarRentalFragment extends Fragment{
	
    private ArrayList items;
	
	private ServiceAdapter adapter;

	private static String ARG_KEY = "key";
	
	/**
	 * Each row is a name, the number to dial and a call-count label, read below by index 0, 1 and
	 * 2. The 3 rows give 3 list entries, at positions 0 to 2.
	 */
	private static String[][] shops = new String[][] { 
		{ "神州租车", "4006166666", "1000+" },
		{ "一嗨租车", "4008886608", "1000+" }, 
		{ "易到租车", "4001111777", "1000+" }};

	public static Fragment newInstance(Category category) {
		CarRentalFragment f = new CarRentalFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_KEY, category);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Category category = (Category)getArguments().getSerializable(ARG_KEY);

		ListView listView = new ListView(getActivity());
		adapter = new ServiceAdapter(getActivity());
		items = new ArrayList();
		for(int i=0;i < shops.length; i++) {
			final ServiceItem item = new ServiceItem();
			item.setName(shops[i][0]);
			item.setPhone(shops[i][1]);
			item.setCount(shops[i][2]);
			items.add(item);
		}
		// Items must be set before setAdapter, because setItems does not notify the ListView of a
		// change.
		adapter.setItems(items);
		listView.setAdapter(adapter);
		return listView;
	}

}
