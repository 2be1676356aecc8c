package com.velteto.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velteto.R;

public class InputDialog extends InputBaseDialog implements View.OnClickListener {
	
	private TextView titleText;
	private EditText inputText;
	private Button positiveButton;
	private Button negativeButton;

	private int positiveResult = 0;
	private int negativeResult = 0;
	
	public InputDialog(Context context) {
		super(context);
	}
	
	public String getInput() {
		return inputText.getText().toString().trim();
	}
	
	public void setContent(String title, String message, String positiveText, String negativeText, 
		boolean showPositive, boolean showNegative, int positiveResult, int negativeResult) {
		if(title != null && !"".equals(title) && titleText != null) {
			titleText.setText(title);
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
		case R.id.btnInputPositive:
			setResult(positiveResult);
			setText(getInput());
			break;
		case R.id.btnInputNegative:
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
		setContentView(R.layout.dialog_input);
		
		titleText = (TextView) findViewById(R.id.textInputTitle);
		inputText = (EditText) findViewById(R.id.editInput);
		positiveButton = (Button) findViewById(R.id.btnInputPositive);
		negativeButton = (Button) findViewById(R.id.btnInputNegative);
		
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}

}
