/*
 * Adapter that ScoreListController uses for the first list. The constructor reads the installed
 * package names once. Each getView call logs its arguments, builds a new UpdateView row, copies
 * its views into an ItemViewHolder stored as the row tag, loads the icon through a new ImageLoader
 * and fills the texts from the DownloadInfo. The score is shown with two decimals or as an integer
 * according to ScoreConfig.decimalScores. Items whose icon URL field matches an installed package
 * get the check image from the assets in place of the arrow, and their button layout stops taking
 * clicks.
 */
package com.EVTALIA.score;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ScoreAdapter extends BaseAdapter {

	private List items = null;
	private Context context = null;
	private UpdateView rowView;
	private ItemViewHolder holder;
	private List installedPackages;
	private List installedNames;
	/**
	 * items keeps the caller's list reference; ScoreListController passes firstItems, so addItem
	 * grows that list too.
	 */
	public ScoreAdapter(List itemlist, Context ctx) {
		super();
		items = itemlist;
		context = ctx;

		// The installed-package names are read only at construction; later installs or removals
		// are not seen by this adapter.
		PackageManager pm = ctx.getPackageManager();
		installedPackages = pm.getInstalledPackages(0);
		installedNames=new ArrayList();
		if (installedPackages != null) {

			for (int i = 0; i < installedPackages.size(); i++) {

				String data = ((PackageInfo) installedPackages.get(i)).packageName;

				installedNames.add(data);

			}

		}
	}
/**
 * Only appends; appendScores calls notifyDataSetChanged afterwards so the list redraws.
 */
public final void addItem(DownloadInfo itemObj) {

		items.add(itemObj);

	}
	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();

	}

	@Override
	public Object getItem(int position) {
		return (items == null) ? null : (DownloadInfo) items.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position,  View convertView,  ViewGroup parent) {
		// Writes every call's position and the passed convertView to standard output.
		System.out.println("getView " + position + " " + convertView);
		DownloadInfo itemObj = (DownloadInfo) getItem(position);

		// convertView is overwritten, so a new row view is built for every position, even when
		// Android offers one to reuse.
		rowView = new UpdateView(this.context,itemObj);
		convertView=rowView.getView();
		holder = new ItemViewHolder();
		
		holder.iconView=rowView.iconView;
		holder.nameView=rowView.nameView;
		holder.sizeView=rowView.sizeView;
		holder.versionView=rowView.infoText;
		holder.statusView=rowView.statusText;
		holder.arrowView=rowView.downloadIconView;
		holder.rowLayout=rowView.buttonLayout;
		/*
		 * Here we set a holder saving all the necessary info of the current list view item 
		 * so that we can easily get the info by using a "tag" which is also widely used in
		 * the processing of list view
		 */
		convertView.setTag(holder);
		holder = (ItemViewHolder) convertView.getTag();
		
		// A new ImageLoader is created for each row and puts the image at getUrl into the icon
		// view.
		ImageLoader imgLoader=new ImageLoader(context);
		imgLoader.displayImage(itemObj.getUrl(), holder.iconView);
		holder.nameView.setText(itemObj.getName());

		holder.sizeView.setText(itemObj.getSize());
		holder.versionView.setText(itemObj.getPackageName());


		/*
		 * The following part shows the score with two decimals or as an integer, depending on the configuration
		 */
		
        if(ScoreConfig.decimalScores==true)
        {
		Double num=Double.valueOf(itemObj.getScore());
		// Two-decimal rounding, e.g. 3.14159 becomes Math.round(314.159) = 314, so 3.14; 7.0 shows
		// as 7.0.
		Double s1 = (double)(Math.round(num * 100)) / 100;
		holder.statusView.setText(s1 + "");
        }
        else
        {
        	// Truncates toward zero, e.g. 7.99 shows as 7.
        	int num=(int)itemObj.getScore();
        	holder.statusView.setText(num+"");
        }
		// getIconUrl carries the JSON appname field, so this matches it against installed package
		// names.
		if (installedNames.contains(itemObj.getIconUrl())) {
			try {
				InputStream in = context.getResources().getAssets()
						.open("duihao.png");
				try {
					holder.arrowView.setImageBitmap(BitmapFactory
							.decodeStream(in));
				} finally {
					// The finally block closes the asset stream even if decoding throws.
					in.close();
				}
				// Skipped on IOException, since the exception leaves the try block first; that row
				// stays clickable.
				holder.rowLayout.setClickable(false);
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}

			return convertView;

	}

	
	

	
}
