/*
 * Shows a detail screen for one advertised app passed in the starting Intent and lets the user
 * download it. onCreate finds the layout and view ids by name through the host package's generated
 * R classes, styles the views with drawables loaded by AppUtils, fills the text from the AdItem
 * and starts image loads for the icon and screenshot. Tapping the download button disables it and
 * calls download, which builds a Downloader. Its listener drives the progress bar and sends the
 * percentage through mHandle to the progress text. A failure re-enables the button so the user can
 * retry.
 */
package com.melvoTec.w;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvoTec.credit.model.AdItem;
import com.app.cache.AppUtils;
import com.app.cache.DownloadNotifier;
import com.app.cache.Downloader;
import com.app.cache.Downloader.DownloadListener;
import com.app.cache.ImageLoader;
import com.app.cache.ImageLoader.ImageLoadListener;

public class DActivity extends Activity {
	Button downLoadButton, returnButton;
	ProgressBar downprogress;
	TextView txt_downinfo, txt_downprogress;
	private String appKey;
	/**
	 * Ad entry read from the "appInfo" extra; the screen text, both image loads and the Downloader
	 * all read from it.
	 */
	private AdItem app;
	private TextView nameTextView, sizeTextView, descTextView,
			detailTextView, countTextView,wordsTextView;
	ImageView appIconView, appImageView;

