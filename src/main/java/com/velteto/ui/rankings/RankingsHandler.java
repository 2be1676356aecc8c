/*
 * Receives the loader's outcome. A message with what 0 refreshes the rows and attaches the adapter
 * to the list view; what 1 shows a failure toast.
 */
package com.velteto.ui.rankings;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.util.ToastUtils;

/** 
 * RankingsHandler
 */
class RankingsHandler extends Handler
{
	final Rankings rankings;
	
	RankingsHandler( Rankings rankings )
	{
		this.rankings = rankings;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		
		switch (msg.what) 
		{
		case 0: // success
			rankings.adapter.notifyDataSetChanged();
			rankings.listView.setAdapter(rankings.adapter);
			break;
			
		case 1: // error
			ToastUtils.showToast(rankings, rankings.getString(R.string.rankings_failure));
			break;
		}
	}
}
