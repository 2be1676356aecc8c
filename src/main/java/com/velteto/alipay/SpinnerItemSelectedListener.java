/*
 * Copies the chosen spinner entry into the Pay activity's selectedItem. The entry is looked up by
 * position in the array given at construction, so that array must list entries in the spinner's
 * order.
 */
package com.velteto.alipay;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener
{

	SpinnerItemSelectedListener(Pay pPay, String arr[])
	{
		payActivity = pPay;
		choices = arr;
	}

	public void onItemSelected(AdapterView adapterview, View view, int i, long l)
	{
		payActivity.selectedItem = choices[i];
	}

	public void onNothingSelected(AdapterView adapterview)
	{
	}

	final Pay payActivity;
	private final String choices[];
}
