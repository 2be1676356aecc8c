/*
 * Shows the game center: a game list plus a recommended-game ad image, with opening, detail
 * viewing and screenshot sharing. initViews reads the stored member id and then starts
 * LoadGameListTask under a progress dialog; that task fills games and signals GameListHandler,
 * which fills the adapter. Taps reach onItemAction through GameItemClickListener or the adapter.
 * Sharing runs showShareDialog, then onResult, then shareScreenshot, all against one screenshot
 * file prepared at startup.
 */
package com.velteto.ui.mypage.gamecenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.velteto.wisdomgame.MainActivity;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.vk.adplatform.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class GameCenterActivity extends Activity implements ResultListener, OnItemActionListener
{
	private GameCenterClickListener clickListener = new GameCenterClickListener(this);
	ImageLoader adLoader;
	private ListView gameListView;
	ImageView adImage;

	private com.tencent.mm.sdk.openapi.IWXAPI weixinApi;

	private String memberId = "";
	String encodedMemberId = "";

	/**
	 * Filled by LoadGameListTask and read by position in GameListHandler, GameItemClickListener
	 * and onItemAction, so row positions must match this list's order.
	 */
	ArrayList<GameInfo> games;
	GameListAdapter adapter;

	/**
	 * Index of the recommended game chosen by GameListHandler; stays -1 until one is found.
	 */
	int selectedIndex = -1;

	private File downloadDir = null;
	private File shareFile = null;
	private boolean shareToFriends = false;
	private String shareFileName = "sharegame.png";
	public static String shareDir = "weixin/download/";

	final Runnable loadGamesTask = new LoadGameListTask(this);
	Handler handler = new GameListHandler(this);
	private ProgressDialog loadingDialog;

	@Override protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_game_center);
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
		findViewById(R.id.gamecenter_back).setOnClickListener(this.clickListener);
		findViewById(R.id.gamecenter_gotogame).setOnClickListener(this.clickListener);
		this.adImage = (ImageView) findViewById(R.id.gamecenter_ad_image);
		this.gameListView = (ListView) findViewById(R.id.gamecenter_game_list);
		this.adImage.setOnClickListener(this.clickListener);

		this.adLoader = new ImageLoader(this, R.drawable.msg_center_item_icon);

		final PreferenceStore store = new PreferenceStore(this);
		this.memberId = store.getUserId().trim();
		// encodedMemberId must be set before LoadGameListTask runs, which is why the load starts
		// only at the end of initViews.
		this.encodedMemberId = Base64.encodeToString(this.memberId.getBytes(), Base64.DEFAULT);

		this.weixinApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");

		this.adapter = new GameListAdapter(this, this);
		this.gameListView.setAdapter(this.adapter);
		this.gameListView.setOnItemClickListener(new GameItemClickListener(this));

		// Hashing the fixed name gives the same file name on every run, so showShareDialog writes
		// to and shareScreenshot reads from one path.
		this.shareFileName = Md5Helper.md5(this.shareFileName);
		if ("mounted".equals(Environment.getExternalStorageState()))
			this.downloadDir = new File(Environment.getExternalStorageDirectory(), shareDir);
		else
			this.downloadDir = this.getFilesDir();
		// The file is created empty here, and shareScreenshot rejects it by its zero length until
		// a screenshot has been saved into it. An IOException only leaves the file uncreated.
		try
		{
			this.shareFile = new File(this.downloadDir.getPath(), this.shareFileName);
			if (!this.downloadDir.exists())
				this.downloadDir.mkdirs();
			if (!this.shareFile.exists())
				this.shareFile.createNewFile();
		}
		catch (final IOException e1)
		{
		}
		loadingDialog = ProgressTask.runWithProgressDialog(this, loadGamesTask, true, this.getResources().getString(R.string.progress_dialog_incrementing));
	}

	/**
	 * Gives each share request a transaction id: "img" followed by the current milliseconds.
	 */
	private String appendTimestamp(final String str)
	{
		if (str == null)
			return String.valueOf(System.currentTimeMillis());
		return str + System.currentTimeMillis();
	}

	final void showShareDialog()
	{
		FileUtils.saveScreenshot(this, this.shareFile);
		final OptionDialog optionDialog = new OptionDialog(this);
		optionDialog.setListener(this);
		optionDialog.show();
		optionDialog.setResults(100, 0);
	}

	@Override
	public void onResult(int response)
	{
		// Result 100 leads to scene 0 in shareScreenshot and result 0 to scene 1. Any other value
		// keeps the previous choice and still shares.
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

	private void shareScreenshot(final boolean isSessionSelected)
	{
		final String absolutePath = this.downloadDir.getPath() + File.separator + this.shareFileName;
		final File imageFile = new File(absolutePath);

		// A missing or zero-length file means no screenshot was saved, so the user gets a toast
		// and nothing is sent.
		if (!imageFile.exists() || imageFile.length() == 0)
			Toast.makeText(this, this.getString(R.string.share_failed_with_file_not_available), Toast.LENGTH_LONG).show();
		else
		{
			final WXImageObject imageObject = new WXImageObject();
			imageObject.setImagePath(absolutePath);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imageObject;

			// The thumbnail is the saved image scaled to 150 by 150 pixels; the full bitmap is
			// recycled once the scaled copy exists.
			Bitmap bmp = BitmapFactory.decodeFile(absolutePath);
			final Bitmap newBitmap = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			bmp.recycle();
			msg.thumbData = CommonUtils.bitmapToPngBytes(newBitmap, true);

			final com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
			req.transaction = this.appendTimestamp("img");
			req.message = msg;
			if (isSessionSelected)
				req.scene = 0;
			else
				req.scene = 1;
			this.weixinApi.sendReq(req);
		}
	}

	@Override
	public void onItemAction(int position, int action)
	{
		try
		{
			// Action 0 opens the game: inside this app through MainActivity when inner is 1, or by
			// package name otherwise. Action 1 opens GameCenterDetailActivity with the GameInfo
			// under "centerdata". Other actions do nothing, and any exception shows a toast.
			if (action == 0)
			{// 打开游戏
				final String packageName = this.games.get(position).getPackageName().trim();
				if (1 == this.games.get(position).getInner())
					startActivity(new Intent(this, MainActivity.class));
				else
					CommonUtils.launchApp(this, packageName);
			}
			else if (1 == action)
			{// 查看详情
				final Intent intent = new Intent(this, GameCenterDetailActivity.class);
				intent.putExtra("centerdata", (Serializable) this.games.get(position));
				startActivity(intent);
			}
		}
		catch (Exception e)
		{
			Toast.makeText(this, "无法打开", Toast.LENGTH_SHORT).show();
		}
	}
}
