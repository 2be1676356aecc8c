package com.velteto.Advertisement;

import android.view.View;

/**
 * Click handler for the urlLayout row: passes its stored position and action code 2 to the
 * adapter's listener when one is set.
 */
class SecondActionClickListener implements View.OnClickListener
{
	private final int position;
	final AdAdapter adapter;

	SecondActionClickListener(AdAdapter adAdapter, int i)
	{
		adapter = adAdapter;
		position = i;
	}
	@Override
	public void onClick(View view)
	{
		if(adapter.listener != null)
		{
			adapter.listener.onAction(position, 2);
		}
	}
}
