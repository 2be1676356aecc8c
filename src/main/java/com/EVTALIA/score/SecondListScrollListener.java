package com.EVTALIA.score;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

/**
 * Same checks as FirstListScrollListener, driven by the second list's scroll position and adapter.
 */
final class SecondListScrollListener implements AbsListView.OnScrollListener {
    SecondListScrollListener(ScoreListController aList) {
        super();
        _aList=aList;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // calculate the index of the last visible item
        _aList.secondLastVisible = firstVisibleItem + visibleItemCount - 1;
        // check the index of the last item visible to see if there is more
        if (totalItemCount == _aList.pageLimit + 1) {
            // set the footer to empty:
        	_aList.secondListView.removeFooterView(_aList.secondFooter);
            Toast.makeText(_aList.context, "数据全部加载完成，没有更多数据！", Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // if the scrollState is being at the bottom, and the lastVisible is
        // match totalItemCount.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && _aList.secondLastVisible == _aList.secondAdapter.getCount()) {
            // toast a message showing the buttom
            Toast.makeText(_aList.context, "到底啦！", Toast.LENGTH_SHORT).show();
            _aList.secondProgress.setVisibility(View.GONE);
        }
    }
    private ScoreListController _aList;

}
