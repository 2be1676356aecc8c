/*
 * Order screen for a goods item paid through Alipay. onCreate binds views and click listeners,
 * loads goods and contact details, checks Alipay with AlipayChecker and starts AuthLoader. onStart
 * reloads goods and contact details each time the screen becomes visible. pay builds a quoted
 * key=value order string, signs it through RsaUtil, appends the URL-encoded signature and sign
 * type, and hands it to AlipayPayTask, whose outcome arrives at GoodsIndentPayHandler.
 * showPayDialog starts GoodsIndentExchangeTask behind a progress dialog.
 */
package com.velteto.ui.pointsshop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velteto.R;
import com.velteto.alipay.AlipayChecker;
import com.velteto.alipay.AlipayDialogs;
import com.velteto.alipay.AlipayPayTask;
import com.velteto.alipay.PayConfig;
import com.velteto.alipay.RsaUtil;
import com.velteto.ui.entityprize.ContactInfo;
import com.velteto.util.ImageLoader;
import com.velteto.util.ProgressTask;

import java.net.URLEncoder;

public class GoodsIndent extends Activity {
	TextView nameText, priceText, quantityText, phoneText, addressText, totalText, statusText,
			remarkText, dateText;

	Button payButton, cancelButton;

	RelativeLayout payLayout;

	ImageView goodsImage;

	ProgressDialog progressDialog;

	ContactInfo imageLoader;

	Intent intent;

	Goods goods;

	String[] goodsInfo;
	private ProgressDialog dialog = null;

	IndentHandler payHelper = new IndentHandler(this);

	private String signOrderInfo(String subject, String body) {
		return RsaUtil.sign(body, PayConfig.partnerId);
	}

	private void loadGoodsInfo() {
		intent = getIntent();
		// userId and goods come from the "userid" and "goods" extras; goods must be present,
		// because its image URL is dereferenced below.
		userId = intent.getStringExtra("userid");
		goods = (Goods) intent.getSerializableExtra("goods");
		progressDialog = ProgressTask.runWithProgressDialog(this, new ContactInfoLoader(this), true,
				getResources().getString(R.string.loading));

		ImageLoader helper = new ImageLoader(this);
		helper.loadImage(goods.getImageUrl().trim(), goodsImage);

	}

	@Override
	protected void onStart() {
		// onStart follows onCreate, so on first launch loadGoodsInfo runs twice; later returns to
		// the screen run it once.
		loadGoodsInfo();
		super.onStart();
	}

	IndentClickListener payClickListener = new IndentClickListener(this);

