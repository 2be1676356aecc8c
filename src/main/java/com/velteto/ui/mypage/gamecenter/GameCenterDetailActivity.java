/*
 * Shows one game's detail screen from the GameInfo passed in the "centerdata" extra. It has an
 * introduction tab with cover, screenshot gallery and description, and a download tab whose
 * ranking list RankingLoader loads. initViews fills the introduction, updateTabs switches panels
 * and starts the list load, and openOrDownloadGame launches the installed package or starts
 * ApkDownloadThread. Sharing follows showShareDialog, onResult, then shareScreenshot against a
 * screenshot file prepared in initViews.
 */
package com.velteto.ui.mypage.gamecenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.dialog.OptionDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.CommonUtils;
import com.velteto.util.FileUtils;
import com.velteto.util.Md5Helper;
import com.velteto.util.ProgressTask;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.vk.adplatform.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GameCenterDetailActivity extends Activity implements ResultListener
{
	private GameCenterDetailClickListener clickListener = new GameCenterDetailClickListener(this);
	ImageLoader adLoader;

	private TextView firstTabText;
	private TextView secondTabText;
	private LinearLayout introPanel;
	private RelativeLayout downloadPanel;
	private ScrollView introScroll;
	private ListView listView;
	private ImageView coverImage;
	private Gallery screenshotGallery;
	private TextView descriptionText;

	private com.tencent.mm.sdk.openapi.IWXAPI weixinApi;

	private String memberId = "";
	String encodedMemberId = "";

	ArrayList relatedGames;
	RankingAdapter listAdapter;

	/**
	 * Screenshot URLs split from the game's comma-separated picUrl; for example, "a.png,b.png"
	 * gives two entries.
	 */
	String[] screenshotUrls;

	GameInfo game;

	/**
	 * While this is false, every switch to the download tab starts loadTask under a new progress
	 * dialog.
	 */
	boolean dialogShown = false;

	Handler handler = new GameCenterDetailHandler(this);

	private File downloadDir = null;
	private File shareFile = null;
	private String shareFileName = "sharegamedesc.png";
	public static String shareDir = "weixin/download/";
	private boolean shareToFriends = false;

	/**
	 * Started from updateTabs rather than onCreate, so the ranking list loads only once the
	 * download tab is opened.
	 */
	final Runnable loadTask = new RankingLoader(this);
	private ProgressDialog loadingDialog;

	@Override protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_game_center_detail);
		AppConfig.getInstance().addActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
			loadingDialog =null;
		}
		super.onDestroy();
	}
	

	private void initViews()
	{
		findViewById(R.id.game_detail_back).setOnClickListener(this.clickListener);
		findViewById(R.id.game_detail_share).setOnClickListener(this.clickListener);
		findViewById(R.id.game_detail_open_or_download).setOnClickListener(this.clickListener);
		findViewById(2131362175).setOnClickListener(this.clickListener);
		findViewById(R.id.game_detail_introduction_tab).setOnClickListener(this.clickListener);
		findViewById(R.id.game_detail_download_tab).setOnClickListener(this.clickListener);
		this.firstTabText = (TextView) findViewById(R.id.game_detail_introduction_tab_text);
		this.secondTabText = (TextView) findViewById(R.id.game_detail_download_tab_text);

		this.coverImage = (ImageView) findViewById(R.id.game_detail_cover_image);
		this.introPanel = (LinearLayout) findViewById(R.id.game_detail_introduction_panel);
		this.screenshotGallery = (Gallery) findViewById(R.id.game_detail_screenshot_gallery);
		this.descriptionText = (TextView) findViewById(R.id.game_detail_description_text);
		this.downloadPanel = (RelativeLayout) findViewById(R.id.game_detail_download_panel);
		this.listView = (ListView) findViewById(R.id.game_detail_download_list);
		this.introScroll = (ScrollView) findViewById(R.id.game_detail_introduction_scroll);

		this.weixinApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		// game is null when the extra is missing. The introduction block below then fails on its
		// first use of game, leaving the views as laid out.
		this.game = (GameInfo) this.getIntent().getSerializableExtra("centerdata");

		final PreferenceStore store = new PreferenceStore(this);
		this.memberId = store.getUserId().trim();
		this.encodedMemberId = Base64.encodeToString(this.memberId.getBytes(), Base64.DEFAULT);

		this.listAdapter = new RankingAdapter(this);
		this.listView.setAdapter(this.listAdapter);

		this.adLoader = new ImageLoader(this, R.drawable.game_detail_screenshot_default);

		// Hashing the fixed name yields one stable file name, so the screenshot is written to and
		// read from the same path.
		this.shareFileName = Md5Helper.md5(this.shareFileName);
		if ("mounted".equals(Environment.getExternalStorageState()))
			this.downloadDir = new File(Environment.getExternalStorageDirectory(), shareDir);
		else
			this.downloadDir = this.getFilesDir();
		// The file is created empty here, and shareScreenshot rejects it until a screenshot has
		// been saved into it. An IOException only leaves it uncreated.
		try
		{
			this.shareFile = new File(this.downloadDir.getPath(), this.shareFileName);
			if (!this.downloadDir.exists())
				this.downloadDir.mkdirs();
			if (!this.shareFile.exists())
				this.shareFile.createNewFile();
		}
		catch (final IOException e1)
		{}

		// The steps run in order inside one try, so a failure such as a null picUrl, title or
		// detail skips everything after it. The download panel is hidden first so the introduction
		// tab shows at start.
		try
		{
			this.downloadPanel.setVisibility(View.GONE);
			if (this.game.getIconUrl() != null)
				this.adLoader.displayImage(this.game.getIconUrl().trim(), this.coverImage);
			this.screenshotUrls = this.game.getPicUrl().trim().split(",");
			this.screenshotGallery.setAdapter(new GalleryAdapter(this, this));
			// The rank line puts the play count between two strings; for example, a count of 120
			// gives the first string, then 120, then the second.
			final String gameDesc = this.getString(R.string.game_center_detail_new) + this.game.getPlayNum() + this.getString(R.string.game_center_detail_people_playing);
			((TextView) this.findViewById(R.id.game_detail_title)).setText(this.game.getTitle().trim());
			((TextView) this.findViewById(R.id.game_detail_title_rank)).setText(gameDesc);
			this.descriptionText.setText(this.game.getDetail().trim());
		}
		catch (final Exception e)
		{}
	}

	/**
	 * Builds the share transaction id as "img" followed by the current milliseconds.
	 */
	private String appendTimestamp(final String str)
	{
		if (str == null)
			return String.valueOf(System.currentTimeMillis());
		return str + System.currentTimeMillis();
	}

	final void showShareDialog()
	{
		// Saves the screen as it looks before the option dialog is shown.
		FileUtils.saveScreenshot(this, this.shareFile);
		final OptionDialog optionDialog = new OptionDialog(this);
		optionDialog.setListener(this);
		optionDialog.show();
		optionDialog.setResults(100, 0);
	}

	private void shareScreenshot(final boolean isSessionSelected)
	{
		final String absolutePath = this.downloadDir.getPath() + File.separator + this.shareFileName;
		final File imageFile = new File(absolutePath);

		// Zero length means the pre-created file never received a screenshot, so a toast replaces
		// the share.
		if (!imageFile.exists() || imageFile.length() == 0)
			Toast.makeText(this, this.getString(R.string.share_failed_with_file_not_available), Toast.LENGTH_LONG).show();
		else
		{
			final WXImageObject imageObject = new WXImageObject();
			imageObject.setImagePath(absolutePath);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imageObject;

			// The 150 by 150 scaled copy becomes the message thumbnail; the full-size bitmap is
			// recycled right after scaling.
			Bitmap bmp = BitmapFactory.decodeFile(absolutePath);
			final Bitmap newBitmap = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			bmp.recycle();
			msg.thumbData = CommonUtils.bitmapToPngBytes(newBitmap, true);

			final com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
			req.transaction = this.appendTimestamp("img");
			req.message = msg;
			// true, which comes from dialog result 100, gives scene 0; false gives scene 1.
			if (isSessionSelected)
				req.scene = 0;
			else
				req.scene = 1;
			this.weixinApi.sendReq(req);
		}
	}

	@SuppressLint("ResourceAsColor") final void updateTabs(final int tabIndex)
	{
		// Tab 0 shows the introduction scroll and panel and hides the download panel. Tab 1 does
		// the reverse and starts the ranking load. The selected tab's text turns white and the
		// other tab uses tab_text_color_unfocused. Any other index changes nothing.
		if (tabIndex == 0)
		{
			this.firstTabText.setTextColor(0xffffffff);
			this.secondTabText.setTextColor(getResources().getColor(R.color.tab_text_color_unfocused));
			((LinearLayout) this.findViewById(R.id.game_detail_introduction_tab)).setBackgroundResource(2130837643);
			((LinearLayout) this.findViewById(R.id.game_detail_download_tab)).setBackgroundResource(2130837644);
			this.introScroll.setVisibility(View.VISIBLE);
			this.introPanel.setVisibility(View.VISIBLE);
			this.downloadPanel.setVisibility(View.GONE);
		}
		else if (1 == tabIndex)
		{
			this.firstTabText.setTextColor(getResources().getColor(R.color.tab_text_color_unfocused));
			this.secondTabText.setTextColor(0xffffffff);
			((LinearLayout) this.findViewById(R.id.game_detail_introduction_tab)).setBackgroundResource(2130837642);
			((LinearLayout) this.findViewById(R.id.game_detail_download_tab)).setBackgroundResource(2130837645);
			this.introScroll.setVisibility(View.GONE);
			this.introPanel.setVisibility(View.GONE);
			this.downloadPanel.setVisibility(View.VISIBLE);
			// loadingDialog is replaced on each start, and onDestroy dismisses only the latest
			// one.
			if (!this.dialogShown)
				loadingDialog = ProgressTask.runWithProgressDialog(this, this.loadTask, true, this.getResources().getString(R.string.progress_dialog_incrementing));
		}
	}

	final void openOrDownloadGame()
	{
		// The trimmed package name decides the branch: an installed game is launched, and any
		// other is downloaded in a new ApkDownloadThread with the trimmed URL and the game id.
		if (CommonUtils.isPackageInstalled(this, this.game.getPackageName().trim()))
			CommonUtils.launchApp(this, this.game.getPackageName().trim());
		else
		{
			final String url = this.game.getDownloadUrl().trim();
			final int gameId = this.game.getId();
			new ApkDownloadThread(this, url, gameId).start();
		}
	}

	@Override
	public void onResult(int response)
	{
		// 100 sets shareToFriends and 0 clears it. Other values keep the last choice, and a share
		// is attempted either way.
		switch (response)
		{
			case 0:
			{
				shareToFriends = false;
				break;
			}
			case 100:
			{
				shareToFriends = true;
				break;
			}
		}
		shareScreenshot(shareToFriends);
	}
}
