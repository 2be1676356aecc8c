/*
 * Displays a fixed directory of online-shopping customer-service numbers. It follows the same flow
 * as the other category fragments: newInstance stores the Category under ARG_KEY, and onCreateView
 * builds a new ListView with a ServiceAdapter filled from the shops table.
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

public class OnlineShoppingFragment extends Fragment{
	
    private ArrayList items;
	
	private ServiceAdapter adapter;

	private static String ARG_KEY = "key";
	
	/**
	 * 11 rows. ServiceAdapter dials each number exactly as written, building a tel: URI from the
	 * raw string.
	 */
	private static String[][] shops = new String[][] { 
		{ "淘宝网", "057188158198", "1000+" },
		{ "京东商城", "4006065500", "1000+" }, 
		{ "当当网", "4007116699", "1000+" }, 
		{ "卓越网", "4008105666", "1000+" }, 
		{ "拍拍网", "075583762288", "1000+" }, 
		{ "凡客诚品", "4006006888", "1000+" }, 
		{ "拉手网", "4000517317", "1000+" },
		{ "美团", "4006605335", "1000+" }, 
		{ "糯米网", "4006500117", "1000+" }, 
		{ "58团购", "4008868003", "1000+"}, 
		{ "窝窝团", "4001015555", "1000+" }};

	public static Fragment newInstance(Category category) {
		OnlineShoppingFragment f = new OnlineShoppingFragment();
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
		// Rows are added in table order, so list position i shows shops[i].
		for(int i=0;i < shops.length; i++) {
			final ServiceItem item = new ServiceItem();
			item.setName(shops[i][0]);
			item.setPhone(shops[i][1]);
			item.setCount(shops[i][2]);
			items.add(item);
		}
		// setItems does not notify observers, so the list is handed over before setAdapter.
		adapter.setItems(items);
		listView.setAdapter(adapter);
		return listView;
	}

}
