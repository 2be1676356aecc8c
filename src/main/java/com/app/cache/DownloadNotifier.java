/*
 * Shows a single status-bar download notification, always under id 0, and reuses one Notification
 * object across calls. The first call that has an image URL shows the app icon and starts one
 * asynchronous image load into the bitmap field. Later calls put that bitmap into the
 * notification's content view once it has loaded. The singleton keeps whichever context was passed
 * first.
 */
package com.app.cache;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class DownloadNotifier {
	
    private static DownloadNotifier instance;
      
	private NotificationManager notificationManager = null;
	
	private Notification notification = null;
	private Context context = null;
	/**
	 * Set on the first image request and never cleared, so the image is loaded at most once for
	 * the life of the singleton.
	 */
	private boolean loadStarted = false;
	Bitmap bitmap;

	/**
	 * Constructor
	 * @param context
	 */
	private DownloadNotifier(Context context) {
		this.context = context;
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}
	
	/**
	 * Get a notifier instance
	 */
	public static DownloadNotifier getInstance(Context context) {
    	// This check is not synchronized, and the context of the first caller is kept; the
    	// contexts passed in later calls are ignored.
    	if (instance == null) {
    		instance = new DownloadNotifier(context);
    	}
    	return instance;
	}
	
	
	/**
	 * Prepare the download notification for the status bar
	 * @param imageUrl
	 * @param title
	 * @param text
	 * @param intent
	 * @param intentType
	 */
	public final void show(String imageUrl, String title, String text, Intent intent, int intentType) {
		if (notification == null) {
			notification = new Notification();
		}
		PendingIntent contentIntent;
		ApplicationInfo appInfo = context.getApplicationInfo();
		notification.icon = android.R.drawable.ic_menu_share; 				// 设置图标 
		notification.tickerText = "正在下载";   								// 状态栏提示信息
		// Type 1 makes the notification ongoing, so the user cannot swipe it away; any other type
		// lets it clear itself when tapped. Both branches build the same PendingIntent.
		if (intentType == 1) {
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		} else {
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		}
		notification.setLatestEventInfo(context, title, text, contentIntent); //设置图标,标题,摘要文字
		
		// The content view is inflated only to locate an ImageView id; the bitmap is then set
		// through the notification's RemoteViews using that id.
		if (imageUrl != null && imageUrl.length() > 0 && notification.contentView != null) {
			View layout = View.inflate(context, notification.contentView.getLayoutId(), null);
			ImageView imageView = findImageView(layout);
			// On the first request the app icon fills the slot while the image loads. The bitmap
			// field is written from the loader callback, so only a later call to show displays the
			// loaded image.
			if (bitmap == null && !loadStarted) {
				loadStarted = true;
				Bitmap defaultIcon = BitmapFactory.decodeResource(context.getResources(), appInfo.icon);
				notification.contentView.setImageViewBitmap(imageView.getId(), defaultIcon);
				
				// 加载显示图片
				String imgName = imageUrl;
				String imgPath = AppUtils.getInstance().getCacheFilePath(context, "/wall/", imgName);
				ImageLoader.getInstance().loadDrawable(context, imgName, imgPath, new ImageLoader.ImageLoadListener(){
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						if (imageDrawable != null) {
							BitmapDrawable bd = (BitmapDrawable) imageDrawable;
							bitmap = bd.getBitmap();
						}
					}
				});
			} else {
				if (bitmap != null) {
					notification.contentView.setImageViewBitmap(imageView.getId(), bitmap);
				}
			}
		}
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// Posting under a fixed id replaces any earlier download notification instead of stacking
		// a new one.
		notificationManager.notify(0, notification);
	}

	
	/**
	 * Walks the view tree depth-first from the last child to the first and returns the first
	 * ImageView it finds, or null when the tree has none.
	 */
	private ImageView findImageView(View view) {
		if (view instanceof ViewGroup) {
			for (int i = ((ViewGroup) view).getChildCount(); i > 0; --i) {
				ImageView test = findImageView(((ViewGroup) view).getChildAt(i - 1));
				if (test != null) {
					return test;
				}
			}
			return null;
		}
		return view instanceof ImageView ? (ImageView) view : null;
	}
	
	
	/**
	 * Cancel download notification
	 * @param notifyId
	 */
	public final void cancel(int notifyId) {
		// show always posts under id 0, so passing 0 here removes that notification.
		notificationManager.cancel(notifyId);
	}
	
}
