package com.velteto.alipay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.velteto.R;
import com.velteto.util.ProgressTask;
import com.velteto.util.StringHelper;
import com.velteto.util.ToastUtils;

import java.net.URLEncoder;

// 充值：取支付配置，选金额，经支付宝付款
public class Pay extends Activity
{

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		userId = getIntent().getStringExtra("userid");
		String choices[] = { "10", "20", "50", "100" };
		selectedItem = choices[0];
		Spinner spinner = (Spinner) findViewById(R.id.myspinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, choices);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, choices));
		ButtonClickListener listener = new ButtonClickListener(this);
		((Button) findViewById(R.id.pay_btn)).setOnClickListener(listener);
		((Button) findViewById(R.id.cancel_btn)).setOnClickListener(listener);
		ProgressTask.runWithProgressDialog(this, new AuthFetchTask(this), true, getString(R.string.loading));
	}

	private String buildOrderInfo()
	{
		String orderInfo = "partner=" + "\"" + PayConfig.authToken + "\"";
		orderInfo += "&seller=" + "\"" + "seller@shop.example" + "\"";
		orderInfo += "&out_trade_no=" + "\"" + System.currentTimeMillis() + StringHelper.randomDigits(4) + "\"";
		orderInfo += "&subject=" + "\"" + "V分充值" + "\"";
		orderInfo += "&body=" + "\"" + userId + "\"";
		orderInfo += "&total_fee=" + "\"" + selectedItem + "\"";
		orderInfo += "&notify_url=" + "\"http://admin.app.example/index.php/shop/alipay\"";
		return orderInfo;
	}

	void startPay()
	{
		if (PayConfig.authToken == null || PayConfig.authToken.length() <= 0)
		{
			AlipayDialogs.showAlert(this, getString(R.string.title), getString(R.string.pay_not_configured), R.drawable.app);
			return;
		}
		try
		{
			String orderInfo = buildOrderInfo();
			String sign = URLEncoder.encode(RsaUtil.sign(orderInfo, PayConfig.partnerId), "UTF-8");
			orderInfo += "&sign=" + "\"" + sign + "\"" + "&sign_type=\"RSA\"";
			if (new AlipayPayTask().pay(orderInfo, new PayResultHandler(this), 1, this))
			{
				closeProgress();
				progressDialog = AlipayDialogs.showProgress(this, null, getString(R.string.pay_payment), false, true);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ToastUtils.showToast(this, getString(R.string.pay_remote_call_failed));
		}
	}

	void closeProgress()
	{
		try
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	Handler handler = new ExitHandler(this);
	String selectedItem;
	String userId;
	private ProgressDialog progressDialog;
}
