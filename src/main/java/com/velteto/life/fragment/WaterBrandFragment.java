/*
 * Lists constant name, phone and count rows in a ListView. newInstance places a Category into the
 * arguments Bundle, and onCreateView reads it back, then maps each ENTRIES row to a ServiceItem
 * and hands the list to a ServiceAdapter on a new ListView.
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

public class WaterBrandFragment extends Fragment {

	private static String ARG_KEY = "key";
	/**
	 * Phones are strings, so a row starting with 0 keeps its leading digit. Every row is read as
	 * name, phone, count.
	 */
	private static String[][] ENTRIES = new String[][] {

	{ "雀巢", "4008208898", "1000+" }, { "乐百氏", "4006051684", "1000+" },
			{ "农夫山泉", "4008096666", "1000+" },
			{ "怡宝", "4008105218", "1000+" },
			{ "娃哈哈", "01062071111", "1000+" } };
	
	private ServiceAdapter adapter;
	private ArrayList items;

	public static Fragment newInstance(Category category) {
		Fragment f = new WaterBrandFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_KEY, category);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Throws if the fragment was not created with newInstance, because its arguments would
		// then be null.
		Category category = (Category) getArguments().getSerializable(ARG_KEY);
		ListView listView = new ListView(getActivity());
		adapter = new ServiceAdapter(getActivity());
		// Fresh per call, so a rebuilt view shows each entry once.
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
