/*
 * Builds a list view from a fixed array of name, phone and count strings. newInstance saves a
 * Category as a serializable argument. onCreateView reads that argument, converts every ENTRIES
 * row into a ServiceItem in order, sets the list on a ServiceAdapter and attaches the adapter to a
 * ListView that becomes the fragment's view.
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

public class TravelServiceFragment extends Fragment {

	private static String ARG_KEY = "key";
	/**
	 * Positional columns: index 0 name, 1 phone, 2 count. Rows added here show up in the same
	 * order on screen.
	 */
	private static String[][] ENTRIES = new String[][] {

	{ "铁路", "12306", "1000+" }, { "国航", "4008100999", "1000+" },
			{ "海航", "950718", "1000+" }, { "南航", "4006695539", "1000+" },
			{ "东航", "95530", "1000+" }, { "深航", "4008895080", "1000+" },
			{ "厦航", "95557", "1000+" }, { "山航", "4006096777", "1000+" },
			{ "川航", "4008300999", "1000+" } };
	
	private ServiceAdapter adapter;
	private ArrayList items;

	public static Fragment newInstance(Category category) {
		Fragment f = new TravelServiceFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_KEY, category);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// getArguments() is only non-null when the fragment was created through newInstance.
		Category category = (Category) getArguments().getSerializable(ARG_KEY);
		
		ListView listView = new ListView(getActivity());
		adapter = new ServiceAdapter(getActivity());
		// A new list for each created view keeps rows from doubling when the view is recreated.
		items = new ArrayList();
		
		for (int i = 0; i < ENTRIES.length; i++) {
			ServiceItem item = new ServiceItem();
			item.setName(ENTRIES[i][0]);
			item.setPhone(ENTRIES[i][1]);
			item.setCount(ENTRIES[i][2]);
			items.add(item);
		}
		adapter.setItems(items);
		listView.setAdapter(adapter);
		
		return listView;
	}
}
