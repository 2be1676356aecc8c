/*
 * Adapter that ScoreListController uses for the second list. The constructor reads the package
 * names of the installed apps once. Each getView call builds a fresh UpdateView row, copies it
 * into a ScoreViewHolder, fills the texts from the DownloadInfo at that position and formats the
 * score according to ScoreConfig.decimalScores. When the item's icon URL field matches an
 * installed package name, the row shows the check image from the assets and its button layout
 * stops taking clicks. addItem writes into the same list that was passed to the constructor.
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

/**
 * InstalledScoreAdapter collects all the info about the packages
 * installed to prepare for the subsequent "图示对勾" on the installed app 
 *
 */
public final class InstalledScoreAdapter extends BaseAdapter {

	private List items = null;
	private Context context = null;
	private UpdateView rowView;
	private ScoreViewHolder holder;
	private List installedPackages;
	private List installedNames;
	/**
	 * items keeps the caller's list reference, so rows added here and rows added to that list are
	 * the same entries.
	 */
	public InstalledScoreAdapter(List itemlist, Context ctx) {
		super();
		items = itemlist;
		context = ctx;

		// The installed packages are read only here, so apps installed or removed later show up
		// only in a newly built adapter; flag 0 asks for no extra package details.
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
 * Only appends to the shared list; the list redraws after notifyDataSetChanged, which
 * refreshSecondList calls.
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

		DownloadInfo itemObj = (DownloadInfo) getItem(position);

		// convertView is ignored, so each call builds a new UpdateView and no row view is reused.
		rowView = new UpdateView(this.context,itemObj);
		convertView=rowView.getView();
		holder = new ScoreViewHolder();
		
		holder.iconView=rowView.iconView;
		holder.titleView=rowView.nameView;
		holder.subtitleView=rowView.sizeView;
		holder.descriptionView=rowView.infoText;
		holder.scoreView=rowView.statusText;
		holder.checkView=rowView.downloadIconView;
		holder.rowLayout=rowView.buttonLayout;
		convertView.setTag(holder);
		holder = (ScoreViewHolder) convertView.getTag();
		// BitmapLoadTask is given the item's image URL and this row's icon view.
		new BitmapLoadTask(holder.iconView).execute(itemObj.getUrl());
		holder.titleView.setText(itemObj.getName());

		holder.subtitleView.setText(itemObj.getSize());
		holder.descriptionView.setText(itemObj.getPackageName());
		/*
		 * The following part shows the score with two decimals or as an integer, depending on the configuration
		 */
		
        if(ScoreConfig.decimalScores==true)
        {
		Double num=Double.valueOf(itemObj.getScore());
		// Rounds to two decimals, e.g. 4.567 becomes Math.round(456.7) = 457, then 457 / 100 =
		// 4.57; Double's text form drops trailing zeros, so 4.5 shows as 4.5.
		Double s1 = (double)(Math.round(num * 100)) / 100;
		holder.scoreView.setText(s1 + "");
        }
        else
        {
        	// The cast truncates toward zero, e.g. 4.9 shows as 4 and -4.9 as -4.
        	int num=(int)itemObj.getScore();
        	holder.scoreView.setText(num+"");
        }
		// getIconUrl holds the JSON appname field as the parsers fill it, so this is the value
		// compared with installed package names.
		if (installedNames.contains(itemObj.getIconUrl())) {
			try {
				InputStream in = context.getResources().getAssets()
						.open("duihao.png");
				try {
					holder.checkView.setImageBitmap(BitmapFactory
							.decodeStream(in));
				} finally {
					// The finally block closes the asset stream even when decoding throws.
					in.close();
				}
				// Reached only after the image is set; on IOException only the stack trace is
				// printed and the row stays clickable.
				holder.rowLayout.setClickable(false);
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}

			return convertView;

	}
}
