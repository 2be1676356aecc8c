/*
 * Click handler that finishes the given description activity, returning to the screen beneath it.
 */
package com.velteto.wall;

import android.view.View;

class WallDescCloseListener implements View.OnClickListener {
   final WallDescActivity activity;

   WallDescCloseListener(WallDescActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      activity.finish();
   }
}
