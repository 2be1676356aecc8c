/*
 * Activity that requests one interstitial ad when it is created and waits behind a loading dialog
 * for the SDK's listener callbacks. When the ad loads, the dialog closes, the ad is shown, and
 * finishRunnable then runs under a progress dialog. When the load fails, the dialog closes and the
 * activity finishes. The present, dismiss and leave callbacks do nothing.
 */
package com.velteto.ui.mypage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.velteto.R;
import com.velteto.util.ProgressTask;

public class VcenterInterstitialActivity extends Activity implements AdListener {
	protected InterstitialAd interstitialAd;
    /**
     * Set true only after a received ad has been shown.
     */
    private boolean adShown = false;
    private ProgressDialog progressDialog;
    
    Handler handler = new InterstitialResultHandler(this);
    /**
     * Task bound to this activity that runs once the ad is on screen.
     */
    final Runnable finishRunnable = new AdBannerPointTask(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vcenter_interstitial);

     
        // Prepare the Interstitial Ad Activity
        interstitialAd = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
    	AdRequest adRequest = new AdRequest();
        // The listener is attached before loadAd, so neither result callback can arrive before it
        // is set.
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd(adRequest);
        
        adShown =false;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }
    
    /**
     * Called when an ad request loaded an ad.
     */
    @Override
	  public void onReceiveAd(Ad ad) {
		  // The null check and clearing stop a later callback from dismissing the same dialog a
		  // second time.
		  if(progressDialog!=null){
			  progressDialog.dismiss();
			  progressDialog = null;
		  }
		  interstitialAd.show();
		  adShown = true;
		  ProgressTask.runWithProgressDialog(this, finishRunnable, true, getResources().getString(R.string.ad_loading));
		    
	  }
	  
	  /**
	   * Called when an ad request failed.
	   */
	  @Override
	  public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		  // The same guard as in onReceiveAd, because either callback may be the one that closes
		  // the dialog.
		  if(progressDialog!=null){
			  progressDialog.dismiss();
			  progressDialog = null;
		  }
		  finish();
	  }

	  @Override
	  public void onPresentScreen(Ad ad) {
		  
	  }

	  @Override
	  public void onDismissScreen(Ad ad) {
		  
	  }

	  @Override
	  public void onLeaveApplication(Ad ad) {
		  
	  }
    
}
