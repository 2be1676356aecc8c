package com.velteto.wall;

import android.view.View;

/**
 * Runs on the UI thread after WallListFetcher: stores the parsed list in the activity, swaps the
 * loading view for the list, and either shows the list or, when it is null, sends what 0 for an
 * error toast.
 */
class WallListUpdater implements Runnable {
   final WallListFetcher fetcher;

   WallListUpdater(WallListFetcher fl) {
      this.fetcher = fl;
   }

   public void run() {
      fetcher.activity.apps = fetcher.parser.getApps();
      fetcher.activity.loadingLayout.setVisibility(View.GONE);
      fetcher.activity.listView.setVisibility(View.VISIBLE);
      if (fetcher.activity.apps == null)
         fetcher.activity.handler.sendEmptyMessage(0);
      else {
         fetcher.activity.adapter.setItems(fetcher.activity.apps);
         fetcher.activity.adapter.notifyDataSetChanged();
      }
   }
}
