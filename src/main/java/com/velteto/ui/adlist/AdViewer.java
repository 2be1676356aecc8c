/*
 * Activity that shows one ad's image with buttons to open its web link, call its number, download,
 * or close. readIntent fills the fields from the launching intent, and onCreate shows the image
 * cached on file or, when none loads, starts an AdLoader that reports to an AdViewerHandler held
 * in loadHandler. The web and call confirmations come back through onResult with codes 4 and 3,
 * and each instance registers itself with the AppConfig instance.
 */
package com.velteto.ui.adlist;

import android.annotation.SuppressLint;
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
import com.velteto.adpoints.AdLoader;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;

@SuppressLint("HandlerLeak")
public class AdViewer extends Activity implements ResultListener
{
	Context context;
	Handler handler = new Handler();
	ProgressDialog dialog;
	LinearLayout btnWeb;
	LinearLayout btnCall;
	LinearLayout btnDownload;
	LinearLayout btnMore;
	String url = "";
	String callNumber = "";
	String downloadUrl = "";
	int adId = 0;
	String imageFileName = "";
	/**
	 * URL waiting for confirmation: set by confirmOpenUrl, opened by onResult on code 4.
	 */
	String pendingUrl = "";
	
	@SuppressLint("HandlerLeak")
    Handler loadHandler = new AdViewerHandler(this);
		
	/**
	 * Shows a loading dialog, kept so onDestroy can dismiss it, and asks an AdLoader to fetch ad
	 * adId, reporting to loadHandler.
	 */
	final void downloadAdImage()
	{
		dialog = ToastUtils.createLoadingDialog(this, getResources().getString(2131165227));
		dialog.show();
		AdLoader loader = new AdLoader(context, loadHandler, adId);
		loader.setEnabled(true);
	    loader.startFetch();
	}
	
	/**
	 * Reads the extras adid, imagefilename, url, callnumber and download_url; the number is then
	 * passed through VersionUtil.normalizeNumber.
	 */
	private void readIntent()
	{
	    Intent intent = getIntent();
	    adId = intent.getIntExtra("adid", 0);
	    imageFileName = intent.getStringExtra("imagefilename");
	    url = intent.getStringExtra("url");
	    callNumber = intent.getStringExtra("callnumber");
	    downloadUrl = intent.getStringExtra("download_url");
	    callNumber = VersionUtil.normalizeNumber(callNumber);
	}
	
	/**
	 * Dials the callNumber field with ACTION_CALL; an empty number does nothing and any failure
	 * finishes this activity.
	 */
	private void callNumber()
	{
	    try
	    {
	        if(!callNumber.equals(""))
	        {
		        Intent intent = new Intent(Intent.ACTION_CALL);
		        intent.setData(Uri.parse("tel:" + callNumber));
		    	startActivity(intent);
	        }
	    }
	    catch(Exception e)
	    {
	    	finish();
	    }
	}
	
	/**
	 * Reloads the image from its file; if no bitmap loads, the view keeps what it already shows.
	 */
	final void showImage()
	{
	    ImageView img = (ImageView)findViewById(2131361819);
	    Bitmap bmp = FileStorage.loadBitmapFromFile(context, imageFileName);
	    if(bmp!=null)
	    {
	        img.setImageBitmap(bmp);
	    }
	}
		
	/**
	 * The URL is stored before the dialog opens because onResult reads it only after the user
	 * confirms with code 4.
	 */
	final void confirmOpenUrl(String rawUrl)
	{
	    pendingUrl = rawUrl;
	    ConfirmDialog dialog = new ConfirmDialog(this);
	    dialog.setListener(this);
	    dialog.show();
	    dialog.setContent(getString(2131165520), 
	            getString(2131165522), 
                getString(2131165196), 
                getString(2131165197), 
                true, 
                true, 
                4, 
                0);
	}
	
	/**
	 * The phone argument is only shown in the dialog; confirming with code 3 dials the callNumber
	 * field.
	 */
	final void confirmCall(String phone)
	{
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setListener(this);
        dialog.show();
        dialog.setContent(getString(2131165192), 
                phone, 
                getString(2131165196), 
                getString(2131165197), 
                true, 
                true, 
                3, 
                0);
	}
		
	/**
	 * Codes other than 4 and 3 are ignored.
	 */
	@Override
	public void onResult(int type)
	{
		switch(type)
		{
		case 4:
			openUrl(pendingUrl);
		break;
		case 3:
		    callNumber();
		break;
		}
	}
	
	/**
	 * An empty URL does nothing; any exception, such as no app able to view it, finishes this
	 * activity.
	 */
	void openUrl(String url)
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
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903044);
        context = this;
        
        // Must run before the steps below, which read the fields it sets.
        readIntent();
        
        ImageView imgView = (ImageView)findViewById(2131361819);
        imgView.setOnClickListener(new AdViewerNoOpListener(this));

        btnMore = (LinearLayout)findViewById(2131361820);
        btnMore.setOnClickListener(new AdViewerCloseListener(this));
        
        // A missing cached image starts a download instead of leaving the view empty.
        Bitmap bmp = FileStorage.loadBitmapFromFile(context, imageFileName);
        if(bmp==null)
        {
            downloadAdImage();
        }
        else
        {
            imgView.setImageBitmap(bmp);
        }
        
        btnWeb = (LinearLayout)findViewById(2131361809);
        btnWeb.setOnClickListener(new AdViewerTimeListener(this));
        
        btnCall = (LinearLayout)findViewById(2131361810);
        btnCall.setOnClickListener(new AdViewerMessageListener(this));
        
        btnDownload = (LinearLayout)findViewById(2131361811);
        btnDownload.setOnClickListener(new AdDownloadListener(this));

        // Each action button is hidden when its value from the intent is empty.
        btnWeb.setVisibility(url.equals("") ? View.GONE : View.VISIBLE);
        btnCall.setVisibility(callNumber.equals("") ? View.GONE : View.VISIBLE);
        btnDownload.setVisibility(downloadUrl.equals("") ? View.GONE : View.VISIBLE);
        
        AppConfig.getInstance().addActivity(this);
    }
	
	/**
	 * Dismisses the loading dialog if downloadAdImage created one.
	 */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if(dialog!=null)
		{
		    dialog.dismiss();
		}
	}
}
