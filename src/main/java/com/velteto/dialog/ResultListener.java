package com.velteto.dialog;

public interface ResultListener {
	public void onResult(int result);
}
