/*
 * Worker-thread step after an item click: posts activity.postParams to activity.downloadUrl, both
 * set by openItem beforehand, and passes a non-empty reply to the handler as what 1 for JSON
 * decoding. An empty reply or any exception sends what 0, a network error toast.
 */
package com.velteto.wall;

import android.os.Message;

import com.velteto.util.HttpUtil;

class WallDownloadRequester implements Runnable {
   final WallActivity activity;

   WallDownloadRequester(WallActivity activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         String ret = HttpUtil.post(activity.downloadUrl, activity.postParams);

         if (ret != null && ret.length() != 0) {
            Message msg = activity.handler.obtainMessage();
            msg.obj = ret;
            msg.what = 1;
            activity.handler.sendMessage(msg);
         } else
            activity.handler.sendEmptyMessage(0);
      } catch (Exception e) {
         e.printStackTrace();
         activity.handler.sendEmptyMessage(0);
      }
   }
}
