/*
 * Shows and pays for the order of a won physical prize, using the OrderInfo passed in the data
 * extra. refreshDetails runs from onCreate and again from onStart. It fills the text views, then
 * either loads contact details through ContactInfoLoader for an uncollected prize, or shows the
 * recorded payment method, locks the radios and calls updateButtons. pay builds an Alipay order
 * string, signs it, appends the encoded signature and sign type, and starts AlipayPayTask with
 * payHandler, showing a progress dialog that dismissPayDialog and onDestroy close. The listener
 * and handler objects all hold this activity and work on its fields.
 */
package com.velteto.ui.entityprize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.alipay.AlipayChecker;
import com.velteto.alipay.AlipayDialogs;
import com.velteto.alipay.AlipayPayTask;
import com.velteto.alipay.PayConfig;
import com.velteto.alipay.RsaUtil;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ImageLoader;
import com.velteto.util.ProgressTask;

import java.net.URLEncoder;

/**
 * 实物订单。
 */
public class EntityPrizeIndent extends Activity implements ResultListener{

	/** 地址布局 */
	RelativeLayout addressLayout;
	/** 详情布局 */
	LinearLayout detailLayout;
	/** 操作栏布局 */
	LinearLayout actionLayout;
	/** 点击变换支付方式的布局 */
	LinearLayout paymentLayout;
	/** 行布局 */
	RelativeLayout rowLayout;
	/** 价格布局*/
	RelativeLayout priceLayout;
	/** 该界面的入口意图 */
	Intent launchIntent;
	/** 地址 */
	TextView addressText;
	/** 奖品描述 */
	TextView bodyText;
	/** 取消确认按钮*/
	Button cancelButton;
	/**联系电话*/
	TextView contactText;
	/** 点击的提示 */
	TextView hintText;
	/** 联系信息 */
	ContactInfo orderTask;
	String orderId;
	/** 奖品状态 */
	String prizeState;
	/** 订单状态 */
	TextView statusText;
	
