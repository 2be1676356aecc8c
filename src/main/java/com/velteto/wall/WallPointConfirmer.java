/*
 * Worker-thread step run from confirmPoint: posts the stored user id, the IMEI and the simulator
 * flag, and forwards a non-empty reply to the handler as what 2. An empty reply or any exception
 * sends what 0 instead, so pointConfirmed stays false and the next resume tries again.
 */
package com.velteto.wall;

import android.os.Message;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.HttpUtil;

class WallPointConfirmer implements Runnable {
   final WallActivity activity;

   WallPointConfirmer(WallActivity activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         String url = "http://points.example/mobile/wall/confirmWallPoint.php";
         String postParams = "memid=" + new PreferenceStore(activity).getUserId() + "&imei=" + activity.imei + "&simulator=" + activity.getSimulatorFlag();
         String ret = HttpUtil.post(url, postParams);

         if (ret != null && ret.length() != 0) {
            Message msg = activity.handler.obtainMessage();
            msg.obj = ret;
            msg.what = 2;
            activity.handler.sendMessage(msg);
         } else
            activity.handler.sendEmptyMessage(0);
      } catch (Exception e) {
         e.printStackTrace();
         activity.handler.sendEmptyMessage(0);
      }
   }
}
