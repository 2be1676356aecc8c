/*
 * Activity listing the user's wished ads. Opening it or pressing refresh clears the adapter and
 * runs AdListLoader behind a progress dialog, and AdListUpdater then fills the adapter on the UI
 * thread. loadingAds prevents overlapping loads and blocks item taps while a load runs. The static
 * isLoading flag limits onResume to one automatic load until the activity stops or a point result
 * resets it.
 */
package com.velteto.ui.adwishlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.Advertisement.AdListAdapter;
import com.velteto.Advertisement.AdListView;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;

public class AdListWish extends Activity {

	Context context;
 	AdListView listView;
 	AdListAdapter adapter;
 	/**
 	 * Raw list set by AdListUpdater from the loader's result; its items are cast to AdListData
 	 * when added to the adapter.
 	 */
 	ArrayList ads;
 	
 	LinearLayout listContainer;
 	ViewGroup.LayoutParams listParams;
 	Button refreshButton;
 	
	Handler handler = new Handler();
	/**
	 * Set by AdListLoader on the worker thread and cleared by AdListUpdater on the UI thread.
	 */
	boolean loadingAds = false;
	/**
	 * Built once per activity and reused for every load, so the loader's request field always
	 * holds the latest fetch.
	 */
	final Runnable loadTask = new AdListLoader(this);
    ProgressDialog progressDialog;
    /**
     * Static so PointResultHandler can reset it from the detail screen; once it is false the next
     * onResume reloads the list.
     */
    public static boolean isLoading=false;
    private LinearLayout hintLayout;
    private PreferenceStore userHelper;

    /**
     * The adapter is emptied before the background load starts, so the old rows disappear while
     * the progress dialog is shown.
     */
    public void showLoadingDialog(){
    	adapter.clear();
	    progressDialog = ProgressTask.runWithProgressMessage(this, 
	    		loadTask, getResources().getString(R.string.loading_ad_request));
    }
    
    public void refreshIfIdle(){
        if (!loadingAds){
	    	showLoadingDialog();
        }
    }
    
	@Override
	public void onBackPressed() {
        // Back is handed to the parent activity that hosts this one.
        getParent().onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.adlist);
		
		context = this;
		
		//set top hint section
        TextView title = (TextView) findViewById(R.id.contentTitle);
        title.setText(getResources().getString(R.string.mytreasure_desc_adlist));
        
		// Reused by AdListUpdater each time it re-adds listView after clearing the container.
		listParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        listView = new AdListView(this);
        adapter = new AdListAdapter(this);
        listView.setScrollingCacheEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnDataSelectionListener(new WishItemClickListener(this));
        
        listContainer = (LinearLayout) findViewById(R.id.listContainer);
        
        refreshButton = (Button) findViewById(R.id.refreshButton);
        refreshButton.setOnClickListener(new WishRefreshListener(this));
        hintLayout = (LinearLayout) findViewById(R.id.hintlayout);
        hintLayout.setVisibility(View.GONE);
        userHelper=new PreferenceStore(context);
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume loads; later resumes skip the load until onStop or a recorded
		// point sets isLoading back to false.
		if(!isLoading){
			refreshIfIdle();
			isLoading=true;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		isLoading=false;
		// Dismisses a still-showing progress dialog so it does not outlive the stopped screen.
		if(progressDialog!=null)progressDialog.dismiss();
	}
	
}
