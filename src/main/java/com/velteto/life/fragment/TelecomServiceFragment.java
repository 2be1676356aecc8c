/*
 * Shows a constant table of name, phone and count strings as a list. newInstance stores a Category
 * in the arguments Bundle under ARG_KEY. When the view is created, each ENTRIES row becomes a
 * ServiceItem, and the items go to a ServiceAdapter that feeds a ListView made in code, which is
 * returned as the fragment's view.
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

public class TelecomServiceFragment extends Fragment {

	private static String ARG_KEY = "key";
	/**
	 * Each row is read as name, phone, count, in that order; a row with fewer than three strings
	 * fails in onCreateView.
	 */
	private static String[][] ENTRIES = new String[][] {

	{ "移动客服", "10086", "10000+" }, { "联通客服", "10010", "10000+" },
			{ "电信客服", "10000", "10000+" },
			{ "网通客服", "10060", "1000+" }, { "邮政客服", "11185", "1000+" },
			{ "铁通客服", "10050", "1000+" },
			{ "移动信息查询", "12580", "1000+" },
			{ "查号台", "114", "1000+" }, { "联通114", "116114", "1000+" },
			{ "电信114", "118114", "1000+" } };
	
	private ServiceAdapter adapter;
	private ArrayList items;

	public static Fragment newInstance(Category category) {
		Fragment f = new TelecomServiceFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_KEY, category);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Relies on the arguments set by newInstance; a fragment made any other way has none, and
		// this line throws.
		Category category = (Category) getArguments().getSerializable(ARG_KEY);
		
		ListView listView = new ListView(getActivity());
		
		adapter = new ServiceAdapter(getActivity());
		// Rebuilt each time, so returning to the fragment does not add the rows again.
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
