package com.velteto.Advertisement;

import android.view.View;

/**
 * Click handler for the telLayout row: passes its stored position and action code 3 to the
 * adapter's listener when one is set.
 */
class FourthActionClickListener implements View.OnClickListener
{
	private final int position;
	final AdAdapter adapter;
	FourthActionClickListener(AdAdapter adAdapter, int i)
	{
		adapter = adAdapter;
		position = i;
	}

	@Override
	public void onClick(View view)
	{
		if(adapter.listener != null)
		{
			adapter.listener.onAction(position, 3);
		}
	}
}
