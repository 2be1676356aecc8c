/*
 * Handles WallActivity's header buttons: back finishes the activity, refresh reloads the list, and
 * clicks from any other view ID are ignored.
 */
package com.velteto.wall;

import android.view.View;

import com.velteto.R;

class WallClickListener implements View.OnClickListener {
   final WallActivity activity;

   WallClickListener(WallActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      switch (v.getId()) {
      case R.id.btn_back:
         activity.finish();
         break;
      case R.id.btn_refresh:
         activity.loadWallList();
         break;
      }
   }
}
