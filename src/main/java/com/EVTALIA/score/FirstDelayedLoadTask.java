/*
 * Runs after the 2-second delay posted by FirstLoadMoreClickListener: it starts a ScoreRequestTask
 * for the first list, then shows the load-more button again and hides the progress bar right after
 * starting the request, without waiting for its reply.
 */
package com.EVTALIA.score;

import android.view.View;
import android.widget.Button;

import com.EVTALIA.net.ScoreRequestTask;

final class FirstDelayedLoadTask implements Runnable {
    private final Button button;
	FirstDelayedLoadTask(FirstLoadMoreClickListener aList,
			int i, Button button) {
		parent=aList;
		count=i;
		this.button=button;
	}

	@Override
	public void run() {
		// firstItems is the list the first adapter appends to, so its size is the next start
		// position, e.g. 20 loaded rows give offset 20.
		parent._aList.offset=parent._aList.firstItems.size();
		new ScoreRequestTask(parent._aList.context, parent._aList.sourceType,
				parent._aList.offset, count).execute("https://p.scoreserver.example/sys/v.php");
		this.button.setVisibility(View.VISIBLE);
		parent._aList.firstProgress.setVisibility(View.GONE);
	}

	private final FirstLoadMoreClickListener parent;
	private final int count ;
	

}
