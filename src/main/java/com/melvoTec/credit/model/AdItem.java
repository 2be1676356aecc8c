/*
 * Models one offer on a credit wall, parsed from a JSON object, and tracks whether its app is
 * already on the device and how many credits it is worth. The JSON constructor fills each field
 * only when its key is present. It then asks the package checker whether the app is installed and
 * reads a stored per-package flag. The reward is the JSON count scaled by the caller's multiple
 * only when the app is neither installed nor flagged, and zero otherwise. compareTo puts items
 * that are not installed first, then orders by higher count.
 */
package com.melvoTec.credit.model;

import android.content.Context;

import com.app.cache.AppUtils;
import com.app.cache.PackageChecker;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告item类
 * 
 */
public final class AdItem implements Serializable,Comparable {
	private int adId;
	private int count;
	private String icon;
	private String image;
	private String appName;
	private String desc;
	private String words;
	private String packageName;
	private String downloadUrl;
	private String detail;
	private String wallType;
	private float size;
	private boolean installed;

	
	
	public final String getAppWords() {
		return words;
	}

	public final void setInstalled(boolean installed) {
		this.installed = installed;
	}

	/**
	 * Prepends the fixed asset base to the stored file name, so the result is only a full URL when
	 * app_image was present.
	 */
	public final String getImageUrl() {
		return "http://assets.example/ad/"+image;
	}

	public final String getDetail() {
		return detail;
	}

	public final float getSize() {
		return size;
	}

	public AdItem() {
		
	}
	
	/**
	 * A JSONException aborts parsing at the failing key and leaves later fields at their defaults,
	 * but the object is still built. Count example: count 10 with multiple 1.5 gives 15, and count
	 * 3 with multiple 0.7 gives (int) 2.1 = 2, truncated toward zero.
	 */
	public AdItem(Context context, JSONObject obj,double multiple) {
		try {
				if(obj.has("adentry_id"))
					adId = obj.getInt("adentry_id");
				if(obj.has("app_icon"))
					icon = obj.getString("app_icon");
				if(obj.has("app_name"))
					appName = obj.getString("app_name");
				if(obj.has("package_name"))
					packageName = obj.getString("package_name");
				PackageChecker.getInstance();
				installed = PackageChecker.isInstalled(context, packageName);
				String flag = AppUtils.readPrefOrZero(context,"winscredit", "haveinstallflag"+packageName);
				// The flag key is "haveinstallflag" plus the package name, which the package
				// receiver writes as "true" after a tracked install, so such an app earns a count
				// of zero here from then on.
				if (!installed&&!flag.equals("true")&&obj.has("count")) {
					count= (int) (obj.getInt("count")*multiple);
	
				} else{
					count=0;
					}
					
				if(obj.has("app_desc"))
					this.desc = obj.getString("app_desc");
				if(obj.has("downloadurl"))
					this.downloadUrl = obj.getString("downloadurl");
				if(obj.has("apkpath"))
					obj.getString("apkpath");
				if(obj.has("size"))
					size = (float) obj.getDouble("size");
				if(obj.has("appdetail"))
					detail = obj.getString("appdetail");
				if(obj.has("app_image"))
					image = obj.getString("app_image");
				if(obj.has("app_words"))
					words = obj.getString("app_words");
				if(obj.has("wall_type"))
					wallType = obj.getString("wall_type");
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Returns a negative value when this item is not installed and the other is. With equal
	 * install state, the larger count sorts first: 20 against 5 gives -1. The unchecked cast
	 * throws ClassCastException for anything that is not an AdItem.
	 */
	public final int compareTo(Object entry){
		AdItem adItem = (AdItem) entry;
		int num1 = 0;
		num1 = (installed?1:0) - (adItem.installed?1:0);
		return num1 == 0 ? (count < adItem.count ? 1 : (count == adItem.count ? 0 : -1)):num1;
	}

	public final int getReserved() {
		return 0;
	}

	public final int getAdId() {
		return adId;
	}

	public final boolean isInstalled() {
		return this.installed;
	}

	public final String getIconUrl() {
		return "http://assets.example/ad/"+icon;
	}

	public final String getAppName() {
		return appName;
	}

	public final int getCount() {
		return this.count;
	}

	public final String getDesc() {
		return desc;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final String getPackageName() {
		return packageName;
	}


	public final String getWallType() {
		return wallType;
	}

}
