/*
 * Order screen for one goods item, built from the userid, goods and num_temp extras of its
 * starting intent. It loads contact info and the goods image, and at creation it also runs an auth
 * task. Paying builds a quoted key=value order string from the goods and orderParts, signs it with
 * RsaUtil, and appends the URL-encoded signature and sign type. The finished string goes to
 * AlipayPayTask with payHandler as the callback. Background tasks run through ProgressTask and
 * report back through handler and listener fields that hold this activity.
 */
package com.velteto.ui.pointsshop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velteto.alipay.AlipayChecker;
import com.velteto.alipay.AlipayDialogs;
import com.velteto.alipay.AlipayPayTask;
import com.velteto.alipay.PayConfig;
import com.velteto.alipay.RsaUtil;
import com.velteto.ui.entityprize.ContactInfo;
import com.velteto.util.ImageLoader;
import com.velteto.util.ProgressTask;

import java.net.URLEncoder;

/**
 * 商城商品订单页
 */
public class VipGoodsIndent extends Activity {

    private ProgressDialog payDialog = null;
    String userId="";
    /**
     * Must be set before pay runs and hold at least two entries, because getOrderNo reads index 1.
     */
    String[] orderParts;
    Intent intent;
    RelativeLayout addressLayout;
    Button payButton;
    Button submitButton;
    ProgressDialog progressDialog;//读取时的状态显示

    TextView infoView;

    TextView countView;
    TextView pointsView;
    TextView marketPriceView;
    TextView dateView;
    TextView totalView;
    TextView numberView;
    TextView titleView;
    TextView nameView;
    TextView hiddenView;
    ContactInfo userInfo;//联系人信息
    Goods goods;//商品信息
    ImageView goodsImage;//商品图片
    VipIndentInfoHandler payCallback=new VipIndentInfoHandler(this);
    VipIndentClickListener clickListener=new VipIndentClickListener(this);
    @SuppressLint("HandlerLeak")
	private Handler payHandler = new VipIndentPayHandler(this);
    /**
     * signType is ignored; the content is signed with PayConfig.partnerId as the key argument.
     */
    private String sign(String signType, String content)
    {
    	return RsaUtil.sign(content, PayConfig.partnerId);
    }
    /**
     * Called from both onCreate and onStart, so on first launch the contact task and the image
     * load run twice.
     */
    private void loadGoods(){
    	intent = getIntent();
	    userId=intent.getStringExtra("userid");
		goods=(Goods)intent.getSerializableExtra("goods");
		progressDialog=ProgressTask.runWithProgressDialog(this, new VipIndentContactTask(this), true, getResources().getString(2131165242));

		new ImageLoader(this).loadImage(goods.getImageUrl().trim(), goodsImage);    	
    }
    /**
     * Runs VipIndentExchangeTask under a progress dialog and stores that dialog in progressDialog,
     * replacing any earlier reference.
     */
    final void showLoadingDialog(){
		progressDialog=ProgressTask.runWithProgressDialog(this, new VipIndentExchangeTask(this), true, getResources().getString(2131165242));    	    	
    }
    /**
     * 构造支付宝Order信息
     */
    private String buildOrderInfo()
    {
    	// Each value is wrapped in double quotes and the pairs are joined with '&', e.g.
    	// partner="…"&seller="…"; the signature covers the keys in exactly this order.
    	String orderInfo="";
    	orderInfo += "partner=" + "\"" + PayConfig.authToken + "\"";
    	
    	orderInfo += "&";
    	orderInfo += "seller=" + "\"" + "seller@shop.example" + "\"";
    	
    	orderInfo += "&";
    	orderInfo += "out_trade_no=" + "\"" + getOrderNo() + "\"";
    	
    	orderInfo += "&";
    	orderInfo += "subject=" + "\"" + goods.getTitle() + "\"";
    	
    	orderInfo += "&";
    	orderInfo += "body=" + "\"" + goods.getDescription() + "\"";
    	
    	orderInfo += "&";
    	orderInfo += "total_fee=" + "\"" + getTotalFee() + "\"";

    	orderInfo += "&";
    	orderInfo += "notify_url=" + "\""+"admin.shop.example/index.php/shop/product_exchange"+"\"";
		return orderInfo;
    }
    /**
     * 得到订单号
     */
    private String getOrderNo() 
    {
    	// Returns index 1 as out_trade_no; with fewer entries the exception reaches pay's catch,
    	// which shows a toast.
    	return orderParts[1].trim();
	}
    private String getTotalFee() 
    {
		// Multiplies the goods price by the num_temp extra as decimal strings, so a price of 12.5
		// with num_temp "2" yields the fee for two units.
		String total = com.velteto.util.DecimalMath.multiply2(goods.getPrice().trim(), intent.getStringExtra("num_temp"));
		return total;
	}
    
