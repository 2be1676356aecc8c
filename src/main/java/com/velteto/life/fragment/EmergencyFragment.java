/*
 * Lists emergency and public-service hotlines in a ListView created in code. The Category passed
 * to newInstance travels in the arguments bundle and is read back under the same key in
 * onCreateView. That method builds one ServiceItem per shops row and binds them through a
 * ServiceAdapter.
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

public class EmergencyFragment extends Fragment{
	
    private ArrayList items;
	
	private ServiceAdapter adapter;

	/**
	 * Key shared by newInstance when it stores the Category and by onCreateView when it reads it
	 * back, so the two always use the same key.
	 */
	private static String ARG_KEY = "key";
	
	/**
	 * Twelve rows. The count labels are fixed strings shown as text; nothing updates them.
	 */
	private static String[][] shops = new String[][] { 
		{ "匪警", "110", "0" },
		{ "急救中心", "120", "10+" }, 
		{ "火警", "119", "10+" }, 
		{ "交通事故", "122", "10+" }, 
		{ "水上求救专用", "12395", "10+" }, 
		{ "公安短信报警", "12110", "10+" }, 
		{ "天气预报", "12121", "1000+" },
		{ "报时服务", "12117", "1000+" }, 
		{ "森林火警", "12119", "10+" }, 
		{ "红十字会急救台", "999", "10+"}, 
		{ "供电服务", "95598", "10+" }, 
		{ "劳保政策", "12333", "100+" }};

	public static Fragment newInstance(Category category) {
		EmergencyFragment f = new EmergencyFragment();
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
		adapter.setItems(items);
		listView.setAdapter(adapter);
		return listView;
	}

}
