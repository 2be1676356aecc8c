package com.velteto.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velteto.R;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
	
	private TextView titleText;
	private TextView messageText;
	private Button positiveButton;
	private Button negativeButton;

	private int positiveResult = 0;
	private int negativeResult = 0;
	
	public ConfirmDialog(Context context) {
		super(context);
	}
	
	public void setContent(String title, String message, String positiveText, String negativeText, 
		boolean showPositive, boolean showNegative, int positiveResult, int negativeResult) {
		if(title != null && !"".equals(title) && titleText != null) {
			titleText.setText(title);
		}
		if(message != null && !"".equals(message) && messageText != null) {
			messageText.setText(message);
		}
		if(positiveText != null && !"".equals(positiveText) && positiveButton != null) {
			positiveButton.setText(positiveText);
		}
		if(showPositive) {
			if(positiveButton != null) {
				positiveButton.setVisibility(View.VISIBLE);
			}
		}
		else {
			if(positiveButton != null) {
				positiveButton.setVisibility(View.GONE);
			}
		}
		if(negativeText != null && !"".equals(negativeText) && negativeButton != null) {
			negativeButton.setText(negativeText);
		}
		if(showNegative) {
			if(negativeButton != null) {
				negativeButton.setVisibility(View.VISIBLE);
			}
		}
		else {
			if(negativeButton != null) {
				negativeButton.setVisibility(View.GONE);
			}
		}
		
		this.positiveResult = positiveResult;
		this.negativeResult = negativeResult;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnPositive:
			setResult(positiveResult);
			break;
		case R.id.btnNegative:
			setResult(negativeResult);
			break;
		default:
			break;
		}
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
		
		titleText = (TextView) findViewById(R.id.textTitle);
		messageText = (TextView) findViewById(R.id.textMessage);
		positiveButton = (Button) findViewById(R.id.btnPositive);
		negativeButton = (Button) findViewById(R.id.btnNegative);
		
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}

}
