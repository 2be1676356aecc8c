/*
 * Runs 2 seconds after a click on the second list's load-more button: it sets the offset, starts a
 * ScoreRequestTask with a zero character as the last argument, then shows the button again and
 * hides the progress bar right after starting the request.
 */
package com.EVTALIA.score;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.EVTALIA.net.ScoreRequestTask;

final class SecondDelayedLoadTask implements Runnable {

    SecondDelayedLoadTask(SecondLoadMoreClickListener aList,Button button) 
    {
		parent=aList;
		this.button=button;
	}
	@Override
	public void run() {
		// The start position is the last visible index recorded by SecondListScrollListener, e.g.
		// first visible 0 with 10 visible items gives 9.
		parent._aList.offset=parent._aList.secondLastVisible;
		Log.i("in More:",""+parent._aList.offset);
		ScoreRequestTask loadSecondListTask = new ScoreRequestTask(parent._aList.context,
				parent._aList.sourceType, parent._aList.offset, '\0');
		loadSecondListTask.execute("https://p.scoreserver.example/sys/v.php");
		button.setVisibility(View.VISIBLE);
		parent._aList.secondProgress.setVisibility(View.GONE);
	}

	private final SecondLoadMoreClickListener parent;
	private final Button button ;
}
