/*
 * Lists fixed name, phone and count rows in a ListView. The Category passed to newInstance travels
 * in the arguments Bundle under ARG_KEY and is read back when the view is made. onCreateView walks
 * ENTRIES top to bottom, builds one ServiceItem per row and installs the filled list on a
 * ServiceAdapter that backs the returned ListView. The row order on screen is the order of
 * ENTRIES.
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

public class ElectronicsBrandFragment extends Fragment {

	private static String ARG_KEY = "key";
	/**
	 * Phone numbers are kept as strings, so rows that begin with 0 keep that digit; an integer
	 * type would drop it. Each row is read as name, phone, count.
	 */
	private static String[][] ENTRIES = new String[][] {

	{ "联想", "8008108888", "1000+" }, { "惠普", "8008202255", "1000+" },
			{ "戴尔", "8008580888", "1000+" }, { "索尼", "8008209000", "1000+" },
			{ "飞利浦", "8008201201", "1000+" }, { "松下", "8008100781", "1000+" },
			{ "爱普生", "8008109977", "1000+" },
			{ "东芝", "8008108208", "1000+" }, { "NEC", "8008207007", "1000+" },
			{ "TCL", "4008123456", "1000+" }, { "方正", "8008101992", "1000+" },
			{ "七喜", "02082253777", "100+" }, { "长城", "8008100285", "100+" },
			{ "清华紫光", "01062792288163", "100+" },
			{ "明基(BENQ)", "02038900009", "100+" },
			{ "清华同方", "01062789888", "100+" },
			{ "诺基亚", "4008800123", "10000+" }, { "三星", "4008105858", "10000+" },
			{ "Apple(苹果)", "4006272273", "10000+" },
			{ "联通iPhone", "4006778899", "10000+" },
			{ "摩托罗拉", "8008105050", "10000+" },
			{ "索爱", "4008100000", "10000+" }, { "LG", "4008199999", "10000+" },
			{ "多普达", "4008201668", "1000+" } };
	
	private ServiceAdapter adapter;
	private ArrayList items;

	public static Fragment newInstance(Category category) {
		Fragment f = new ElectronicsBrandFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_KEY, category);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Works only when the fragment was made by newInstance, which is what sets the arguments
		// this line reads.
		Category category = (Category) getArguments().getSerializable(ARG_KEY);
		
		ListView listView = new ListView(getActivity());
		adapter = new ServiceAdapter(getActivity());
		items = new ArrayList();
		
		// For example ENTRIES[0] becomes the first ServiceItem, taking its first, second and third
		// strings as name, phone and count.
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
