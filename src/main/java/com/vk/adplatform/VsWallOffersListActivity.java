/*
 * Shows the offer list. onCreate sets a title-less layout, and initViews then binds the views,
 * wires the back, content, item and retry listeners, marks the point wall in "vsinitparams" and
 * starts the first load. loadOffers switches to the loading state and runs loadRunnable through
 * ProgressHelper. OffersHandler and OffersLoadTask receive this activity and work on its
 * package-private fields, such as the offers list, the adapter and isLoading.
 */
package com.vk.adplatform;

import com.velteto.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 모어 앱스 오퍼들을 보여주는 Activity
 * @hidden
 */
public class VsWallOffersListActivity extends Activity {
	private RelativeLayout loadingLayout;
	private RelativeLayout contentLayout;
	TextView titleText;
	ImageView emptyIcon;
	TextView emptyText;
	private Button backButton;		//이전 버튼
	private ListView listView;
	ProgressBar progressBar;
	TextView loadingText;
	OfferListAdapter offersAdapter;
	private ToolbarClickListener clickListener = new ToolbarClickListener(this);
	/** 모어 앱의 오퍼를 저장한 OfferItem의 리스트 */
	List offers = new ArrayList();
	boolean isLoading = false;
	
	/**
	 * Built during construction on the main thread, so the messages it handles run there.
	 */
	Handler handler = new OffersHandler(this);
	final Runnable loadRunnable = new OffersLoadTask(this);   

	private void initViews(){
		backButton = (Button) findViewById(R.id.detailBackButton);
		titleText = (TextView) findViewById(R.id.listTitleText);
		emptyIcon = (ImageView) findViewById(R.id.listEmptyIcon);
		emptyText = (TextView) findViewById(R.id.listEmptyText);
		loadingLayout = (RelativeLayout) findViewById(R.id.listLoadingLayout);
		contentLayout = (RelativeLayout) findViewById(R.id.listContentLayout);
		listView = (ListView) findViewById(R.id.pointListView);
		progressBar = (ProgressBar) findViewById(R.id.listLoadingProgress);
		loadingText = (TextView) findViewById(R.id.listLoadingText);

		backButton.setOnClickListener(clickListener);
		contentLayout.setOnClickListener(clickListener);
		emptyIcon.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
		offersAdapter = new OfferListAdapter(this, R.drawable.ad_back);
		listView.setAdapter(offersAdapter);
		listView.setOnItemClickListener(new OfferItemClickListener(this));
		loadingLayout.setOnClickListener(new RetryClickListener(this));
		new PreferenceStore( VsWallOffersListActivity.this,
				"vsinitparams" ).putInt(
				"is_point_wall", 1 );
		// This call comes last because loadOffers shows the loading views, so each view above must
		// already be bound.
		loadOffers();
	}

	/**
	 * Can be called again to reload. Each call shows the loading views and then runs loadRunnable
	 * through ProgressHelper.
	 */
	final void loadOffers() {
		showLoadingState();
		isLoading = false;
		ProgressHelper.show(this, loadRunnable, false, getResources().getString(R.string.info_loading_data));
	}

	private void showLoadingState(){
		loadingLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(R.string.info_loading_data);
	}

	/**
	 * Does the reverse of showLoadingState, except that progressBar and loadingText are left as
	 * they are.
	 */
	final void showContentState(){
		loadingLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		//1. feature 설정
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//2. layout resource 설정
		setContentView(R.layout.offerlist);
		// setContentView must run first, or the findViewById calls in initViews return null.
		initViews();
	}
}
