/*
 * Forwards list clicks to openItem by position; the footer's position is passed too, and openItem
 * ignores it because it equals the app count.
 */
package com.velteto.wall;

import android.view.View;
import android.widget.AdapterView;

class WallItemClickListener implements AdapterView.OnItemClickListener {
   final WallActivity activity;

   WallItemClickListener(WallActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView adapterView, View view, int position, long id) {
      activity.openItem(position);
   }
}
