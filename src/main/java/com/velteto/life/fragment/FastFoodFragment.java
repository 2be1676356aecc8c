/*
 * Shows a fixed list of restaurant delivery hotlines. This is the list LifeActivity opens first,
 * since category 0 maps here. newInstance packs the Category into the arguments, and onCreateView
 * copies the static shops table into ServiceItems for a ListView backed by a ServiceAdapter.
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

public class FastFoodFragment extends Fragment{
	
    private ArrayList items;
	
	private ServiceAdapter adapter;

	private static String ARG_KEY = "key";
	
	/**
	 * 19 rows. The column order must stay name, phone, count, because onCreateView reads the
	 * columns by index 0, 1 and 2.
	 */
	private static String[][] shops = new String[][] { { "肯德基", "4008823823", "10000+" },
			{ "麦当劳", "4008517517", "10000+" }, { "必胜客", "4008123123", "10000+" },
			{ "真功夫", "4006927927", "10000+" }, 
			{ "永和大王", "4000979797", "1000+" }, { "吉野家", "4008197197", "1000+" }, { "嘉和一品粥", "4007001008", "1000+" },
			{ "棒约翰", "4008107272", "1000+" }, { "品奇", "4008113113", "1000+" }, 
			{ "丽华快餐", "4008800400", "100+"}, { "元祖", "4001103737", "100+" }, { "巴贝拉", "4007787878", "100+"},
			{ "达美乐披萨", "4008825252", "100+" }, { "味多美", "4006170170", "100+" },
			{ "海底捞", "4008107107", "1000+" }, { "金凤成祥", "4008108788", "100+" }, { "一品三笑", "4008927927", "100+" },
			{ "好伦哥", "4000170178", "100+" }, { "宏状元粥店", "4006007000", "100+" }};
	
	public static Fragment newInstance(Category category) {
		FastFoodFragment f = new FastFoodFragment();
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
		// For example, row 0 becomes a ServiceItem whose label "10000+" ServiceAdapter shows
		// inside its call-count text.
		for(int i=0;i < shops.length; i++) {
			final ServiceItem item = new ServiceItem();
			item.setName(shops[i][0]);
			item.setPhone(shops[i][1]);
			item.setCount(shops[i][2]);
			items.add(item);
		}
		// The list is complete before the adapter receives it, because setItems does not notify
		// the ListView.
		adapter.setItems(items);
		listView.setAdapter(adapter);
		return listView;
	}

}
