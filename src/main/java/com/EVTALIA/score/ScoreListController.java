/*
 * Builds and feeds two score lists. createFirstContainer and createSecondContainer each make an
 * empty layout and start a ScoreRequestTask; buildFirstList and buildSecondList turn a JSON reply
 * into a ListView with an adapter, a load-more footer and listeners, then add it to its container
 * on the UI thread. appendScores adds a later page to the first list, while the second list grows
 * through ScoreResponseParser and refreshSecondList. Listener and task classes in this package
 * read and write the package-private fields directly, and getInstance returns the most recently
 * built controller.
 */
package com.EVTALIA.score;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.EVTALIA.net.ApiEndpoint;
import com.EVTALIA.net.ScoreRequestTask;

public final class ScoreListController {
	/**
	 * Set by every constructor call; getInstance returns null until a controller has been built.
	 */
	private static ScoreListController instance;
	
	View firstFooter;
	View secondFooter;
	private DownloadInfo currentScore;
	/**
	 * The same list object the first adapter holds, so each addItem grows it and its size counts
	 * the loaded rows.
	 */
	List firstItems;
	private List secondItems;
	
	private LinearLayout firstFooterLayout;
	private LinearLayout secondFooterLayout;
	
	ProgressBar firstProgress;
	ProgressBar secondProgress;
	
	/**
	 * Index of the last visible item, rewritten by the scroll listeners on every scroll and
	 * compared with the adapter count to detect the bottom.
	 */
	int firstLastVisible;
	int secondLastVisible;
	
	Context context;
	/**
	 * 0 until buildSecondList sets it; both scroll listeners compare totalItemCount with pageLimit
	 * + 1.
	 */
	int pageLimit;
	ListView firstListView;
	/**
	 * Each build method replaces it, so both load-more listeners post to whichever Handler was
	 * created last.
	 */
	Handler handler;
LinearLayout firstContainer;

ListView secondListView;


LinearLayout secondContainer;
ScoreAdapter firstAdapter;
InstalledScoreAdapter secondAdapter;
ApiEndpoint sourceType;
/**
 * Start position for the next page; appendScores adds each page's length, and the delayed load
 * tasks overwrite it before each request.
 */
int offset=0;

private double scale=ScoreConfig.scale;
	
