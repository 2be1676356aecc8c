/*
 * Builds the orange title bar at the top of a screen: a horizontal LinearLayout, one tenth of the
 * screen height, holding a back arrow, the title and a tip text. Each call to build makes fresh
 * views. The public view fields stay null until build has run.
 */
package com.EVTALIA.score;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EVTALIA.util.AppConstants;

import java.io.IOException;
import java.io.InputStream;

public final class ScoreBanner {
	Context context;
	private LinearLayout layout;
	public TextView titleView;
	public ImageView arrowView;
	public TextView tipView;
	private String text;
	private View.OnClickListener backClickListener = new FinishClickListener(this);

	public ScoreBanner(Context context,String text) {
		this.context = context;
		this.text = text;
	}

	public final LinearLayout build() {
		
		layout = new LinearLayout(context);
		layout.setBackgroundColor(Color.parseColor("#fe7c00"));
    	
    	// On a 1920 px tall screen the bar is 192 px high.
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,AppConstants.screenHeight(context)/10);
    	layout.setLayoutParams(layoutParams);
    	
    	LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams2.weight = 1;
		layoutParams2.gravity = Gravity.CENTER;
    	
    	titleView = new TextView(context);
    	titleView.setTextSize(20);
    	// A null text gives the fixed default title; otherwise the text follows a fixed prefix.
    	if(text != null){
    		titleView.setText("免费获取" + text);
    	}else{
    		titleView.setText("免费获取积分");
    	}
    	titleView.setTextColor(Color.WHITE);
    	titleView.setGravity(Gravity.CENTER);
    	// The title takes three fifths of the width, e.g. 648 of 1080 px. The arrow takes one
    	// fifth, and the tip fills the rest through weight 1.
    	titleView.setLayoutParams(new LinearLayout.LayoutParams(AppConstants.screenWidth(context)/5*3,LinearLayout.LayoutParams.FILL_PARENT));
    	
    	arrowView = new ImageView(context);
    	try {
			// A missing asset only prints the stack trace and leaves the arrow without an image.
			InputStream in = context.getResources().getAssets().open("jiantou.png");
			arrowView.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	LinearLayout.LayoutParams arrowParams=new LinearLayout.LayoutParams(AppConstants.screenWidth(context)/5,AppConstants.screenHeight(context)/25);
    	arrowParams.gravity=Gravity.CENTER;
    	arrowView.setLayoutParams(arrowParams);
    	// Tapping the arrow finishes the hosting Activity through FinishClickListener.
    	arrowView.setOnClickListener(backClickListener);
    		
    	tipView=new TextView(context);
    	tipView.setTextColor(Color.WHITE);
    	tipView.setGravity(Gravity.CENTER);
    	tipView.setLayoutParams(layoutParams2);
    	
    	// Added in this order, the arrow sits on the left, the title in the middle and the tip on
    	// the right.
    	layout.addView(arrowView);
    	layout.addView(titleView);
    	layout.addView(tipView);
    	
    	return layout;
	}

}