	private LinearLayout ttLayout, intrLayout, apprequestLayout;
	private RelativeLayout titleLayout;
	private View view_line;
	private ImageView appsafe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int layout_id = 0;
		// Ids are resolved by name by reflecting on <package>.R$layout and R$id, so the resource
		// names must exist in whatever package hosts this activity.
		try {
			layout_id = AppUtils.getResourceId(Class.forName(getPackageName()
					+ ".R$layout"), "w_detail_view");
			setContentView(layout_id);
			
			Intent intent = this.getIntent();
			app = (AdItem) intent.getExtras().get("appInfo");
			appKey = intent.getExtras().getString("appKey");
			Class<?> id = Class.forName(getPackageName() + ".R$id");
			titleLayout = (RelativeLayout) findViewById(AppUtils
					.getResourceId(id, "titleLayout"));
			titleLayout.setBackgroundDrawable(AppUtils.loadDrawable(this, "w_detail_title_bg.png"));
			ttLayout = (LinearLayout) findViewById(AppUtils
					.getResourceId(id, "ttLayout"));
			ttLayout.setBackgroundDrawable(AppUtils.loadNinePatch(this, "w_detail_intro.9.png"));
			view_line = findViewById(AppUtils.getResourceId(id, "view_line"));
			view_line.setBackgroundDrawable(AppUtils.loadDrawable(this, "w_detail_line.png"));
			
			intrLayout = (LinearLayout) findViewById(AppUtils
					.getResourceId(id, "intrLayout"));
			intrLayout.setBackgroundDrawable(AppUtils.loadNinePatch(this, "w_detail_intro.9.png"));
			apprequestLayout = (LinearLayout) findViewById(AppUtils
					.getResourceId(id, "apprequestLayout"));
			apprequestLayout.setBackgroundDrawable(AppUtils.loadNinePatch(this, "w_detail_request.9.png"));
			appsafe = (ImageView) findViewById(AppUtils
					.getResourceId(id, "appsafe"));
			appsafe.setBackgroundDrawable(AppUtils.loadDrawable(this, "w_detail_safe.png"));
			appIconView = (ImageView) findViewById(AppUtils
					.getResourceId(id, "appIcon"));
			nameTextView = (TextView) findViewById(AppUtils
					.getResourceId(id, "appName"));
			sizeTextView = (TextView) findViewById(AppUtils
					.getResourceId(id, "appSize"));
			detailTextView = (TextView) findViewById(AppUtils
					.getResourceId(id, "w_detail_title"));
			descTextView = (TextView) findViewById(AppUtils
					.getResourceId(id, "appDesc"));
			appImageView = (ImageView) findViewById(AppUtils
					.getResourceId(id, "appImage"));
			countTextView = (TextView) findViewById(AppUtils
					.getResourceId(id, "appCount"));
			wordsTextView = (TextView) findViewById(AppUtils
					.getResourceId(id, "appWords"));
			returnButton = (Button) findViewById(AppUtils
					.getResourceId(id, "returnbutton"));
			downLoadButton = (Button) findViewById(AppUtils
					.getResourceId(id, "downloadButton"));
			downLoadButton.setBackgroundDrawable(AppUtils.loadDrawable(this, "w_detail_btn_bg.png"));
			downprogress = (ProgressBar) findViewById(AppUtils
					.getResourceId(id, "downprogress"));
			txt_downinfo = (TextView) findViewById(AppUtils
					.getResourceId(id, "txt_downinfo"));
			txt_downprogress = (TextView) findViewById(AppUtils
					.getResourceId(id, "txt_downprogress"));
		} catch (ClassNotFoundException e) {
			// A missing R class ends the activity and returns, so none of the code below runs on
			// views that were never found.
			e.printStackTrace();
			finish();
			return;
		}
		returnButton.setBackgroundDrawable(AppUtils.loadDrawable(this, "w_title_back.png"));
		
		
		final AppUtils utils = AppUtils.getInstance();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Each image is cached under the "/wall/" path keyed by its URL, and the listener sets the
		// drawable once the load completes.
		imageLoader.loadDrawable(this, app.getImageUrl(),
				utils.getCacheFilePath(this, "/wall/", app.getImageUrl()),
				new ImageLoadListener() {
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						appImageView.setImageDrawable(imageDrawable);
					}
				});
		imageLoader.loadDrawable(this, app.getIconUrl(),
				utils.getCacheFilePath(this, "/wall/", app.getIconUrl()),
				new ImageLoadListener() {
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						appIconView.setImageDrawable(imageDrawable);
					}
				});
		nameTextView.setText(app.getAppName());
		sizeTextView.setText("大小:" + app.getSize() + "M");
		descTextView.setText(app.getDetail());
		// Adds an indent of two full-width spaces before the description; a null description
		// becomes an empty string, so trim is never called on null.
		detailTextView.setText("　　" + (app.getDesc() == null ? "" : app.getDesc().trim()));
		// The count is followed by the text from CreditManager.getWall for this context.
		countTextView.setText("\u5b8c\u6210\u4ee5\u4e0a\u4efb\u52a1\u53ef\u4ee5\u83b7\u5f97" + app.getCount()
				+ CreditManager.getWall(this));
		wordsTextView.setText((app.getAppWords()));
		txt_downinfo.setText("安装 " + app.getAppName() + " 获取"
				+ CreditManager.getWall(this));
		downLoadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				downLoadButton.setText("正在下载...");
				// Disabling the button keeps a second Downloader from starting while one runs;
				// only downloaderFailed enables it again.
				downLoadButton.setEnabled(false);
				download();
			}
		});

		returnButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	final void download() { // 下载应用
		// Swaps the info line for the progress bar and percentage text; the bar's range is 0 to
		// 100, so rate is read as a percentage.
		downprogress.setVisibility(View.VISIBLE);
		txt_downprogress.setVisibility(View.VISIBLE);
		txt_downinfo.setVisibility(View.GONE);
		downprogress.setMax(100);

		AppUtils utils = AppUtils.getInstance();
		String savePath = null;
		// With an SD card mounted, files go to the "/wall/" subfolder of the cache path; otherwise
		// they go to the cache root via "".
		if (AppUtils.isSdCardMounted()) {
			savePath = utils.getCachePath(this, "/wall/");
		} else {
			savePath = utils.getCachePath(this, "");
		}
		Downloader down = new Downloader(this, app, savePath,
				DownloadNotifier.getInstance(this), appKey,
				new DownloadListener() {
					@Override
					public void setProgressBar(int rate) {
						// 设置进程条进度
						downprogress.setProgress(rate);
						// Sends the rate as msg.obj under what 100 so handleMessage can show it as
						// a percentage.
						mHandle.sendMessage(mHandle.obtainMessage(100, rate));
					}

					@Override
					public void downloaderSuccess() {
						downLoadButton.setText("下载完成");
						// downloaderFailed makes the same visibility changes without this null
						// check.
						if (downprogress != null) {
							downprogress.setVisibility(View.GONE);
							txt_downprogress.setVisibility(View.GONE);
							txt_downinfo.setText("下载完成，请安装");
							txt_downinfo.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void downloaderFailed() {
						// 下载失败：按钮恢复，可再次下载
						downLoadButton.setText("下载失败，请重试");
						downLoadButton.setEnabled(true);
						downprogress.setVisibility(View.GONE);
						txt_downprogress.setVisibility(View.GONE);
						txt_downinfo.setVisibility(View.VISIBLE);
					}
				});
		down.start();
	}

	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 处理消息
			if (msg.what == 100) {
				if (txt_downprogress != null) {
					txt_downprogress.setText("下载完成完成 ："+msg.obj+"%");
				}
			}
		}
	};

	/**
	 * Converts full-width characters to their half-width ASCII forms and returns a new String,
	 * leaving all other characters as they are.
	 */
	public String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space U+3000 (12288) becomes an ordinary space (32).
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			// Full-width code points 65281 to 65374 map to ASCII 33 to 126; for example, 65313
			// (full-width A) minus 65248 gives 65, which is 'A'.
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
}
