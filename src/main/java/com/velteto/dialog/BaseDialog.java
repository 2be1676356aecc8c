package com.velteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.velteto.R;

public class BaseDialog extends Dialog {
	private int result = 0;
	private ResultListener listener;
	
	public BaseDialog(Context context) {
		super(context, R.style.dialog);
	}
	
	public void setResult(int result) {
		this.result = result;
	}
	
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}
	
	public void setResultListener(ResultListener listener) {
		setListener(listener);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		if(listener != null) {
			listener.onResult(result);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(R.style.dialog_tran);
	}	
}
