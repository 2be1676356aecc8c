/*
 * Renders a hard-coded table of name, phone and count strings as a list. newInstance saves a
 * Category in the fragment's arguments. onCreateView reads it back, copies each ENTRIES row into a
 * ServiceItem, and passes the resulting list through ServiceAdapter.setItems before attaching the
 * adapter to a ListView that it creates and returns.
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

public class InsuranceFragment extends Fragment {

	private static String ARG_KEY = "key";
	/**
	 * Rows are positional triples (name, phone, count). Phone strings differ in length between
	 * rows and are passed on unchanged.
	 */
	private static String[][] ENTRIES = new String[][] {

	{ "中国人保", "95518", "1000+" }, { "中国人寿", "95519", "1000+" },
			{ "中国平安", "95511", "1000+" }, { "太平洋保险", "95500", "1000+" },
			{ "泰康人寿", "95522", "100+" }, { "新华人寿", "95567", "100+" },
			{ "平安财保", "95512", "100+" }, 
			{ "太平保险", "95529", "100+" }, { "大地财保", "95590", "100+" }, 
			{ "中联财保", "95585", "100+" }, { "民生人寿", "95596", "100+" }, 
			{ "合众人寿", "95515", "100+" },  { "生命人寿", "95535", "100+" }, { "阳光保险", "95510", "100+" }, 
			{ "长城人寿", "4008118228", "100+" }, { "安泰人寿", "4008161688", "100+" }, { "华夏人寿", "4007000777", "100+" }, { "信泰人寿", "4006008890", "100+" }, 
			{ "华泰人寿", "95509", "100+" }, { "恒安人寿", "4008188699", "100+" } };
	
	private ServiceAdapter adapter;
	private ArrayList items;

	public static Fragment newInstance(Category category) {
		Fragment f = new InsuranceFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_KEY, category);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The arguments exist only if newInstance created this fragment; otherwise getArguments()
		// returns null and this throws.
		Category category = (Category) getArguments().getSerializable(ARG_KEY);
		
		ListView listView = new ListView(getActivity());
		adapter = new ServiceAdapter(getActivity());
		// New list per call, so a view rebuilt after the fragment is detached and reattached does
		// not show each entry twice.
		items = new ArrayList();
		
		for (int i = 0; i < ENTRIES.length; i++) {
			ServiceItem item = new ServiceItem();
			item.setName(ENTRIES[i][0]);
			item.setPhone(ENTRIES[i][1]);
			item.setCount(ENTRIES[i][2]);
			items.add(item);
		}
		// The items are filled before the adapter is attached, so the ListView gets the full list
		// on its first layout.
		adapter.setItems(items);
		listView.setAdapter(adapter);
		
		return listView;
	}
}
