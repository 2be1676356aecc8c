/*
 * Builds one row of the ad list by inflating the item layout into itself and filling an icon and
 * five text fields from an AdListData. The list adapter creates a row once and, when a row is
 * recycled, refreshes it through setIcon and setFieldText with positions 0 to 4. The special, URL
 * and date fields are set to GONE when their text equals the empty string, so rows without them
 * take no space.
 */
package com.velteto.Advertisement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.FileStorage;

@SuppressLint("ViewConstructor")
public class AdItemView extends LinearLayout {
    private TextView titleView;
    private TextView messageView;
    private TextView specialView;
    private TextView urlView;
    private TextView dateView;
    private ImageView iconView;
    
    private Context context;
    
    /**
     * The inflate call passes attachToRoot true, so the layout's views become children of this
     * LinearLayout; that is why findViewById can run on this view right after.
     */
    public AdItemView(Context context, AdListData adListData) {
        super(context);
        
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad_list_item, this, true);

        iconView = (ImageView) findViewById(R.id.ad_item_icon);
        titleView = (TextView) findViewById(R.id.ad_item_title);
        messageView = (TextView) findViewById(R.id.ad_item_message);
        specialView = (TextView) findViewById(R.id.ad_item_special);
        urlView = (TextView) findViewById(R.id.ad_item_url);
        dateView = (TextView) findViewById(R.id.ad_item_date);

        setIcon(adListData.getImageFile());
        titleView.setText(adListData.getTitle());
        messageView.setText(adListData.getMessage());
        specialView.setText(adListData.getSpecialText());
        urlView.setText(adListData.getUrl());
        dateView.setText(adListData.getIssueDate());
        
        // Empty optional fields are hidden.
        specialView.setVisibility(specialView.getText().equals("")? View.GONE:View.VISIBLE);        
        urlView.setVisibility(urlView.getText().equals("")? View.GONE:View.VISIBLE);        
        dateView.setVisibility(dateView.getText().equals("")? View.GONE:View.VISIBLE);        
    }

    /**
     * Positions map as 0 title, 1 message, 2 special text, 3 URL and 4 issue date; any other value
     * throws IllegalArgumentException. Positions 2 to 4 also recompute visibility, so a recycled
     * row whose field gains text is shown again.
     */
    public void setFieldText(int fieldPos, String text) {
    	if(fieldPos == 0) {
    		titleView.setText(text);
    	} else if(fieldPos == 1) {
    		messageView.setText(text);
    	} else if(fieldPos == 2) {
            specialView.setText(text);	        	
            specialView.setVisibility(specialView.getText().equals("")? View.GONE:View.VISIBLE);        
    	} else if(fieldPos == 3) {
            urlView.setText(text);	        	
            urlView.setVisibility(urlView.getText().equals("")? View.GONE:View.VISIBLE);        
    	} else if(fieldPos == 4) {
            dateView.setText(text);	        	
            dateView.setVisibility(dateView.getText().equals("")? View.GONE:View.VISIBLE);        
    	} else {
    		throw new IllegalArgumentException();
    	}
    }
    
	/**
	 * Loads the named image through FileStorage on every call, with no caching here, and shows the
	 * result in the icon view.
	 */
	public void setIcon(String imageFile) {
		Bitmap bitmap = FileStorage.loadBitmapFromFile(this.context, imageFile);

		this.iconView.setImageBitmap(bitmap);
	}
}
