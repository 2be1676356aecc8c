/*
 * Shows a fixed table of name, phone and count strings as a scrolling list. newInstance stores a
 * Category in the arguments Bundle, and onCreateView reads it back, turns each ENTRIES row into a
 * ServiceItem and hands the list to a ServiceAdapter bound to a ListView built in code. No layout
 * file is inflated; the ListView is the fragment's whole view.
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

public class BankFragment extends Fragment {

	private static String ARG_KEY = "key";
	/**
	 * Every row needs at least three strings: index 0 is the name, 1 the phone, 2 the count. A
	 * shorter row throws ArrayIndexOutOfBoundsException in onCreateView.
	 */
	private static String[][] ENTRIES = new String[][] {

	{ "招商银行", "95555", "1000+" }, { "中国银行", "95566", "1000+" },
			{ "建设银行", "95533", "1000+" },
			{ "工商银行", "95588", "1000+" }, { "中信银行", "95558", "1000+" },
			{ "农业银行", "95599", "1000+" },
			{ "民生银行", "95568", "1000+" },
			{ "光大银行", "95595", "1000+" }, { "交通银行", "95559", "1000+" },
			{ "广发银行", "95508", "1000+" }, { "浦发银行", "95528", "1000+" },
			{ "平安银行", "95501", "1000+" }, { "华夏银行", "95577", "1000+" },
			{ "兴业银行", "95561", "1000+" } };
	
	private ServiceAdapter adapter;
	private ArrayList items;

	public static Fragment newInstance(Category category) {
		Fragment f = new BankFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_KEY, category);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// getArguments() is null unless the fragment came from newInstance, so building it through
		// the plain constructor fails here.
		Category category = (Category) getArguments().getSerializable(ARG_KEY);
		
		ListView listView = new ListView(getActivity());
		adapter = new ServiceAdapter(getActivity());
		// A fresh list on each call keeps a recreated view from repeating rows of an earlier pass.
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
