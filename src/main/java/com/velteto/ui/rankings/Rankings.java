/*
 * Shows a ranking list with three tabs, each fetching from its own server endpoint. onCreate binds
 * the views, builds a SimpleAdapter over the items list and starts a load. RankingsLoader reads
 * url and memberId from this activity and refills items, and RankingsHandler refreshes the list. A
 * tab click restyles the tabs, sets the title and url, then loads again.
 */
package com.velteto.ui.rankings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;
import java.util.List;

public class Rankings extends Activity implements View.OnClickListener
{
	/**
	 * The loader assigns the raw parsed entries here; the list view itself is driven by items.
	 */
	List		results			= new ArrayList();
	String		memberId		= "13800000000";
	/**
	 * The loader reads this when it runs, so it must be set before loadRankings; onClick replaces
	 * it for each tab.
	 */
	String 		url				= "http://service.example/mobile/app/getTopMonth.php";
	ListView 	listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.item_rankings);

		listView  		= (ListView)findViewById(R.id.rankings_list);
		monthTab		= (LinearLayout)findViewById(R.id.rankings_tab_item_month);
		promotionTab	= (LinearLayout)findViewById(R.id.rankings_tab_item_promotion);
		newTab			= (LinearLayout)findViewById(R.id.rankings_tab_item_new);
		backButton		= (Button)findViewById(R.id.rankings_back_button);
		titleView		= (TextView)findViewById(R.id.popup_title);
		
		backButton.setOnClickListener(this);
		monthTab.setOnClickListener(this);
		promotionTab.setOnClickListener(this);
		newTab.setOnClickListener(this);
		
		handler 	= new RankingsHandler(this);
		// This is the adapter's backing list. The loader clears and refills this same list instead
		// of replacing it, so the adapter sees the new rows.
		items 		= new ArrayList();
		// The keys are paired by position with the four view ids, and they must match the keys the
		// loader puts in each row map.
		adapter 	= new SimpleAdapter(this, items, R.layout.item_rankings_list,
					new String[] {"runkNum", "name", "userid", "orderBy"},
					new int[] {R.id.item_rankings_list_number, R.id.item_rankings_list_name,
							   R.id.item_rankings_list_userid, R.id.item_rankings_list_points});
		
		loadRankings();
	}
	
	public void loadRankings()
	{
		// Hands the loader to ProgressTask with the loading message and keeps the returned dialog.
		progressDialog = ProgressTask.runWithProgressMessage(this, loader, getResources().getString(R.string.main_loading));
	}

	/**
	 * Field initializers run before onCreate, so loader already exists when loadRankings is first
	 * called.
	 */
	final Runnable loader = new RankingsLoader(this);
	
	ArrayList items;
	SimpleAdapter adapter;
	RankingsHandler handler;
	ProgressDialog progressDialog;
	
	LinearLayout monthTab;
	LinearLayout promotionTab;
	LinearLayout newTab;
	TextView titleView;
	private Button backButton;

	/**
	 * Click
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		// Each tab case gives only its own tab the selected background and resets the other two.
		case R.id.rankings_tab_item_month:
			
			monthTab.setBackgroundResource(R.drawable.rankings_tips_button_selected);
			promotionTab.setBackgroundResource(R.drawable.rankings_tips_button);
			newTab.setBackgroundResource(R.drawable.rankings_tips_button);
			titleView.setText(getString(R.string.rankings_monthly_rankings));
			
			url = "http://service.example/mobile/app/getTopMonth.php";
			loadRankings();
			
			break;
		case R.id.rankings_tab_item_promotion:

			monthTab.setBackgroundResource(R.drawable.rankings_tips_button);
			promotionTab.setBackgroundResource(R.drawable.rankings_tips_button_selected);
			newTab.setBackgroundResource(R.drawable.rankings_tips_button);
			titleView.setText(getString(R.string.rankings_promotion_rankings));

			url = "http://service.example/mobile/app/getTopPromotion.php";
			loadRankings();
			
			break;
		case R.id.rankings_tab_item_new:
			
			monthTab.setBackgroundResource(R.drawable.rankings_tips_button);
			promotionTab.setBackgroundResource(R.drawable.rankings_tips_button);
			newTab.setBackgroundResource(R.drawable.rankings_tips_button_selected);
			titleView.setText(getString(R.string.rankings_new_rankings));

			url = "http://service.example/mobile/app/getTopNew.php";
			loadRankings();
			
			break;
			
		case R.id.rankings_back_button:
			this.finish();
			break;
			
		default:
			break;
		}
	}
}
