package com.velteto.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velteto.R;

public class OptionDialog extends BaseDialog implements View.OnClickListener {
	
	private TextView titleText;
	private Button positiveButton;
	private Button negativeButton;

	private int positiveResult = 0;
	private int negativeResult = 0;
	
	public OptionDialog(Context context) {
		super(context);
	}
	
	public void setResults(int positiveResult, int negativeResult) {
		this.positiveResult = positiveResult;
		this.negativeResult = negativeResult;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnOptionPositive:
			setResult(positiveResult);
			break;
		case R.id.btnOptionNegative:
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
		setContentView(R.layout.dialog_option);
		
		titleText = (TextView) findViewById(R.id.textOptionTitle);
		positiveButton = (Button) findViewById(R.id.btnOptionPositive);
		negativeButton = (Button) findViewById(R.id.btnOptionNegative);
		
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}

}
