/*
 * Shows a fixed list of parcel-delivery phone contacts. Each onCreateView call rebuilds the
 * ServiceItem list from the static table and sets a fresh ServiceAdapter on a new ListView, so no
 * list state carries over from one view creation to the next.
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

public class ExpressFragment extends Fragment{
	
    private ArrayList items;
	
	private ServiceAdapter adapter;

	private static String ARG_KEY = "key";
	
	/**
	 * 21 rows. Some numbers start with 0 and carry an area code. When its call button is tapped,
	 * any non-empty number is put unchanged into a tel: URI.
	 */
	private static String[][] shops = new String[][] { 
		{ "顺丰速运", "4008111111", "1000+" },
		{ "申通快递", "4008895543", "1000+" }, 
		{ "圆通速递", "02169777888", "1000+" }, 
		{ "中通速递", "4008270270", "1000+" }, 
		{ "汇通快运", "4009565656", "1000+" }, 
		{ "韵达快运", "4008216789", "1000+" }, 
		{ "EMS快递", "11183", "1000+" },
		{ "邮政包裹/挂号信", "11185", "1000+" }, 
		{ "宅急送", "4006789000", "1000+" }, 
		{ "全峰快递", "4001000001", "100+"},
		{ "天天快递", "4001888888", "1000+" }, 
		{ "德邦物流", "4008305555", "100+" }, 
		{ "能达速递", "4006201111", "100+" },
		{ "全日通快递", "02086298999", "100+" }, 
		{ "中铁快运", "95572", "100+" }, 
		{ "UPS", "4008208388", "100+" }, 
		{ "FedEx(联邦快递)", "4008861888", "100+" }, 
		{ "DHL", "4008108000", "100+" }, 
		{ "新邦物流", "4008000222", "100+" }, 
		{ "TNT", "4008209868", "100+" }, 
		{ "民航快递", "4008174008", "100+" }};

	/**
	 * The fragment manager keeps arguments set here and restores them when it re-creates the
	 * fragment, which a constructor parameter would not survive.
	 */
	public static Fragment newInstance(Category category) {
		ExpressFragment f = new ExpressFragment();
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
