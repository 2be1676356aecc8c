/*
 * Click handler for the second list's load-more button: it shows the progress bar, hides the
 * button and posts a SecondDelayedLoadTask on the controller's handler to run 2000 ms later.
 */
package com.EVTALIA.score;

import android.view.View;
import android.widget.Button;

final class SecondLoadMoreClickListener implements View.OnClickListener {
    SecondLoadMoreClickListener(ScoreListController aList,Button button)
	{
		super();
		_aList=aList;
		_button=button;
	}
	@Override
	public void onClick(View v) {
		_aList.secondProgress.setVisibility(View.VISIBLE);
		_button.setVisibility(View.GONE);
		_aList.handler.postDelayed(new SecondDelayedLoadTask(this,_button), 2000);
		}

    private Button _button;
	ScoreListController _aList;

}
