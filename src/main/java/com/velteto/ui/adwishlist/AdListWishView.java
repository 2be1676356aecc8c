/*
 * Detail screen for one wished ad, opened from the list with the image path, link, phone number
 * and ids as intent extras. Its buttons open the link, confirm before dialing, confirm before
 * opening a download link, or close. Closing posts a point record through PointRecordTask behind a
 * progress dialog. ConfirmDialog results come back to onResult by request id: 3 dials, 4 opens the
 * pending download URL, 5 opens the research screen and 6 finishes.
 */
package com.velteto.ui.adwishlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.device.store.AdCallStore;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.ui.join.Research;
import com.velteto.util.FileStorage;
import com.velteto.util.ProgressTask;

public class AdListWishView extends Activity implements ResultListener {
	
	Context context;

	LinearLayout urlButton;
	LinearLayout callButton;
	LinearLayout downloadButton;
	LinearLayout closeButton;

	ProgressDialog progressDialog;
	Handler handler = new Handler();
	/**
	 * Request body for the point post; recordPoint appends to it rather than replacing it.
	 */
	String pointParams = "";
	String adUrl = "";
	String callNumber = "";
	String extraUrl = "";
	int adId;
	int wishId = 0;
	
	/**
	 * PointResultHandler finishes the screen after a point result unless code 2 cleared this to
	 * keep the research dialog open.
	 */
	Boolean finishOnDone = true;
	/**
	 * Holds the download URL between confirmDownload and the dialog's result 4.
	 */
	String pendingUrl = "";

	final Runnable pointTask = new PointRecordTask(this);
	
	/**
	 * Hiding the close button first means a second tap cannot start another point request while
	 * one is running.
	 */
	final void hideAndRecord() {
		closeButton.setVisibility(View.GONE);
		recordPoint();
	}
	
	/**
	 * An empty URL does nothing; if parsing or starting the viewer throws, for example when no app
	 * handles the URL, the screen finishes.
	 */
	void openUrl(String url) {
		try {
			if (!url.equals("")) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
			}			
		} catch (Exception ex) {
			finish();
		} 
	}
	
	private void recordPoint() {
		closeButton.setVisibility(View.GONE);
		// Adds the stored content for this wish as the desc field that PointRecordTask posts.
		pointParams +="desc="+new AdCallStore(context).AdContent(wishId);
		progressDialog = ProgressTask.runWithProgressMessage(this, 
				pointTask, getResources().getString(R.string.add_point_request));			
	}
	
	/**
	 * Calls setSend on the stored call record for this id; PointResultHandler calls it after codes
	 * 1 and 2.
	 */
	void removeWish(int wishId) {
  		new AdCallStore(context).setSend(wishId);
	}
	
	void confirmDownload(String url) {
		pendingUrl = url;
		ConfirmDialog dialog = new ConfirmDialog(this);
     	dialog.setListener(this);
     	dialog.show();
     	// Request id 4 sends the confirm back to onResult, which opens pendingUrl.
     	dialog.setContent(getString(R.string.download_wait_title), getString(R.string.download_wait_desc), 
     			getString(R.string.confirm_ok), getString(R.string.confirm_cancel), true, true, 4, 0);		
	}
	
	/**
	 * ACTION_CALL places the call directly; an empty number does nothing, and any exception, such
	 * as a SecurityException without call permission, finishes the screen.
	 */
	private void dialCall() {
		try {
			if (!callNumber.equals("")) {
			   Intent intent = new Intent(Intent.ACTION_CALL);
		       intent.setData(Uri.parse("tel:"+callNumber));
		       startActivity(intent);
			}			
		} catch (Exception ex) {
			finish();
		}				
	}

	final void showMessage(String msg) {
	     ConfirmDialog dialog = new ConfirmDialog(this);
	     dialog.setListener(this);
	     dialog.show();
	     // Request id 3 routes the confirm to dialCall in onResult.
	     dialog.setContent(getString(R.string.notice_title), msg, 
	    		 getString(R.string.confirm_ok), getString(R.string.confirm_cancel), true, true, 3, 0);
	}

	
	@Override
	public void onResult(int reqid) {
		// Ids not listed here are ignored.
		switch (reqid){
		case 3: {
			dialCall();
			break;
		}
		case 4:{
			openUrl(pendingUrl);
			break;
		}
		case 5:	{ 
			//jump to my research
			Intent it = new Intent();
	       	it.setClass(this, Research.class);
	       	PreferenceStore store = new PreferenceStore(this);
	       	//set user id
	       	it.putExtra("userid", store.getUserId());
	       	
	       	it.putExtra("path", "3");
	       	startActivity(it);
			// The detail screen closes once the research screen has been started.
			finish();
			break;
		}
		case 6:	{ 
			finish();
			break;
		}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wish_show);

		context = this;

		Intent intent = getIntent();
    	// The "call" extra is the path of the ad image file, loaded and shown below.
    	String filePath = intent.getStringExtra("call");
    	adUrl = intent.getStringExtra("adUrl");
    	callNumber = intent.getStringExtra("callnum");
    	// Both ids default to 0 when the extra is missing.
    	adId = intent.getIntExtra("adid", 0);
    	wishId = intent.getIntExtra("wishid", 0);
    	Bitmap image = FileStorage.loadBitmapFromFile(this, filePath);
    	//show ad call image
		ImageView b = (ImageView) this.findViewById(R.id.callImageView);
		b.setImageBitmap(image);
    	
    	//get buttons and bind handler
		urlButton = (LinearLayout) this.findViewById(R.id.viewUrlButton);
		callButton = (LinearLayout) this.findViewById(R.id.dialButton);
		downloadButton = (LinearLayout) this.findViewById(R.id.downloadButton);
		closeButton = (LinearLayout) this.findViewById(R.id.closeCallButton);
		
		urlButton.setOnClickListener(new UrlClickListener(this));
		callButton.setOnClickListener(new CallClickListener(this));
		downloadButton.setOnClickListener(new DownloadClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));

		// Each button is hidden when its target string is empty.
		urlButton.setVisibility(adUrl.equals("") ? View.GONE : View.VISIBLE);
		callButton.setVisibility(callNumber.equals("") ? View.GONE : View.VISIBLE);
		// extraUrl still holds its initial empty string at this point, so the download button
		// starts hidden.
		downloadButton.setVisibility(extraUrl.equals("") ? View.GONE : View.VISIBLE);
		
		AppConfig.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a progress dialog that may still be showing when the screen is destroyed.
		if(progressDialog!=null)progressDialog.dismiss();
	}
	
}
