/*
 * Worker-thread step that builds the list request from the stored user id and the activity's
 * device fields, fetches and parses the app list, then posts WallListUpdater to the UI thread with
 * itself as the source.
 */
package com.velteto.wall;

import com.velteto.adpoints.PreferenceStore;

class WallListFetcher implements Runnable {
   final WallActivity activity;

   WallAppParser parser;

   WallListFetcher(WallActivity activity) {
      this.activity = activity;
   }

   public void run() {
      String postParams = "memid=" + new PreferenceStore(activity).getUserId() + "&imei=" + activity.imei + "&imsi=" + activity.imsi + "&simulator=" + activity.getSimulatorFlag()
            + "&type=1";
      parser = new WallAppParser("http://points.example/mobile/wall/getWallApplist.php", postParams);
      parser.parseApps();
      activity.runOnUiThread(new WallListUpdater(this));
   }
}