    private String getSignType() 
    {		
		return "sign_type=\"RSA\"";
	}
    /**
     * Returns silently when the checker fails and shows an alert when the payment config is
     * missing; otherwise it signs and submits. Only a successful submission replaces the pay
     * dialog with a new progress dialog.
     */
    final void pay(){
    	AlipayChecker checker = new AlipayChecker(this);
		if (false == checker.check()) {
			return;
		}
		if (false == checkPayConfig()) {
			AlipayDialogs.showAlert(this,
					getString(2131165192),
					getString(2131165545),
					2130837737);
			return;
		}
		try {
			String orderInfo = buildOrderInfo();

			String SignType = getSignType();
			// The signature covers the order string before sign and sign_type are appended, so
			// both must be added after signing.
			String sign = sign(SignType, orderInfo);
			Log.v("sign:", sign);
			sign = URLEncoder.encode(sign);
			orderInfo += "&sign=" + "\"" + sign + "\"";
			orderInfo += "&" + getSignType();
			Log.v("orderInfo:", orderInfo);
			
			AlipayPayTask pay = new AlipayPayTask();
			boolean result = pay.pay(orderInfo, payHandler,
					1, this);
			if (result) {
				dismissPayDialog();
				payDialog = AlipayDialogs.showProgress(this, null,
						getString(2131165546), false, true);
			}

		} catch (Exception e) {
			Toast.makeText(this, 2131165554, Toast.LENGTH_SHORT)
					.show();
		}
    }
	private boolean checkPayConfig() {
		String partner = PayConfig.authToken;
		if (null == partner || partner.length() <= 0
				|| null == "seller@shop.example"
				|| "seller@shop.example".length() <= 0) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Swallows dismissal errors and clears the reference, so a second call does nothing.
	 */
	void dismissPayDialog() {
		try {
			if (null != payDialog) {
				payDialog.dismiss();
				payDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903072);
        nameView=(TextView)findViewById(2131361888);
        pointsView=(TextView)findViewById(2131361889);
        marketPriceView=(TextView)findViewById(2131361892);
        hiddenView=(TextView)findViewById(2131361939);  
        hiddenView.setVisibility(View.INVISIBLE);
        numberView=(TextView)findViewById(2131361949);
        totalView=(TextView)findViewById(2131361951);
        dateView=(TextView)findViewById(2131361955);
        infoView=(TextView)findViewById(2131361953);
        countView=(TextView)findViewById(2131361960);
        titleView=(TextView)findViewById(2131361959);
        goodsImage=(ImageView)findViewById(2131361805);
        
        submitButton=(Button)findViewById(2131361940);
        payButton=(Button)findViewById(2131361978);
        payButton.setText(getString(2131165686));
        addressLayout=(RelativeLayout)findViewById(2131361945);
		submitButton.setOnClickListener(clickListener);
		payButton.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
		this.loadGoods();
    	AlipayChecker checker = new AlipayChecker(this);
		checker.check();
		// The dialog from this auth task is not stored in progressDialog, unlike the dialogs of
		// the contact and exchange tasks.
		ProgressTask.runWithProgressDialog(this, new VipIndentAuthTask(this), true, getResources().getString(2131165242));  
    }
    @Override
    protected void onStart() {
    	this.loadGoods();
    	super.onStart();
    }
}
