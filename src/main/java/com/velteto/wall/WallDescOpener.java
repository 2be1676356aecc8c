/*
 * Footer click handler that starts WallDescActivity on top of the wall list, using the activity as
 * context.
 */
package com.velteto.wall;

import android.content.Intent;
import android.view.View;

class WallDescOpener implements View.OnClickListener {
   final WallActivity activity;

   WallDescOpener(WallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.startActivity(new Intent(activity, WallDescActivity.class));
   }
}
