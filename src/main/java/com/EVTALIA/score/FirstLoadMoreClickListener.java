/*
 * Click handler for the first list's load-more button: it shows the progress bar, hides the button
 * and posts a FirstDelayedLoadTask on the controller's handler to run 2000 ms later.
 */
package com.EVTALIA.score;

import android.view.View;
import android.widget.Button;

final class FirstLoadMoreClickListener implements View.OnClickListener {
    private final int init;
	FirstLoadMoreClickListener(ScoreListController aList,Button button)
	{
		super();
		// Fixed at 1 and handed to FirstDelayedLoadTask, which passes it on as the request's
		// count.
		init=1;
		_aList=aList;
		_button=button;
	}
	@Override
	public void onClick(View v) {
		_aList.firstProgress.setVisibility(View.VISIBLE);
		_button.setVisibility(View.GONE);
		_aList.handler.postDelayed(new FirstDelayedLoadTask(this,init,_button), 2000);
		}

    private Button _button;
	ScoreListController _aList;
	
	
}