	/**
	 * 对订单信息进行RSA签名
	 */
	private String signOrder(String authType, String orderInfo) {
		// Signs the finished order string with RsaUtil, passing PayConfig.partnerId as the second
		// argument; pay URL-encodes the result before appending it.
		return RsaUtil.sign(orderInfo, PayConfig.partnerId);
	}
	/** 留言输入框 */
	EditText messageInput;
	/** 付款按钮*/
	Button payConfirmButton;
	Button confirmButton;
	/** 是支付宝支付还是银行转账 */
	RadioGroup paymentGroup;
	RadioButton alipayRadio;
	RadioButton bankRadio;
	/** 配送状态 */
	TextView deliveryStateText;
	/** 中奖时间 */
	TextView awardTimeText;
	/** 订单号 */
	TextView orderNoLabel;
	/** 支付方式 */
	TextView paymentStateText;
	/** 选中的支付方式 */
	int selectedMethod = 2;
	/** 支付结果处理 */
	@SuppressLint("HandlerLeak")
	private Handler payHandler = new IndentResultHandler(this);
	ImageView prizeImage;
	/** 中奖信息 */
	OrderInfo prizeInfo;
	/** 奖品名称 */
	TextView prizeNameText;
	/** 奖品价格*/
	TextView priceText;
	/** 读取进度对话框 */
	ProgressDialog loadingDialog;
	/** 奖品图片 */
	ImageView backIcon;
	/** 支付进度对话框 */
	private ProgressDialog payDialog = null;
	/** 点击处理事件 */
	IndentClickListener clickListener = new IndentClickListener(this);
	/** 点击变换支付方式 */
	PayTypeCheckListener checkedListener = new PayTypeCheckListener(this);
	/** UI处理事件 */
	IndentUiHandler unusedListener=new IndentUiHandler(this);
	/** 合计 */
	TextView totalFeeText;
	/** 订单号 */
	TextView orderNoText;
	/**
	 * 用户ID
	 */
	String userId;
	/**
	 * 刷新详情页
	 */
	private void refreshDetails() {
		new ImageLoader(this).display(prizeInfo.getImageUrl(), backIcon);
		// Keeps the trimmed state in prizeState, while the name line below shows the untrimmed
		// state in brackets after the prize name. prizeInfo and the strings that get trimmed here
		// must be non-null.
		prizeState=prizeInfo.getState().trim();
		prizeNameText.setText(prizeInfo.getPrizeName()
				+ "(" + prizeInfo.getState() + ")");
		bodyText.setText(prizeInfo.getBody());
		awardTimeText.setText("中奖时间:" + prizeInfo.getAwardTime());
		orderNoText.setText(prizeInfo.getOrderNo());
		totalFeeText.setText(prizeInfo.getFee());
		orderNoLabel.setText(prizeInfo.getOrderNo());
		priceText.setText(prizeInfo.getReceiverName());
		nameText.setText(prizeInfo.getAddress());
		addressText.setText(prizeInfo.getContact());
		contactText.setText(prizeInfo.getPostcode());
		// For an uncollected prize, ContactInfoLoader runs behind a loading dialog; for any other
		// state, the recorded payment method is put on the radios, which are then made
		// unclickable.
		if(prizeInfo.getState().trim().equals(
				this.getString(R.string.prize_state_not_get))){
			loadingDialog = ProgressTask.runWithProgressDialog(this,new ContactInfoLoader(this), true, getResources().getString(R.string.loading));
		}else{
			// Only the bank-transfer literal checks bankRadio; any other method leaves the radios
			// as they were.
			if(prizeInfo.getPaymentMethod().trim().equals("银行转帐")){
				bankRadio.setChecked(true);
			}
			alipayRadio.setClickable(false);
			bankRadio.setClickable(false);
			updateButtons();
		}	
	}
	/** 收件人 */
	TextView nameText;
	/**
	 * 刷新按钮
	 */
	final void updateButtons() {
		// Starts by hiding the pay and cancel buttons, message box and hint and by stopping
		// address clicks, so only the Alipay case below brings a button back; the prize image goes
		// INVISIBLE and keeps its space.
		payConfirmButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		prizeImage.setVisibility(View.INVISIBLE);
		detailLayout.setVisibility(View.VISIBLE);
		actionLayout.setVisibility(View.VISIBLE);
		paymentStateText.setText(prizeInfo.getPaymentMethod().trim());
		deliveryStateText.setText(prizeInfo.getDeliveryState().trim());
		messageInput.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
		addressLayout.setClickable(false);
		// Example: Alipay with state 已领取 hides the detail layout and shows the pay button labelled
		// 确定付款; Alipay in another state shows neither; bank transfer keeps the detail layout with
		// payment and delivery states and no pay button.
		if(prizeInfo.getPaymentMethod().trim().equals("支付宝")){
			detailLayout.setVisibility(View.GONE);
			if(prizeInfo.getState().trim().equals("已领取")){
				payConfirmButton.setVisibility(View.VISIBLE);
				payConfirmButton.setText("确定付款");
			}
		}
	}

	/**
	 * 显示读取进度对话框并执行请求
	 */
	final void showLoadingDialog() {
		// Runs PrizeStatusUpdater behind a loading dialog, replacing the reference already held in
		// loadingDialog.
		loadingDialog = ProgressTask.runWithProgressDialog(this,
				new PrizeStatusUpdater(this), true, getResources().getString(
						R.string.loading));
	}

	/**
	 * 确认后显示读取进度对话框并执行请求
	 */
	private void showCheckingDialog() {
		// Called only from onResult with 100, and runs PrizeStatusResetter.
		loadingDialog = ProgressTask.runWithProgressDialog(this,
				new PrizeStatusResetter(this), true, getResources().getString(
						R.string.loading));
	}

