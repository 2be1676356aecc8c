/*
 * Activity that lists ads in two views: mode 0 uses an AdListView grid with an AdListAdapter, mode
 * 1 a ListView with an AdAdapter, both built in onCreate with the list hidden. onResume loads each
 * mode once through loadData, which runs AdListLoader or VersionedAdLoader under a progress
 * dialog. An item action reaches onAction, which remembers the index and shows a ConfirmDialog;
 * the answer returns through onResult, which opens a link, dials a number or starts
 * VideoPlayActivity for that entry of items.
 */
package com.velteto.ui.adlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velteto.Advertisement.AdAdapter;
import com.velteto.Advertisement.AdConfig;
import com.velteto.Advertisement.AdDetail;
import com.velteto.Advertisement.AdListAdapter;
import com.velteto.Advertisement.AdListData;
import com.velteto.Advertisement.AdListView;
import com.velteto.Advertisement.AdUpdater;
import com.velteto.Advertisement.OnAdActionListener;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.device.store.AdRepository;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;

public class AdList extends Activity implements OnAdActionListener, ResultListener
{
    /**
     * Static, so every instance shares it; onCreate clears it and the first grid-mode onResume
     * sets it after loading.
     */
    public static boolean initialLoaded = false;
	Context context;
	boolean loadedFlag = false;
	/**
	 * Set after the first list-mode load, so later resumes in mode 1 don't reload.
	 */
	boolean loadedMedia = false;
	Handler handler = new Handler();
	ArrayList<AdListData> adsList;
	/**
	 * 0 shows the grid, 1 the list; loadData and onResume do nothing for other values.
	 */
	int mode = 0;
	AdListView gridView;
	ListView listView;
	AdListAdapter adapter;
	AdAdapter listAdapter;
	ArrayList items;
	private Button button;
	LinearLayout leftTab;
	LinearLayout rightTab;
	private PreferenceStore helper;
	/**
	 * -1 means no selection. onAction sets it before showing a dialog, because onResult reads it
	 * only once the user answers.
	 */
	private int selectedIndex = -1;
	/**
	 * Progress dialog from the last loadData, kept so onStop can dismiss it.
	 */
	ProgressDialog dialog;
	
	final Runnable initAdListTask = new AdListLoader(this);
	final Runnable initAdDetailListTask = new VersionedAdLoader(this);
	
	/**
	 * Asks a new AdRepository to select the next ad; what it selects is not used here.
	 */
	final void reportUsage()
	{
	    AdRepository db = new AdRepository(context);
	    db.selectNextAd(); 
	}
	
	/**
	 * An empty URL does nothing; any exception, such as a null URL or no app able to view it,
	 * finishes this activity.
	 */
	private void openUrl(String url)
	{
	    try
	    {
	        if(!url.equals(""))
	        {
		        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		    	startActivity(intent);
	        }
	    }
	    catch(Exception e)
	    {
	        finish();
	    }
	}
	
	/**
	 * ACTION_CALL dials straight away and needs the call permission; an empty number is ignored
	 * and any failure finishes this activity.
	 */
	private void dial(String phone)
	{
	    try
	    {
	        if(!phone.equals(""))
	        {
		    	Intent intent = new Intent(Intent.ACTION_CALL);
		    	intent.setData(Uri.parse("tel:" + phone));
		    	startActivity(intent);
	        }
	    }
	    catch(Exception e)
	    {
	        finish();
	    }
	}
		
	/**
	 * Clears the current mode's adapter, then runs that mode's loader under a progress dialog
	 * whose handle is kept for onStop.
	 */
	public void loadData()
	{
		if(mode==0)
		{
			adapter.clear();
		    dialog = ProgressTask.runWithProgressMessage(this, initAdListTask, getResources().getString(2131165226));
		}
		else if(1==mode)
		{
		    listAdapter.clear();
		    dialog = ProgressTask.runWithProgressMessage(this, initAdDetailListTask,  getResources().getString(2131165226));
		}
	}
	
	/**
	 * Each code handled here is one that onAction passes to setContent: 100 opens the item's
	 * caption as a URL, 4 its link, 3 dials its label and 2 plays its detail string. Any
	 * exception, including an index of -1 in cases 100 and 4, is ignored.
	 */
	@Override
	public void onResult(int type)
	{
		switch(type)
		{
		case 100:
		    try{
		        openUrl(((AdDetail)items.get(selectedIndex)).getCaption().trim());
		    }
		    catch(Exception e){}
		break;
		case 4:		
		    try{
		        openUrl(((AdDetail)items.get(selectedIndex)).getLink().trim());
		    }
		    catch(Exception e){}
		break;
		case 3:			
		    try{
		        if(-1!=selectedIndex)
		        {
			        dial(((AdDetail)items.get(selectedIndex)).getLabel().trim());
		        }
		    }
		    catch(Exception e){}
		break;
		case 2:
		    try{
		        if(-1!=selectedIndex)
		        {
		            // The detail string goes to VideoPlayActivity as vurls, with the item's index
		            // as ads_id and its progress value as landscape.
		            String videoUrls = ((AdDetail)items.get(selectedIndex)).getDetail().trim();
		    		Intent i = new Intent(AdList.this, VideoPlayActivity.class);
		    		i.putExtra("vurls", videoUrls);
		    		i.putExtra("ads_id", ((AdDetail)items.get(selectedIndex)).getIndex());
		    		i.putExtra("landscape", ((AdDetail)items.get(selectedIndex)).getProgress());
		    		startActivity(i);
		        }
		    }
		    catch(Exception e){}
		break;
		}
	}
	
