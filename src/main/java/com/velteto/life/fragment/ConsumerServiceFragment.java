/*
 * Builds a list screen from a constant table of name, phone and count strings. newInstance puts a
 * Category into the arguments under ARG_KEY. onCreateView reads it, wraps each ENTRIES row in a
 * ServiceItem in array order, and gives the items to a ServiceAdapter set on a new ListView, which
 * it returns as the view.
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

public class ConsumerServiceFragment extends Fragment {

	private static String ARG_KEY = "key";
	/**
	 * Columns are positional: name, phone, count. The loop below reads all three, so each row must
	 * keep that shape.
	 */
	private static String[][] ENTRIES = new String[][] {

	{ "消费者举报", "12315", "100+" }, { "价格监督", "12358", "100+" },
			{ "质量监督", "12365", "100+" }, { "环保监督", "12369", "100+" },
			{ "税务", "12366", "100+" }, 
			{ "市长热线", "12345", "10+" }, { "公共卫生", "12320", "100+" }, 
			{ "电力服务", "95598", "100+" }, { "电信投诉", "12300", "10+" },
			{ "妇女维权", "12338", "10+" }, { "法律援助", "12351", "10" }, 
			{ "物价监督", "12358", "100+" }, { "民工维权", "12333", "10+" } };
	
	private ServiceAdapter adapter;
	private ArrayList items;

	public static Fragment newInstance(Category category) {
		Fragment f = new ConsumerServiceFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_KEY, category);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// This needs the arguments Bundle set by newInstance; without it getArguments() returns
		// null and this line throws.
		Category category = (Category) getArguments().getSerializable(ARG_KEY);
		
		ListView listView = new ListView(getActivity());
		adapter = new ServiceAdapter(getActivity());
		// The list and adapter are rebuilt on every onCreateView, so earlier items are never
		// carried over.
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