	/**
	 * 拼接支付宝订单信息
	 */
	private String buildOrderInfo() {

		// Each value is wrapped in double quotes and the pairs are joined with &, in the order
		// partner, seller, out_trade_no, subject, body, total_fee, notify_url. This string, before
		// any sign fields are added, is exactly what signOrder signs.
		String orderInfo = "partner=" + "\"" + PayConfig.authToken + "\"";
		orderInfo += "&";
		orderInfo += "seller=" + "\"" + "seller@shop.example" + "\"";
		orderInfo += "&";
		orderInfo += "out_trade_no=" + "\"" + getOrderNo() + "\"";
		orderInfo += "&";
		orderInfo += "subject=" + "\"" + prizeInfo.getPrizeName() + "\"";
		orderInfo += "&";
		orderInfo += "body=" + "\"" + prizeInfo.getBody() + "\"";
		orderInfo += "&";
		orderInfo += "total_fee=" + "\"" + getTotalFee() + "\"";
		orderInfo += "&";
		orderInfo += "notify_url="
				+ "\"http://admin.app.example/index.php/shop/alipay\"";

		return orderInfo;
	}

	/**
	 * @return 订单号
	 */
	private String getOrderNo() {
		return prizeInfo.getOrderNo();
	}

	/**
	 * @return 总费用
	 */
	private String getTotalFee() {
		// Deletes everything up to and including the last non-digit that is followed by a digit:
		// "fee:30" becomes "30". A string with no such non-digit, such as "30", is left unchanged.
		return prizeInfo.getFee().replaceAll(".*[^\\d](?=(\\d+))", "");
	}

	/**
	 * @return 签名类型
	 */
	private String getSignType() {
		// Returns the whole key=value pair, not just the type name, so pay appends it directly; it
		// is added after signing and is not covered by the signature.
		return "sign_type=\"RSA\"";
	}

