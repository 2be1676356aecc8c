package com.velteto.dialog;

public interface InputResultListener {
	public void onResult(int result, String text);
}
