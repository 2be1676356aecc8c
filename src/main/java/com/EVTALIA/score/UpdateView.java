/*
 * Builds the row for one downloadable app and links it to the download flow. The constructor
 * creates every view once. The top bar holds an icon, name and size text, and a button column that
 * stacks percent text, a progress bar, the download icon and a hidden install button. The bottom
 * bar holds an info strip and a status strip. Tapping the button column runs
 * DownloadClickListener, which reads the hidden edit fields and sets fileName and remotePath.
 * install later opens the saved package named by fileName, and getView wraps both bars in a new
 * vertical root.
 */
package com.EVTALIA.score;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.EVTALIA.util.AppConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class UpdateView {
	/**
	 * Supplies the remote path that DownloadClickListener reads when a download starts.
	 */
	DownloadInfo info;
	/**
	 * Set by DownloadClickListener when a download starts. The default value keeps the leading
	 * slash from the remote path, and install() relies on that slash.
	 */
	public String fileName;
	public String remotePath;
	public LinearLayout rootLayout;
	public LinearLayout topLayout;
	public LinearLayout bottomLayout;
	public LinearLayout iconLayout;
	public LinearLayout textLayout;
	public LinearLayout buttonLayout;
	public LinearLayout infoRow;
	public LinearLayout statusRow;
	public ImageView iconView;
	public TextView nameView;
	public TextView sizeView;
	public ImageView downloadIconView;
	public TextView statusText;
	public TextView infoText;
	/**
	 * Kept hidden; when not empty, DownloadClickListener uses its text as the save name.
	 */
	EditText fileNameEdit;
	/**
	 * Also hidden; DownloadClickListener parses its text as the thread count, with empty text
	 * meaning 1.
	 */
	EditText pathEdit;
	TextView installButton;
	TextView percentView;
	ProgressBar progressBar;
	
	Context context;
	SettingsStore store;
	ScoreStore scoreStore;

	private View.OnClickListener installClickListener = new InstallClickListener(this);
    private View.OnClickListener downloadClickListener = new DownloadClickListener(this);
	Handler handler = new UpdateHandler(this);
	
	int progressOffset = 0;
	int taskCount = 0;
	
	public UpdateView(Context context,DownloadInfo info){
		this.info = info;
		this.context = context;	
		// Both stores are only created here; the constructor itself reads neither.
		store = new SettingsStore(context);
		scoreStore = new ScoreStore(context);
		
		topLayout = new LinearLayout(context);
    	topLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    	// The top bar is one eighth of the screen tall, e.g. 240 px on a 1920 px screen.
    	LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,AppConstants.screenHeight(context)/8);
    	layoutParams.gravity=Gravity.CENTER;
    	topLayout.setLayoutParams(layoutParams);
 
    	bottomLayout = new LinearLayout(context);
    	bottomLayout.setBackgroundColor(Color.parseColor("#E5E6E6"));
    	// The bottom bar is one eighteenth of the screen tall.
    	layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,AppConstants.screenHeight(context)/18);
    	bottomLayout.setLayoutParams(layoutParams);
    	
    	LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams2.weight = 1;
		layoutParams2.gravity = Gravity.CENTER;
    	
    	// Reused for the icon column: a quarter of the screen wide and full height.
    	layoutParams=new LinearLayout.LayoutParams(AppConstants.screenWidth(context)/4,LinearLayout.LayoutParams.FILL_PARENT);
    	layoutParams2.weight = 1;
		layoutParams2.gravity = Gravity.CENTER;
    	
    	iconLayout = new LinearLayout(context);
    	textLayout = new LinearLayout(context);
    	buttonLayout = new LinearLayout(context);
    	buttonLayout.setOrientation(LinearLayout.VERTICAL);
    	
    	// The icon and button columns each take a quarter of the width, and the text column's
    	// weight 1 lets it fill what is left.
    	iconLayout.setLayoutParams(layoutParams);
    	iconLayout.setGravity(Gravity.CENTER);
    	textLayout.setLayoutParams(layoutParams2);
    	textLayout.setGravity(Gravity.CENTER);
    	buttonLayout.setLayoutParams(new ViewGroup.LayoutParams(AppConstants.screenWidth(context)/4,ViewGroup.LayoutParams.FILL_PARENT));
    	buttonLayout.setGravity(Gravity.CENTER);
    	
    	iconView = new ImageView(context);
    	// The icon is one sixth of the screen wide and one tenth of it high.
    	layoutParams=new LinearLayout.LayoutParams(AppConstants.screenWidth(context)/6,AppConstants.screenHeight(context)/10);
    	layoutParams.gravity=Gravity.CENTER;
    	iconView.setLayoutParams(layoutParams);
    	iconLayout.addView(iconView);
    	
    	nameView = new TextView(context);
    	sizeView = new TextView(context);
    	nameView.setTextSize(20);
    	nameView.getPaint().setFakeBoldText(true);
    	sizeView.setTextSize(10);
    	textLayout.setOrientation(LinearLayout.VERTICAL);
    	textLayout.addView(nameView);
    	textLayout.addView(sizeView);
    	
    	downloadIconView = new ImageView(context);
    	try {
			// A missing or unreadable asset is only logged, which leaves the download icon blank;
			// once the stream is open, the finally block always closes it.
			InputStream iconStream = context.getResources().getAssets().open("xiazai1.png");
			try {
				downloadIconView.setImageBitmap(BitmapFactory.decodeStream(iconStream));
			} finally {
				iconStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
    	LinearLayout.LayoutParams layoutParams3=new LinearLayout.LayoutParams(AppConstants.screenWidth(context)/5,AppConstants.screenHeight(context)/25);
    	layoutParams3.gravity=Gravity.CENTER;
    	// Fixed pixel size that does not scale with the screen, shared by both hidden edit fields.
    	LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(100,35);
    	downloadIconView.setLayoutParams(layoutParams3);
    	
    	percentView = new TextView(context);
    	// Horizontal style with a maximum of 100, so progress values are percentages; it stays
    	// hidden until a download starts.
    	progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
    	progressBar.setMax(100);
    	progressBar.setVisibility(View.GONE);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(AppConstants.screenWidth(context)/5,AppConstants.screenHeight(context)/100));
        percentView.setTextSize(10);
        percentView.setTextColor(Color.parseColor("#fe7c00"));
        // Hidden like the progress bar until DownloadClickListener shows both when the download
        // begins.
        percentView.setVisibility(View.GONE);
        percentView.setLayoutParams(new ViewGroup.LayoutParams(AppConstants.screenWidth(context)/5,AppConstants.screenHeight(context)/20));
    	
    	fileNameEdit = new EditText(context);
    	fileNameEdit.setLayoutParams(buttonParams);
    	fileNameEdit.setVisibility(View.GONE);
    	pathEdit = new EditText(context);
    	pathEdit.setLayoutParams(buttonParams);
    	pathEdit.setVisibility(View.GONE);
    	
    	installButton = new TextView(context);
    	installButton.setLayoutParams(new ViewGroup.LayoutParams(AppConstants.screenWidth(context)/5,AppConstants.screenHeight(context)/20));
    	installButton.setGravity(Gravity.CENTER);
    	installButton.setBackgroundColor(Color.parseColor("#9d9595"));
    	installButton.setTextColor(Color.WHITE);
    	installButton.setText("安装");
    	installButton.setOnClickListener(installClickListener);
    	installButton.setVisibility(View.GONE);
        	
        // Stacked top to bottom as percent, progress bar, download icon and install button; only
        // the download icon is visible at first.
        buttonLayout.addView(percentView);
        buttonLayout.addView(progressBar);
        buttonLayout.addView(downloadIconView);
    	buttonLayout.addView(installButton);
    	// The whole column is the click target, and DownloadClickListener makes it unclickable
    	// once a download starts.
    	buttonLayout.setOnClickListener(downloadClickListener);
    	
    	topLayout.addView(iconLayout);
    	topLayout.addView(textLayout);
    	topLayout.addView(buttonLayout);
    	
    	infoRow = new LinearLayout(context);
    	statusRow = new LinearLayout(context);
    	// The info strip takes three quarters of the width and the status strip the remaining
    	// quarter; both are one eighteenth of the screen tall.
    	infoRow.setLayoutParams(new ViewGroup.LayoutParams(AppConstants.screenWidth(context)/4*3,AppConstants.screenHeight(context)/18));
    	infoRow.setGravity(Gravity.CENTER);
    	
    	infoText = new TextView(context);
    	layoutParams2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
    	// A left margin of one thirtieth of the screen width sits before the info text.
    	layoutParams2.leftMargin = AppConstants.screenWidth(context)/30;
    	infoText.setLayoutParams(layoutParams2);
    	infoText.setTextSize(12);
    	infoText.setGravity(Gravity.CENTER_VERTICAL);
    	infoText.setTextColor(Color.parseColor("#fe7c00"));
    	
    	infoRow.addView(infoText);
    	infoRow.setBackgroundColor(Color.parseColor("#E5E6E6"));
    	
    	statusRow.setLayoutParams(new ViewGroup.LayoutParams(AppConstants.screenWidth(context)/4,AppConstants.screenHeight(context)/18));
    	statusRow.setGravity(Gravity.CENTER);
    	
    	statusText = new TextView(context);
		layoutParams2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams2.weight = 1;
		layoutParams2.gravity = Gravity.CENTER;
		statusText.setLayoutParams(layoutParams2);
		statusText.setGravity(Gravity.CENTER);
		statusText.setTextColor(Color.WHITE);
		statusText.setTextSize(15f);
		
		statusRow.addView(statusText);
		statusRow.setBackgroundColor(Color.parseColor("#fe7c00"));
		
		bottomLayout.addView(infoRow);
		bottomLayout.addView(statusRow);
		
	}
	
	public final LinearLayout getView(){
		// Each call creates a new root and adds the same two bars to it. A view can have only one
		// parent, so a second call without detaching the bars throws IllegalStateException.
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		rootLayout.addView(topLayout);
		rootLayout.addView(bottomLayout);
		return rootLayout;
	}
	
	public final void install(){
        String fileName = this.fileName;
        // No separator is added, so this relies on fileName starting with a slash, as the default
        // name from DownloadClickListener does: the storage root plus "/app.apk".
        String path = Environment.getExternalStorageDirectory() + fileName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Sends the file with the APK MIME type, so the system package installer handles it.
        intent.setDataAndType(
            Uri.fromFile(new File(path)),
            "application/vnd.android.package-archive");
        context.startActivity(intent);
	}
}
