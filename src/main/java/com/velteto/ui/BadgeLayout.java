/*
 * Builds a fixed-size tile holding an ad-count badge and adds it to this layout. The constructor
 * sizes the tile from the screen width, creates the badge container and its count label, and
 * stores both in the given Main activity's badgeView and badgeCount fields.
 */
package com.velteto.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class BadgeLayout extends LinearLayout 
{
	final Main activity;
	public BadgeLayout(Main act, Context context, int picId, int adsCount)
	{
	    super(context);
	    activity = act;
	    DisplayMetrics dm = new DisplayMetrics();
	    act.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    
	    LinearLayout parent = new LinearLayout(context);
	    parent.setBackgroundResource(picId);
	    // Width is a fifth of the screen and height 84% of that, truncated: a 1080-pixel-wide
	    // screen gives 216 by 181 pixels.
	    parent.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels/5, (int)(dm.widthPixels/5*0.84)));
	    // Right gravity with 5 pixels of top and right padding puts the badge in the tile's
	    // upper-right corner.
	    parent.setGravity(Gravity.RIGHT);
	    parent.setPadding(0, 5, 5, 0);
	    
	    act.badgeView = new LinearLayout(context);
	    act.badgeView.setBackgroundResource(2130837800);
	    act.badgeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	    parent.addView(act.badgeView);
	    
        act.badgeCount = new TextView(context);
        act.badgeCount.setText(String.valueOf(adsCount));
        act.badgeCount.setTextColor(Color.WHITE);
        act.badgeCount.setPadding(2, 0, 0, 0);
        act.badgeView.addView(act.badgeCount);
        
        // A zero count hides the badge, and GONE also gives up its space.
        if(adsCount==0){
            act.badgeView.setVisibility(View.GONE);
        }
        
        this.addView(parent);  
	}
}