	public ScoreListController(Context context)
	{
		this.context=context;
		instance=this;
	}
	
public static ScoreListController getInstance()
{
	return instance;
}
	/**
	 * Parses the scorelist array into a new DownloadInfo list, stored in firstItems for type 0 and
	 * in secondItems for any other type. Each score is multiplied by ScoreConfig.scale, e.g. "4.5"
	 * with scale 2 gives 9.0. A JSONException stops the loop and returns the rows read so far; a
	 * score that is not a number throws NumberFormatException to the caller.
	 */
	private List loadScores(String json,int type) {
		switch(type)
		{
		case 0://first
			firstItems=new ArrayList();
			try {
		
				JSONArray dataJsonArray = new JSONObject(stripBom(json)).getJSONArray("scorelist");
				
				int jsonLength = dataJsonArray.length();

				// i - offset always runs from 0 to length - 1, e.g. offset 20 with 3 elements
				// reads elements 0, 1 and 2, so offset does not change which elements are read.
				for(int i =offset ; i < offset+jsonLength; i++){
					currentScore=new DownloadInfo();
					JSONObject jobj = dataJsonArray.getJSONObject(i-offset);
					currentScore.setName(jobj.getString("title"));
					currentScore.setUrl(jobj.getString("img"));
					currentScore.setPath(jobj.getString("url"));
					currentScore.setIconUrl(jobj.getString("appname"));
					currentScore.setScore(Double.parseDouble(jobj.getString("score"))*ScoreConfig.scale);
		            currentScore.setSize(jobj.getString("desc1"));;
		            currentScore.setPackageName(jobj.getString("desc2"));
		            currentScore.setFileName(jobj.getString("desc3"));
		            currentScore.setVersion(jobj.getString("key"));
		            firstItems.add(currentScore);
				
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return firstItems;
			
		default://second

			secondItems=new ArrayList();
			try {
		
				JSONArray dataJsonArray = new JSONObject(stripBom(json)).getJSONArray("scorelist");
				
				int jsonLength = dataJsonArray.length();

				for(int i =offset ; i < offset+jsonLength; i++){
					currentScore=new DownloadInfo();
					JSONObject jobj = dataJsonArray.getJSONObject(i-offset);
					currentScore.setName(jobj.getString("title"));
					currentScore.setUrl(jobj.getString("img"));
					currentScore.setPath(jobj.getString("url"));
					currentScore.setIconUrl(jobj.getString("appname"));
					currentScore.setScore(Double.parseDouble(jobj.getString("score"))*ScoreConfig.scale);
		            currentScore.setSize(jobj.getString("desc1"));
		            currentScore.setPackageName(jobj.getString("desc2"));
		            currentScore.setFileName(jobj.getString("desc3"));
		            currentScore.setVersion(jobj.getString("key"));
		            secondItems.add(currentScore);
				
				
				}
				

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return secondItems;
		}
		
	}
	/**
	 * Removes a leading U+FEFF byte order mark, which JSONObject would not accept before the
	 * opening brace; null and other strings are returned unchanged.
	 */
	private static String stripBom(String json) {
		if (json != null && json.startsWith("\uFEFF")) {
			return json.substring(1);
		}
		return json;
	}
	/**
	 * Must run after createFirstContainer, because AddFirstViewRunnable adds the list to
	 * firstContainer.
	 */
	public final void buildFirstList(String json)
	{
		LayoutParams params=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		firstListView=new ListView(context);
		firstListView.setLayoutParams(params);
		firstItems=new ArrayList();
		firstItems=loadScores(json,0);
		//here data(firstItems) is for the first ListView
		firstAdapter=new ScoreAdapter(firstItems, context);
		firstListView.setDividerHeight(1);
		//the following part designs the Button - "More" and adds the Button to the view on the bottom of the listView. The following part also adds 
		//a progressBar next to the button
		firstFooterLayout=new LinearLayout(context);
		firstFooterLayout.setOrientation(LinearLayout.VERTICAL);
		Button loadMore=new Button(context);
		RelativeLayout.LayoutParams lineScore =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		loadMore.setLayoutParams(lineScore);
		loadMore.setBackgroundColor(Color.parseColor("#adadad"));
		loadMore.setText("加载更多");

		//the following part is about the progressBar to be used next to the "More" Button
		firstProgress=new ProgressBar(context);
		LinearLayout.LayoutParams centerLayout=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerLayout.gravity=Gravity.CENTER_HORIZONTAL;
		firstProgress.setLayoutParams(centerLayout);
		firstProgress.setVisibility(View.GONE);
		handler=new Handler();
		// The listener gets the button so it can hide it while a page loads; FirstDelayedLoadTask
		// shows it again.
		loadMore.setOnClickListener(new FirstLoadMoreClickListener(this,loadMore));		
		firstFooterLayout.addView(loadMore);
		firstFooterLayout.addView(firstProgress);
		// The scroll listener later removes this footer; it is attached before setAdapter, which
		// older Android versions require for footers.
		firstFooter=firstFooterLayout;
		//add the "button" to the footer of the firstListView
		firstListView.addFooterView(firstFooter);
		//set the scrollListener of the firstListView
		firstListView.setOnScrollListener(firstScrollListener);
		firstListView.setOnItemClickListener(itemClickListener); 
		//set the adapter of the firstListView
		firstListView.setAdapter(firstAdapter);	
		//Add the view of the listView to view(container) of the current activity
		((Activity) context).runOnUiThread(new AddFirstViewRunnable(this));
		
	}

	public final LinearLayout createFirstContainer()
	{
		/*
		 * Builds the container that buildFirstList later adds the first ListView to
		 */
		firstContainer=new LinearLayout(context);
		firstContainer.setBackgroundColor(Color.parseColor("#adadad"));
		LayoutParams params=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		firstContainer.setLayoutParams(params);
		firstContainer.setOrientation(LinearLayout.VERTICAL);
        sourceType=ApiEndpoint.DEFAULT;
		// The first page is requested as soon as the container exists; the container stays empty
		// until buildFirstList adds the list.
		new ScoreRequestTask(context,sourceType,0,(byte)0).execute("https://p.scoreserver.example/sys/v.php");
		return firstContainer;
	}
	public final void buildSecondList(String json)
	{
		LayoutParams params =new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		secondListView=new ListView(context);
		secondListView.setLayoutParams(params);
		// With 50 rows plus the footer the list holds 51 items, and at that count a scroll
		// listener removes the footer and shows a toast.
		int pageSize=50;
		pageLimit=pageSize;
		secondItems=new ArrayList();
		secondItems=loadScores(json, 1);
		// This adapter also keeps secondItems by reference, so rows that ScoreResponseParser adds
		// through it land in this list.
		secondAdapter=new InstalledScoreAdapter(secondItems,context);
		secondListView.setDividerHeight(1);
		
		//the following part is the same as the first ListView's structure above which is commented
		secondFooterLayout=new LinearLayout(context);
		secondFooterLayout.setOrientation(LinearLayout.VERTICAL);
		Button secondloadMore=new Button(context);
		RelativeLayout.LayoutParams scoreLine =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		secondloadMore.setLayoutParams(scoreLine);
		secondloadMore.setText("加载更多");
		secondloadMore.setBackgroundColor(Color.parseColor("#adadad"));


		secondProgress=new ProgressBar(context);
		LinearLayout.LayoutParams centerLayout=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerLayout.gravity=Gravity.CENTER_HORIZONTAL;
		secondProgress.setLayoutParams(centerLayout);
		secondProgress.setVisibility(View.GONE);
		handler=new Handler();
		secondloadMore.setOnClickListener(new SecondLoadMoreClickListener(this,secondloadMore));		
		secondFooterLayout.addView(secondloadMore);
		secondFooterLayout.addView(secondProgress);
		secondFooter=secondFooterLayout;
		// The constructor stores the parser in its static instance, so later replies handled by
		// parseResponse go to secondAdapter and end in refreshSecondList; nothing here keeps the
		// object.
		new ScoreResponseParser(context,secondAdapter,secondItems);
		secondListView.addFooterView(secondFooter);
		secondListView.setOnScrollListener(secondScrollListener);
		// One ItemClickListener instance serves both lists.
		secondListView.setOnItemClickListener(itemClickListener); 

		secondListView.setAdapter(secondAdapter);
		((Activity) context).runOnUiThread(new AddSecondViewRunnable(this));
	}
	public final LinearLayout createSecondContainer()
	{
		secondContainer=new LinearLayout(context);
		secondContainer.setBackgroundColor(Color.parseColor("#adadad"));
		LayoutParams params =new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		secondContainer.setLayoutParams(params);
		secondContainer.setOrientation(LinearLayout.VERTICAL);
		sourceType=ApiEndpoint.DEFAULT;
		new ScoreRequestTask(context,sourceType,1,(byte)0).execute("https://p.scoreserver.example/sys/v.php");
		return secondContainer;
	}
	/**
	 * Field initializers run before the constructor body, so every controller gets its listeners,
	 * bound to itself, before any build method runs.
	 */
	private AbsListView.OnScrollListener firstScrollListener=new FirstListScrollListener(this);
	private AdapterView.OnItemClickListener  itemClickListener=new ItemClickListener(this);
	private AbsListView.OnScrollListener secondScrollListener=new SecondListScrollListener(this);
	/*
	 * The following is about the second ListView and its components 
	 */
	public final void refreshSecondList()
	{
		
		// Called by ScoreResponseParser.parseResponse after it adds rows; buildSecondList must
		// have created secondAdapter first.
		secondAdapter.notifyDataSetChanged();
}
	/**
	 * Each parsed row goes through firstAdapter.addItem and so into firstItems, then
	 * notifyDataSetChanged redraws; an empty array only shows a toast. buildFirstList must have
	 * created firstAdapter first.
	 */
	public final void appendScores(String json)
	{
		//the method - appendScores, will get the original data from the json and then "append" it to the current list view
		JSONArray dataJsonArray;
		try {
			/*
			 * get the feedback data from the server and parse the data according to the format of the json format
			 */
			dataJsonArray = new JSONObject(stripBom(json)).getJSONArray("scorelist");
			int jsonLength = dataJsonArray.length();
			// offset grows by the whole page before any row is added, so a JSONException partway
			// through still counts the full page, keeps the rows already added and skips
			// notifyDataSetChanged.
			offset+=jsonLength;
			if(jsonLength!=0)
			{		for(int i =0; i < jsonLength; i++)
			{
				currentScore=new DownloadInfo();
				JSONObject jobj = dataJsonArray.getJSONObject(i);
				currentScore.setName(jobj.getString("title"));
				currentScore.setUrl(jobj.getString("img"));
				currentScore.setPath(jobj.getString("url"));
				currentScore.setIconUrl(jobj.getString("appname"));
				currentScore.setScore(Double.parseDouble(jobj.getString("score"))*ScoreConfig.scale);
	            currentScore.setSize(jobj.getString("desc1"));
	            currentScore.setPackageName(jobj.getString("desc2"));
	            currentScore.setFileName(jobj.getString("desc3"));
	            currentScore.setVersion(jobj.getString("key"));
			   firstAdapter.addItem(currentScore);
			
			}
			}
			else
			{
				Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			firstAdapter.notifyDataSetChanged();
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		
	}
