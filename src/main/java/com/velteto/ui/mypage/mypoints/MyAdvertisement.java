/*
 * Activity that shows one advertisement image, loaded from the file named by the "file" intent
 * extra; tapping the image closes it.
 */
package com.velteto.ui.mypage.mypoints;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.util.FileStorage;

public class MyAdvertisement extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btn_advertisement);
		ImageView ivAd = (ImageView)findViewById(R.id.imgadvertisement);
		ivAd.setImageBitmap(FileStorage.loadBitmapFromFile(this, getIntent().getStringExtra("file")));
		ivAd.setOnClickListener(new CloseOnClickListener(this));
		AppConfig.getInstance().addActivity(this);
	}
}