	/**
	 * Action 0 leads to result code 2, 1 to 4, 2 to 3 and 3 to 100; any other action only records
	 * the index.
	 */
	@Override
	public void onAction(int selIndex, int action)
	{
	    selectedIndex = selIndex;
		if(action==0)
		{
		    ConfirmDialog dialog = new ConfirmDialog(this);
		    dialog.setListener(this);
		    dialog.show();
		    dialog.setContent(getString(2131165691), 
		    		          getString(2131165737), 
		    		          getString(2131165196), 
		    		          getString(2131165197), 
		    		          true, 
		    		          true, 
		    		          2, 
		    		          0);
		}
		else if(2==action)
		{
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setListener(this);
			dialog.show();
			dialog.setContent(getString(2131165212), 
	                getString(2131165216), 
	                getString(2131165196), 
	                getString(2131165197), 
	                true, 
	                true, 
	                3, 
	                0);
		}
		else if(3==action)
		{
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setListener(this);
			dialog.show();
			dialog.setContent(getString(2131165572), 
	                getString(2131165523), 
	                getString(2131165196), 
	                getString(2131165197), 
	                true, 
	                true, 
	                100, 
	                0);
		}
		else if(1==action)
		{
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setListener(this);
			dialog.show();
			dialog.setContent(getString(2131165644), 
	                getString(2131165522), 
	                getString(2131165196), 
	                getString(2131165197), 
	                true, 
	                true, 
	                4, 
	                0);	
		}
	}
	
	protected void onStop()
	{
		super.onStop();
		if(dialog!=null)
		{
			dialog.dismiss();
		}
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * Back is passed to the parent activity, so this one must run embedded in another activity.
	 */
	@Override
	public void onBackPressed() 
	{
		getParent().onBackPressed();
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
	
	/**
	 * Loads only on the first resume in each mode; later resumes leave the adapters as they are.
	 */
	protected void onResume()
	{
		super.onResume();
		
		if(mode==0)
		{
		    if(!initialLoaded)
		    {
		        loadData();
		        initialLoaded = true;
		    }
		}
		else if(1==mode)
		{
			if(!loadedMedia)
			{
			    loadData();
			    loadedMedia = true;
			}
		}
	}
	
	/**
	 * Copies the ad's image, call, end-text and version fields into an AdConfig and starts an
	 * AdUpdater as a daemon thread, so this method returns at once.
	 */
	void startAdDownload(AdListData data)
	{
	    AdConfig config = new AdConfig(data.getAdId().intValue(), data.getImageUrl(), data.getImageFile(), data.getCallNumber(), data.getCallFile(), data.getEndText(), data.getEndFile(), data.getVersion());
	    AdUpdater adUpater = new AdUpdater(context, null, config, true);
	    adUpater.setDaemon(true);
	    adUpater.start();		
	}
			
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(2130903040);
		
		context = this;
		
		ViewGroup.LayoutParams listLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		
		gridView = new AdListView(this);
		adapter = new AdListAdapter(this);
		gridView.setScrollingCacheEnabled(false);
		gridView.setAdapter(adapter);
		gridView.setOnDataSelectionListener(new AdItemClickHandler(this));
        LinearLayout gped = (LinearLayout)findViewById(2131361802);
        gped.addView(gridView, listLp);
        
        button = (Button)findViewById(2131361795);
        button.setOnClickListener(new AdRefreshListener(this));

        helper = new PreferenceStore(context);
		
        listAdapter = new AdAdapter(context, 2130837908, this);
		listView = (ListView)findViewById(2131361803);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdItemSelectListener(this));

		leftTab = (LinearLayout)findViewById(2131361800);
		rightTab = (LinearLayout)findViewById(2131361801);
		leftTab.setOnClickListener(new AdTabFirstListener(this));
		rightTab.setOnClickListener(new AdTabSecondListener(this));
		
		// Resets the mode and both load flags so the next onResume loads grid data, and starts
		// with the list hidden.
		mode = 0;
		loadedMedia = false;
		initialLoaded = false;
		listView.setVisibility(View.GONE);
	}
}