	String userId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_order);
		nameText = (TextView) findViewById(R.id.receiver_name);
		priceText = (TextView) findViewById(2131361889);
		quantityText = (TextView) findViewById(R.id.goods_amount);

		phoneText = (TextView) findViewById(2131361939);
		addressText = (TextView) findViewById(R.id.text_address);

		totalText = (TextView) findViewById(2131361951);
		statusText = (TextView) findViewById(R.id.order_status);
		remarkText = (TextView) findViewById(R.id.text_remark);
		dateText = (TextView) findViewById(R.id.text_freight);

		goodsImage = (ImageView) findViewById(2131361805);

		cancelButton = (Button) findViewById(R.id.btn_cancel);
		payButton = (Button) findViewById(2131361978);
		payLayout = (RelativeLayout) findViewById(R.id.layout_pay);

		cancelButton.setOnClickListener(payClickListener);
		payButton.setOnClickListener(payClickListener);
		payLayout.setOnClickListener(payClickListener);

		loadGoodsInfo();
		AlipayChecker checker = new AlipayChecker(this);
		checker.check();
		ProgressTask.runWithProgressDialog(GoodsIndent.this, new AuthLoader(this), true,
				getResources().getString(R.string.loading));

	}

	final void showPayDialog() {
		progressDialog = ProgressTask.runWithProgressDialog(this,
				new GoodsIndentExchangeTask(this), true, getResources()
						.getString(R.string.loading));
	}

	private String buildOrderInfo() {

		// The result is a series of key="value" pairs joined by &, for example
		// subject="Cup"&body="Blue cup"; each value is inserted as it stands.
		String strOrderInfo = "partner=" + "\"" + PayConfig.authToken + "\"";
		strOrderInfo += "&";
		strOrderInfo += "seller=" + "\"" + "seller@shop.example" + "\"";
		strOrderInfo += "&";
		strOrderInfo += "out_trade_no=" + "\"" + getOutTradeNo() + "\"";
		strOrderInfo += "&";
		strOrderInfo += "subject=" + "\"" + goods.getName() + "\"";
		strOrderInfo += "&";
		strOrderInfo += "body=" + "\"" + goods.getTitle() + "\"";
		strOrderInfo += "&";
		strOrderInfo += "total_fee=" + "\"" + getTotalFee() + "\"";
		strOrderInfo += "&";
		strOrderInfo += "notify_url="
				+ "\"admin.shop.example/index.php/shop/product_exchange\"";
		return strOrderInfo;
	}

	private String getOutTradeNo() {
		// goodsInfo must hold at least two entries by the time pay runs; otherwise the resulting
		// exception lands in pay's catch and shows the remote-call-failed toast.
		return goodsInfo[1].trim();
	}

	// keeps only the trailing run of digits
	private String getTotalFee() {
		// The greedy .* plus a non-digit that must be followed by digits removes everything
		// through the last non-digit before a digit run: "Y 15" becomes "15", while "15" contains
		// no non-digit and is returned unchanged.
		return goods.getFreight().trim().replaceAll(".*[^\\d](?=(\\d+))", "");

	}

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Nothing happens when AlipayChecker.check returns false; a missing auth token shows an alert
	 * instead of paying.
	 */
	final void pay() {
		AlipayChecker alipayChecker = new AlipayChecker(this);
		if (alipayChecker.check()) {
			if (!isPayConfigValid()) {
				AlipayDialogs
						.showAlert(this, getString(R.string.title),
								getString(R.string.pay_not_configured),
								R.drawable.app);
			} else {
				try {
					String orderInfo = buildOrderInfo();
					// The signature covers the order string before the sign and sign_type pairs
					// are appended.
					String sign = signOrderInfo(getSignType(), orderInfo);
					Log.v("sign:", sign);
					// The signature is URL-encoded before being quoted into the string, so
					// characters reserved in the &-joined format are escaped.
					sign = URLEncoder.encode(sign);
					orderInfo += "&sign=" + "\"" + sign + "\"" + "&"
							+ getSignType();
					Log.v("orderInfo:", orderInfo);
					AlipayPayTask payTask = new AlipayPayTask();
					// The progress dialog appears only when the task reports that it started; any
					// earlier dialog is dismissed first, so the field tracks just one.
					if (payTask.pay(orderInfo, handler, 1,
							this)) {
						dismissDialog();
						dialog = AlipayDialogs
								.showProgress(this, null,
										getString(R.string.pay_payment), false,
										true);
					}
				} catch (Exception ex) {
					Toast.makeText(this, R.string.pay_remote_call_failed,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * The result depends only on PayConfig.authToken: a null or empty token gives false, anything
	 * else true.
	 */
	private boolean isPayConfigValid() {
		String authToken = PayConfig.authToken;
		if (authToken == null || authToken.length() <= 0
				|| "seller@shop.example" == null
				|| "seller@shop.example".length() <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * The null check and reset make repeated calls harmless; a failure while dismissing is printed
	 * rather than thrown.
	 */
	void dismissDialog() {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Created at construction, so the handler already exists before pay can pass it to
	 * AlipayPayTask.
	 */
	@SuppressLint({ "HandlerLeak", "HandlerLeak" })
	private Handler handler = new GoodsIndentPayHandler(this);
}
