/*
 * Shows one goods item. onCreate reads a Goods object from the "goods" intent extra, builds one
 * pager ImageView per comma-separated image URL, fills the text views in bindGoods and routes
 * button, thumbnail and back actions. The image pager overlays the page: thumbnail clicks go to
 * GoodsDetailsThumbClickListener along with the pager adapter, and back closes the pager before it
 * closes the activity. onResult, the ResultListener callback, reuses the launching intent to open
 * Pay, so Pay receives the same extras.
 */
package com.velteto.ui.pointsshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.alipay.Pay;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ImageLoader;

public class GoodsDetails extends Activity implements ResultListener {
	ViewPager imagePager;

	private ImageView imageView;

	Goods goods;

	double memberPoints;

	String[] imageUrls;

	String[] imageNames;

	String[] imagePaths;

	ProgressDialog progressDialog;

	LinearLayout bottomLayout;

	LinearLayout infoLayout;

	Button buyButton;

	Button favButton;

	Button cartButton;

	Button shareButton;

	EditText quantityInput;

	TextView titleText;

	TextView marketPriceText;

	TextView usePointsText;

	TextView freightText;

	TextView remainPointsText;

	Context context;

	Gallery gallery;
	ImageLoader dialogHelper;
	int stock;
	int pointsCost;
	int marketPrice;
	GoodsDetailsClickListener buttonClickListener = new GoodsDetailsClickListener(this);
	GoodsDetailsHandler galleryClickListener = new GoodsDetailsHandler(this);
	private void bindGoods() {
		// All four numbers are parsed before any text is set; parseInt and parseDouble throw
		// NumberFormatException on non-numeric text, such as "12.5" for the int fields, and
		// nothing here catches it.
		marketPrice = Integer.parseInt(goods.getMarketPrice().trim());
		stock = Integer.parseInt(goods.getStock().trim());
		pointsCost = Integer.parseInt(goods.getPoints().trim());
		memberPoints = Double.parseDouble(goods.getRemainPoints().trim());
		String title = goods.getTitle();
		
		titleText.setText(title.trim());

		marketPriceText.setText("市场价：￥" + goods.getMarketPrice().trim());
		// setFlags replaces the paint's whole flag set, so strike-through and anti-aliasing must
		// be passed together.
		marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		usePointsText.setText("使用V分：" + pointsCost);
		// memberPoints is a double, so a value of "100" is shown as "100.0".
		remainPointsText.setText("剩余V分：" + memberPoints);

		freightText.setText("运费：￥" + goods.getFreight().trim());
		// The info layout is only ever made visible here; any other flag leaves it as inflated.
		if (goods.getDisplayFlag().trim().equals("1")) {
			infoLayout.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open image pager, so a second press is needed to leave the screen.
		if (imagePager.getVisibility() == View.VISIBLE) {
			imagePager.setVisibility(View.GONE);
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogHelper = new ImageLoader(this);
		setContentView(R.layout.goods_details);
		titleText = (TextView) findViewById(R.id.goods_title);
		marketPriceText = (TextView) findViewById(R.id.text_market_price);
		usePointsText = (TextView) findViewById(R.id.text_use_points);
		freightText = (TextView) findViewById(R.id.text_freight);
		imageView = (ImageView) findViewById(R.id.goods_image);
		buyButton = (Button) findViewById(R.id.btn_buy);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		favButton = (Button) findViewById(R.id.btn_fav);
		cartButton = (Button) findViewById(R.id.btn_cart);
		shareButton = (Button) findViewById(R.id.btn_share);
		quantityInput = (EditText) findViewById(R.id.goods_amount);
		infoLayout = (LinearLayout) findViewById(R.id.info_layout);
		remainPointsText = (TextView) findViewById(R.id.text_remain_points);
		
		imagePager = (ViewPager) findViewById(R.id.image_pager);

		
		// Kept in a field so that onResult can reuse it, together with its "goods" extra, to start
		// Pay.
		intent = getIntent();
		goods = (Goods) intent.getSerializableExtra("goods");
		// "a.jpg,b.jpg" gives two entries, and an empty string still gives one entry, so at least
		// one pager page is always created.
		imageUrls = goods.getImageUrls().trim().split(",");

		// Same length as imageUrls; its slots start null and are not filled in this class.
		imagePaths = new String[imageUrls.length];

		ImageView[] imageViews = new ImageView[imageUrls.length];
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i] = new ImageView(this);
		}
		
		GoodsDetailsPagerAdapter pagerAdapter = new GoodsDetailsPagerAdapter(this, imageViews);
		imagePager.setAdapter(pagerAdapter);	
		
		gallery = (Gallery) findViewById(R.id.image_gallery);
		GoodsDetailsGalleryAdapter adapter = new GoodsDetailsGalleryAdapter(this, this);
		gallery.setAdapter(adapter);
	
		bottomLayout.setOnClickListener(buttonClickListener);

		buyButton.setOnClickListener(buttonClickListener);

		favButton.setOnClickListener(buttonClickListener);

		cartButton.setOnClickListener(buttonClickListener);

		shareButton.setOnClickListener(buttonClickListener);

		// bindGoods runs only after every view has been looked up, since it writes into them.
		bindGoods();

		gallery.setOnItemClickListener(new GoodsDetailsThumbClickListener(this, pagerAdapter));
		registerForContextMenu(gallery);
		
	}

	Intent intent;

	@Override
	public void onResult(int result) {
		switch (result) {
		// Only result code 7 starts Pay; every other code is ignored.
		case 7:
			intent.setClass(this, Pay.class);
			startActivity(intent);
			break;
		}
	}

	int quantity = 1;

}
