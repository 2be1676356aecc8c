/*
 * Detail screen for a VIP goods item, like GoodsDetails but also showing a subtitle, cash price,
 * sales count and free-shipping marker. onCreate looks up views by raw resource ids, reads Goods
 * from the "goods" extra and builds one pager ImageView per comma-separated image URL. It then
 * wires buttons to DetailClickListener and thumbnails to GalleryItemClickListener, and fills the
 * text in bindGoods. Back closes an open image pager before the activity, and onResult opens Pay
 * with the launching intent.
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

import com.velteto.alipay.Pay;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ImageLoader;

public class VipGoodsDetails extends Activity
  implements ResultListener
{
  ViewPager imagePager;
  private ImageView imageView;
  Goods goods;
  Context context;
  double price;
  double memberPoints;
  String[] imageUrls;
  String[] imagePaths;
  ProgressDialog progressDialog;
  Button buyButton;
  LinearLayout bottomLayout;
  LinearLayout infoLayout;
  Button favButton;
  Button cartButton;
  Button shareButton;
  EditText quantityInput;
  TextView titleText;
  TextView subtitleText;
  TextView salesText;
  TextView freeShippingText;
  TextView marketPriceText;
  TextView usePointsText;
  TextView priceText;
  TextView remainPointsText;
  Gallery gallery;
  ImageLoader dialogHelper;
  int stock;
  int pointsCost;
  int marketPrice;

  DetailClickListener buttonClickListener = new DetailClickListener(this);
  DetailHandler galleryClickListener = new DetailHandler(this);
  String[] imageUrlsList;
  public int selectedIndex;

  private void bindGoods()
  {
    // Five values are parsed before any text is set, and a NumberFormatException is not caught;
    // price and memberPoints accept decimals, while the three int fields need whole numbers, so a
    // stock of "12.5" fails.
    this.marketPrice = Integer.parseInt(this.goods.getMarketPrice().trim());
    this.stock = Integer.parseInt(this.goods.getStock().trim());
    this.pointsCost = Integer.parseInt(this.goods.getPoints().trim());
    this.price = Double.parseDouble(this.goods.getPrice().trim());
    this.memberPoints = Double.parseDouble(this.goods.getRemainPoints().trim());

    String title = this.goods.getTitle();
    this.titleText.setText(title.trim());

    String subtitle = this.goods.getSubtitle();
    this.subtitleText.setText(subtitle.trim());

    this.marketPriceText.setText("市场价：￥" + this.goods.getMarketPrice().trim());
    // strike-through plus anti-aliasing
    this.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    this.usePointsText.setText("使用V分：" + this.pointsCost);

    this.remainPointsText.setText("剩余V分：" + this.memberPoints);

    // price is a double, so a price of "12" is shown as "￥12.0".
    this.priceText.setText("￥" + this.price);
    this.salesText.setText("销量：" + this.goods.getSales());
    // The info layout is only ever made visible here; any other flag leaves it as inflated.
    if (this.goods.getDisplayFlag().trim().equals("1")) {
      this.infoLayout.setVisibility(View.VISIBLE);
    }
    // The comparison uses the raw freight, not trimmed, so only null, "0" or "" show the marker; "
    // 0" or "0.00" hide it.
    if ((this.goods.getFreight() == null) || (this.goods.getFreight().equals("0")) || (this.goods.getFreight().equals(""))) {
      this.freeShippingText.setVisibility(View.VISIBLE);
    }
    else
      this.freeShippingText.setVisibility(View.INVISIBLE);
  }

  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
  {
  }

  public boolean onContextItemSelected(MenuItem item)
  {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item
      .getMenuInfo();

    return true;
  }

  public void onBackPressed()
  {
    // 0 is View.VISIBLE, so back first closes an open pager and a second press finishes the
    // activity.
    if (this.imagePager.getVisibility() == 0) {
      this.imagePager.setVisibility(View.GONE);
    } else {
      finish();
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.dialogHelper = new ImageLoader(this);
    setContentView(2130903137);
    this.titleText = ((TextView)findViewById(2131362289));
    this.subtitleText = ((TextView)findViewById(2131362290));
    this.freeShippingText = ((TextView)findViewById(2131361937));
    this.marketPriceText = ((TextView)findViewById(2131361938));
    this.usePointsText = ((TextView)findViewById(2131361939));
    this.priceText = ((TextView)findViewById(2131361960));
    this.imageView = ((ImageView)findViewById(2131361819));
    this.buyButton = ((Button)findViewById(2131362497));
    this.bottomLayout = ((LinearLayout)findViewById(2131362294));
    this.favButton = ((Button)findViewById(2131361978));
    this.cartButton = ((Button)findViewById(2131362293));
    this.shareButton = ((Button)findViewById(2131361951));
    this.salesText = ((TextView)findViewById(2131362500));
    this.quantityInput = ((EditText)findViewById(2131361892));
    this.infoLayout = ((LinearLayout)findViewById(2131362292));
    this.remainPointsText = ((TextView)findViewById(2131362291));
    this.imagePager = ((ViewPager)findViewById(2131362295));
    // Kept in a field so onResult can start Pay with the same "goods" extra.
    this.intent = getIntent();
    this.goods = ((Goods)this.intent.getSerializableExtra("goods"));
    // "a.jpg,b.jpg" yields two entries and an empty string still yields one, so at least one pager
    // page is created.
    this.imageUrlsList = this.goods.getImageUrls().trim().split(",");

    // Sized to the URL count; the slots start null and are not filled in this class.
    this.imagePaths = new String[this.imageUrlsList.length];

    ImageView[] imageViews = new ImageView[this.imageUrlsList.length];
    for (int i = 0; i < imageViews.length; i++) {
      imageViews[i] = new ImageView(this);
    }
    DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(this, imageViews);
    this.imagePager.setAdapter(pagerAdapter);

    this.gallery = ((Gallery)findViewById(2131362288));
    GalleryImageAdapter adapter = new GalleryImageAdapter(this, this);
    this.gallery.setAdapter(adapter);

    this.buyButton.setOnClickListener(this.buttonClickListener);

    this.bottomLayout.setOnClickListener(this.buttonClickListener);

    this.favButton.setOnClickListener(this.buttonClickListener);

    this.cartButton.setOnClickListener(this.buttonClickListener);

    this.shareButton.setOnClickListener(this.buttonClickListener);

    // Runs after every view has been looked up, since bindGoods writes into them.
    bindGoods();

    // The listener receives the same adapter that backs imagePager.
    this.gallery.setOnItemClickListener(new GalleryItemClickListener(this, pagerAdapter));
    registerForContextMenu(this.gallery);
  }

  Intent intent;
  int quantity = 1;

  public void onResult(int result) {
    switch (result) {
    // Only result code 7 starts Pay; other codes match no case and nothing happens.
    case 7:
      this.intent.setClass(this, Pay.class);
      startActivity(this.intent);
    }
  }
}
