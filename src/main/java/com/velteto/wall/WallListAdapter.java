/*
 * Binds the app list to wall_list_item rows, each showing icon, title, subtitle, size and hit
 * count, description and a state label; apps with state 0 are reported as disabled rows.
 * WallListUpdater replaces the list through setItems and then calls notifyDataSetChanged. The
 * adapter keeps the list reference it is given, so it shares the activity's apps list rather than
 * holding a copy.
 */
package com.velteto.wall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WallListAdapter extends BaseAdapter {

   /**
    * Starts empty; a null list set later is tolerated by getCount and isEnabled.
    */
   private List items = new ArrayList();

   private Context context;

   private LayoutInflater inflater;

   private ImageLoader imageLoader;

   public WallListAdapter(Context context) {
      this.context = context;
      inflater = LayoutInflater.from(this.context);
      // 实例化图片加载器
      imageLoader = new ImageLoader(context);
   }

   /**
    * Reuses convertView when ListView supplies one, so only new rows are inflated; every row is
    * rebound either way.
    */
   private View createItemView(int position, View view) {
      if (view == null) {
         view = inflater.inflate(R.layout.wall_list_item, null);
      }
      bindItemView(position, view);
      return view;
   }

   private void bindItemView(int position, View view) {
      WallApp aInfo = (WallApp) items.get(position);
      // A new holder is made on each bind and not stored on the view, so the child views are
      // looked up on every call.
      WallViewHolder holder = new WallViewHolder();
      holder.icon = (ImageView) view.findViewById(R.id.item_adico);
      holder.title = (TextView) view.findViewById(R.id.item_atitle);
      holder.messageText = (TextView) view.findViewById(R.id.item_desc);
      holder.sizeAndHits = (TextView) view.findViewById(R.id.textHeadSizeAndHits);
      holder.descText = (TextView) view.findViewById(R.id.item_simpledesc);
      holder.stateText = (TextView) view.findViewById(R.id.item_point);
      holder.container = (RelativeLayout) view.findViewById(R.id.text_container);
      holder.progressBar = (ProgressBar) view.findViewById(R.id.progress_downloading);
      // Builds size label:fileSize hits label:hitCount from the string resources, e.g. label:2.1M
      // label:350.
      String sh = context.getResources().getString(R.string.item_size) + ":" + aInfo.getFileSize() + " " + context.getResources().getString(R.string.item_hits) + ":"
            + aInfo.getHitCount();
      String desc = aInfo.getDescription();

      imageLoader.display(aInfo.getImageUrl(), holder.icon);

      holder.title.setText(aInfo.getTitle());
      holder.messageText.setText(aInfo.getMessage());
      holder.sizeAndHits.setText(sh);
      // State 0 rows get the attend label; all other rows get the hits label.
      if (aInfo.getState() == 0) {
         holder.stateText.setText(context.getString(R.string.attend));
      } else {
         holder.stateText.setText(context.getString(R.string.item_hits));
      }

      holder.descText.setText(desc);
      // Hidden on every bind, so a recycled row never shows the bar.
      holder.progressBar.setVisibility(View.GONE);
   }

   public void setItems(List list) {
      items = list;
   }

   @Override
   public int getCount() {
      // Null-safe, so a null list shows as an empty list instead of failing.
      return items == null ? 0 : items.size();
   }

   @Override
   public Object getItem(int position) {
      return items.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The position doubles as the ID, so IDs change whenever the list is refreshed.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      return createItemView(position, convertView);
   }

   @Override
   public boolean isEnabled(int position) {
      if (items == null)
         return super.isEnabled(position);

      int state = ((WallApp) items.get(position)).getState();
      // Returning false makes ListView deliver no clicks for state 0 rows.
      if (state == 0)
         return false;
      else
         return super.isEnabled(position);
   }

}