	/**
	 * 调用支付宝进行付款
	 */
	final void pay() {
		AlipayChecker client = new AlipayChecker(this);

		// Nothing happens when the checker reports Alipay unavailable; otherwise, missing
		// configuration shows an alert instead of starting a payment.
		if (client.isAvailable()) {
			if (!isPaymentConfigured()) {
				AlipayDialogs.showAlert(this, getString(R.string.system_hit_text),
						getString(R.string.system_not_configured), R.drawable.infoicon);
			} else {
				try {
					String orderInfo = buildOrderInfo();

					String signType = getSignType();
					// The signature covers orderInfo exactly as buildOrderInfo returned it, so the
					// sign and sign_type pairs can be appended only after this call.
					String sign = signOrder(signType, orderInfo);
					Log.v("sign:", sign);
					sign = URLEncoder.encode(sign);

					orderInfo += "&" + "sign=" + "\"" + sign + "\"" + "&"
							+ getSignType();
					Log.v("orderInfo:", orderInfo);
					
					final AlipayPayTask alipay = new AlipayPayTask();
					
					// payHandler, the value 1 and this activity go to AlipayPayTask.start. The
					// progress dialog appears only when start returns true, after any earlier pay
					// dialog is closed, so at most one is held.
					boolean ok = alipay.start(orderInfo, payHandler,
							1, this);
					if (ok) {
						dismissPayDialog();
						payDialog = AlipayDialogs.showProgress(this, null,
								getString(R.string.in_check_payment_status), false, true);
					}
				} catch (Exception ex) {
					// Any exception while building, signing or starting the payment ends in a
					// short remote-call-failed toast.
					Toast.makeText(EntityPrizeIndent.this,
							R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
				}

			}
		}
	}

	/**
	 * 判断支付参数是否已配置
	 *
	 * @return 支付条件
	 */
	private boolean isPaymentConfigured() {
		String pid = PayConfig.authToken;
		String account = "seller@shop.example";
		// The seller account is a non-empty literal, so the result depends only on
		// PayConfig.authToken being non-null and non-empty.
		return pid != null && pid.length() > 0 && account != null
				&& account.length() > 0;
	}

	/**
	 * 关闭支付进度对话框
	 */
	void dismissPayDialog() {
		try {
			// Clearing payDialog makes a second call a no-op; any exception thrown by dismiss is
			// printed and swallowed.
			if (payDialog != null) {
				payDialog.dismiss();
				payDialog = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onResult(int result) {
		switch (result) {
		case 100:
			// 100 starts the status reset request; every other result is ignored.
			showCheckingDialog();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.entity_indent);
		confirmButton=(Button)this.findViewById(R.id.entity_indent_return);
		prizeNameText=(TextView)this.findViewById(R.id.entity_indent_prizename);
		bodyText=(TextView)this.findViewById(R.id.entity_indent_body);
		awardTimeText=(TextView)this.findViewById(R.id.entity_indent_awardtime);
		orderNoLabel=(TextView)this.findViewById(R.id.entity_indent_orderid);
		backIcon=(ImageView)this.findViewById(R.id.entity_velteto_image);
		prizeImage=(ImageView)this.findViewById(R.id.entity_indent_image);
		priceText=(TextView)this.findViewById(R.id.entity_indent_postagevalue);
		addressText=(TextView)this.findViewById(R.id.entity_indent_contactaddressvalue);
		contactText=(TextView)this.findViewById(R.id.entity_indent_contactphonevalue);
		nameText=(TextView)this.findViewById(R.id.entity_indent_contactnamevalue);
		totalFeeText=(TextView)this.findViewById(R.id.entity_indent_totalfee);
		orderNoText=(TextView)this.findViewById(R.id.entity_indent_orderno);
		statusText=(TextView)this.findViewById(R.id.entity_indent_status);
		hintText=(TextView)this.findViewById(R.id.entity_address_hint);
		paymentLayout=(LinearLayout)this.findViewById(R.id.entity_indent_alipayline);
		detailLayout=(LinearLayout)this.findViewById(R.id.entity_indent_statuslayout);
		actionLayout=(LinearLayout)this.findViewById(R.id.entity_indent_buttonslayout);
		addressLayout=(RelativeLayout)this.findViewById(R.id.entity_indent_addresslayout);
		payConfirmButton=(Button)this.findViewById(R.id.entity_indent_return_pay);
		cancelButton=(Button)this.findViewById(R.id.entity_details_cancel_btn);
		messageInput=(EditText)this.findViewById(R.id.entity_indent_message_edit);
		rowLayout=(RelativeLayout)this.findViewById(R.id.entity_indent_row);
		paymentStateText=(TextView)this.findViewById(R.id.entity_indent_alipaystate);
		deliveryStateText=(TextView)this.findViewById(R.id.entity_indent_deliverystate);
		paymentGroup=(RadioGroup)this.findViewById(R.id.entity_inident_paymenttype);
		alipayRadio=(RadioButton)this.findViewById(R.id.entity_indent_alipay);
		bankRadio=(RadioButton)this.findViewById(R.id.entity_indent_bank);
		priceLayout=(RelativeLayout)this.findViewById(R.id.entity_inident_pricelayout);
		
		paymentGroup.setOnCheckedChangeListener(checkedListener);
		confirmButton.setOnClickListener(clickListener);
		messageInput.setOnClickListener(clickListener);
		paymentLayout.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		payConfirmButton.setOnClickListener(clickListener);
		rowLayout.setOnClickListener(clickListener);

		Intent intent = this.getIntent();
		// prizeInfo must come in the data extra, and the views must already be bound, before
		// refreshDetails runs below.
		prizeInfo = (OrderInfo) intent.getSerializableExtra("data");
		userId=intent.getStringExtra("userid");
		AppConfig.getInstance().addActivity(this);
		refreshDetails();
		
		AlipayChecker client=new AlipayChecker(this);
		client.isAvailable();
		// AuthLoader runs behind its own loading dialog, and that reference is not stored in
		// loadingDialog.
		ProgressTask.runWithProgressDialog(this,new AuthLoader(this), true, getResources().getString(R.string.loading));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Closes any pay dialog still open as the activity is destroyed; exceptions from
			// dismiss are printed and ignored.
			if (payDialog != null) {
				payDialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		// Refreshes the order details each time the screen becomes visible, before super.onStart;
		// on a fresh launch this follows the call already made in onCreate.
		refreshDetails();
		super.onStart();
	}

}
