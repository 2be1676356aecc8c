/*
 * Banner click handler: passes its stored list position and action code 0 to the adapter's
 * listener when one is set.
 */
package com.velteto.Advertisement;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
	private final int position;
	final AdAdapter adapter;

	ActionClickListener(AdAdapter adAdapter, int i)
	{
		adapter = adAdapter;
		position = i;
	}

	@Override
	public void onClick(View view)
	{
		if(adapter.listener != null)
		{
			adapter.listener.onAction(position, 0);
		}
	}
}
