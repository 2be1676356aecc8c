/*
 * Lock-screen activity shown over the keyguard. It displays one advertised item chosen from
 * LockStore, a live clock and a slider. onCreate loads the user id, builds the views, selects an
 * item and starts the clock ticker. Slider messages reach ActionHandler, which either records the
 * display and closes or calls handleAction. handleAction asks for confirmation through
 * ConfirmDialog, and onResult then dials or opens a link and finishes. Details of the selected
 * item are copied into fields so these later steps can use them.
 */
package com.velteto.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteto.Advertisement.AdDisplayInfo;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.db.AdDatabase;
import com.velteto.db.LockStore;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.CommonUtils;
import com.velteto.util.FileStorage;
import com.velteto.util.Md5Helper;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MyLockActivity extends Activity implements ResultListener
{
	/** 类实例 */
	private static MyLockActivity instance = null;
	/** 滑动消息值 */
	public static int MSG_ACTION = 1;
	/**
	 * MSG_UNLOCK, MSG_SHOW and MSG_RESET join MSG_ACTION as the codes the slider sends. All four
	 * values must differ, because ActionHandler compares msg.what against each in turn.
	 */
	public static int MSG_UNLOCK = 2;
	public static int MSG_SHOW = 3;
	public static int MSG_RESET = 4;
	/** 广告图片目录 */
	public static String imageDirPath = "data/tmp/";
	/** 配置存取对象 */
	private PreferenceStore settings;
	/** 锁屏项目存取对象 */
	private LockStore lockStore;
	/** 广告存取对象 */
	private AdDatabase adStore;
	/** 图片缓存目录 */
	private File imageDir;
	/** 滑动条类对象 */
	private SliderRelativeLayout slider = null;

	/** 滚动效果 */
	AnimationDrawable leftFrames = null;
	/**
	 * Both frame animations are started by ActionHandler on MSG_SHOW, and stopped and set to null
	 * on MSG_RESET.
	 */
	AnimationDrawable rightFrames = null;
	/** 上下文 */
	private Context context = null;
	/** 动画是否已启动 */
	boolean active = false;

	/** 新的要显示的锁屏项目内容 */
	private ImageView lockImage;
	/**
	 * These views are package-visible so ActionHandler and ClockHandler can update them directly.
	 */
	TextView clockText;
	TextView dateText;
	RelativeLayout alertLayout;
	TextView topTextView;
	private TextView extraTextView;
	TextView bottomTextView;
	ImageView leftIcon;
	ImageView leftAnim;
	ImageView centerIcon;
	ImageView rightAnim;
	ImageView rightIcon;
	/** 显示内容对应的广告图 */
	private String imageName = null;
	/** 锁屏项目广告唯一标识 */
	private int adId = 0;
	/** 显示内容对应的网页链接 */
	private String webUrl = null;
	/** 显示内容对应的电话号码 */
	private String phoneNumber = null;
	/** 显示内容对应的应用链接 */
	private String actionUrl = null;
	/** 锁屏项目锁度区域上方文字 */
	String topText = "";
	/** 锁屏项目锁度区域下方文字 */
	String bottomText = "";
	/** 显示内容对应点击操作 */
	private int actionType = -1;
	/** 当前用户标识 */
	private String lockKey = "";

	/** 解锁事件处理对象 */
	private Handler actionHandler = new ActionHandler(this);
	/** 计时器事件处理对象 */
	Handler clockHandler = new ClockHandler(this);
	/** 计时器任务 */
	private Runnable clockTicker = new ClockTicker(this);

	/**
	 * 得到类实例
	 */
	public static MyLockActivity getInstance()
	{
		// Holds the last created instance, or null before any onCreate or after it is destroyed.
		return instance;
	}

	/**
	 * 打开URL
	 * 
	 * @param url
	 */
	private void openUrl(String url)
	{
		// An empty url does nothing. A null url, or an intent no activity can handle, lands in the
		// catch, which closes the lock screen.
		try
		{
			if (!url.equals(""))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}
		}
		catch (Exception e)
		{
			finish();
		}
	}

	/**
	 * 初始化各控件
	 */
	private void initViews()
	{
		// leftIcon, centerIcon, rightIcon and alertLayout use the same ids that
		// SliderRelativeLayout resolves as its left icon, handle, right icon and track, so both
		// classes act on the same views.
		slider = (SliderRelativeLayout) findViewById(2131362221);
		lockImage = (ImageView) findViewById(2131362218);
		clockText = (TextView) findViewById(2131362219);
		dateText = (TextView) findViewById(2131362220);
		alertLayout = (RelativeLayout) findViewById(2131362222);
		topTextView = (TextView) findViewById(2131362223);
		extraTextView = (TextView) findViewById(2131362224);
		bottomTextView = (TextView) findViewById(2131362225);
		leftIcon = (ImageView) findViewById(2131362227);
		leftAnim = (ImageView) findViewById(2131362228);
		centerIcon = (ImageView) findViewById(2131362229);
		rightAnim = (ImageView) findViewById(2131362230);
		rightIcon = (ImageView) findViewById(2131362231);

		// The text rows start GONE, and only MSG_SHOW reveals the top and bottom rows;
		// extraTextView is only ever hidden in this class.
		topTextView.setVisibility(View.GONE);
		extraTextView.setVisibility(View.GONE);
		bottomTextView.setVisibility(View.GONE);

		active = false;
		alertLayout.setVisibility(View.INVISIBLE);

		// Images are cached under imageDirPath on external storage when it is mounted, and
		// otherwise in the app's files directory. imageDir must be set before refreshLockItem
		// builds the image path.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			imageDir = new File(Environment.getExternalStorageDirectory(), imageDirPath);
		}
		else
		{
			imageDir = getFilesDir();
		}
		refreshLockItem();
	}

	/**
	 * 拨打电话
	 * 
	 * @param phoneNumber 拨打电话的号码
	 */
	private void dialPhone(String phoneNumber)
	{
		try
		{
			if (!phoneNumber.equals(""))
			{
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + phoneNumber));
				startActivity(intent);
			}
		}
		catch (Exception e)
		{
			finish();
		}
	}

	/**
	 * 读取下一个锁屏项目
	 */
	private void loadNextItem()
	{
		// The previous selection is cleared first, so every early return leaves no item: no image,
		// action -1 and empty texts.
		adId = 0;
		imageName = null;
		webUrl = null;
		phoneNumber = null;
		actionUrl = null;
		topText = "";
		bottomText = "";
		actionType = -1;

		// A blank user id selects nothing.
		if (null == lockKey || "".equals(lockKey.trim()))
		{
			return;
		}

		List<LockItem> itemList = lockStore.queryItems(lockKey, "locklists");
		if (null == itemList || itemList.size() <= 0)
		{
			return;
		}

		// 初始化显示信息
		for (int i = 0; i < itemList.size(); i++)
		{
			LockItem currentItem = itemList.get(i);
			String lastShowTime = currentItem.getLastShowTime();
			String currentDate = CommonUtils.getTodayDate();
			long lastTime = 0;
			long currentTime = 0;
			if (null != lastShowTime && !"".equals(lastShowTime))
			{
				lastTime = CommonUtils.parseDateToMillis(lastShowTime);
				currentTime = CommonUtils.parseDateToMillis(currentDate);
				// 超过一天则重置显示次数
				if (currentTime - lastTime >= 86400000L)
				{
					if (0 != currentItem.getShownCount())
					{
						currentItem.setShownCount(0);
						lockStore.saveItem(currentItem, lockKey, "locklists");
					}
				}
			}
			else
			{
				if (0 != currentItem.getShownCount())
				{
					currentItem.setShownCount(0);
					lockStore.saveItem(currentItem, lockKey, "locklists");
				}
			}
		}

		// Second pass. Only items whose window contains today and whose shownCount is below
		// maxCount count as candidates. The best index starts at 0 with item 0's priority, and
		// only a strictly greater priority from an eligible item replaces it.
		int maxPriority = itemList.get(0).getPriority();
		int maxPriorityIndex = 0;
		int candicateCount = 0;
		for (int i = 0; i < itemList.size(); i++)
		{
			LockItem coonfigItem = itemList.get(i);
			String startTime = coonfigItem.getStartTime();
			String endTime = coonfigItem.getEndTime();
			String currentDate = CommonUtils.getTodayDate();
			long currentTime = 0;
			long activeStartTime = CommonUtils.parseCompactDateToMillis(startTime);
			long activeEndTime = CommonUtils.parseCompactDateToMillis(endTime);
			currentTime = CommonUtils.parseDateToMillis(currentDate);

			if (currentTime < activeStartTime || currentTime > activeEndTime)
			{
				continue;
			}

			if (coonfigItem.getPriority() > maxPriority && coonfigItem.getShownCount() < coonfigItem.getMaxCount())
			{
				maxPriority = coonfigItem.getPriority();
				maxPriorityIndex = i;
			}

			if (coonfigItem.getShownCount() < coonfigItem.getMaxCount())
			{
				candicateCount++;
			}
		}

		// 根据优先权得到待显示的项目
		if (maxPriorityIndex != 0)
		{
			LockItem lockItem = itemList.get(maxPriorityIndex);
			adId = lockItem.getAdId();
			// Every trimmed string must be non-null. Otherwise a NullPointerException reaches
			// refreshLockItem, which clears the whole selection.
			imageName = lockItem.getImageName().trim();
			webUrl = lockItem.getLinkUrl().trim();
			phoneNumber = lockItem.getPhoneNumber().trim();
			actionUrl = lockItem.getActionUrl().trim();
			topText = lockItem.getTopText().trim();
			bottomText = lockItem.getBottomText().trim();
			actionType = lockItem.getAction();
			// Each showing adds one to shownCount and stamps today's date, and saveItem stores
			// both at once.
			int shownCount = lockItem.getShownCount() + 1;
			String updateDate = CommonUtils.getTodayDate();
			lockItem.setShownCount(shownCount);
			lockItem.setLastShowTime(updateDate);
			lockStore.saveItem(lockItem, lockKey, "locklists");
		}
		else
		// 在所有项目中随机抽取一个
		if (0 < candicateCount)
		{
			Random random = new Random();
			// randomVal falls in 0 to candicateCount minus 1, and the walk counts eligible items
			// until currentVal equals it. For example, with eligible items at positions 1, 4 and 6
			// and randomVal 1: position 1 raises currentVal to 1, so position 4 is chosen.
			int randomVal = random.nextInt(1000000) % candicateCount;
			int currentVal = 0;
			int index = -1;

			for (int i = 0; i < itemList.size(); i++)
			{
				LockItem coonfigItem = itemList.get(i);
				String startTime = coonfigItem.getStartTime();
				String endTime = coonfigItem.getEndTime();
				String currentDate = CommonUtils.getTodayDate();
				long currentTime = 0;
				long activeStartTime = CommonUtils.parseCompactDateToMillis(startTime);
				long activeEndTime = CommonUtils.parseCompactDateToMillis(endTime);
				currentTime = CommonUtils.parseDateToMillis(currentDate);

				// This filter must match the counting pass exactly. Otherwise the count and the
				// walk disagree, and index can stay at -1.
				if (currentTime < activeStartTime || currentTime > activeEndTime)
				{
					continue;
				}

				if (coonfigItem.getShownCount() < coonfigItem.getMaxCount() && randomVal == currentVal)
				{
					index = i;
					break;
				}
				if (coonfigItem.getShownCount() < coonfigItem.getMaxCount())
				{
					currentVal++;
				}
			}
			// index is still -1 only when no eligible item matched, which leaves the selection
			// empty.
			if (-1 != index)
			{
				LockItem lockItem = itemList.get(index);
				adId = lockItem.getAdId();
				imageName = lockItem.getImageName().trim();
				webUrl = lockItem.getLinkUrl().trim();
				phoneNumber = lockItem.getPhoneNumber().trim();
				actionUrl = lockItem.getActionUrl().trim();
				actionType = lockItem.getAction();
				topText = lockItem.getTopText().trim();
				bottomText = lockItem.getBottomText().trim();
				int shownCount = lockItem.getShownCount() + 1;
				String updateDate = CommonUtils.getTodayDate();
				lockItem.setShownCount(shownCount);
				lockItem.setLastShowTime(updateDate);
				lockStore.saveItem(lockItem, lockKey, "locklists");
			}
		}
	}

	/**
	 * 刷新锁屏项目
	 */
	private void refreshLockItem()
	{
		try
		{
			loadNextItem();
			// The file is named by the MD5 of the image name inside imageDir. When no item is
			// chosen, nothing is loaded and the image from the layout stays.
			if (null != imageName)
			{
				String currentImagePath = imageDir.getPath() + File.separator + Md5Helper.md5(imageName.trim());
				lockImage.setImageBitmap(FileStorage.loadBitmapFromPath(this, currentImagePath));
			}
		}
		catch (Exception e)
		{
			adId = 0;
			imageName = null;
			webUrl = null;
			phoneNumber = null;
			actionUrl = null;
			topText = "";
			bottomText = "";
			actionType = -1;
		}
	}

	/**
	 * 生成唯一标识
	 */
	private String generateUniqueId()
	{
		// Current time in milliseconds plus a random 0 to 9999. For example, 1,000,000 plus 2,500
		// gives "1002500".
		Date date = new Date();
		Random random = new Random();
		int randomVal = random.nextInt(10000);
		return String.valueOf(date.getTime() + randomVal);
	}

	/**
	 * 统计广告显示信息
	 */
	final void reportAdDisplay()
	{
		try
		{
			// Nothing is recorded without an ad store, or when adId is 0 because no item was
			// selected.
			if (null == adStore || 0 == adId)
			{
				return;
			}

			AdDisplayInfo displayInfo = new AdDisplayInfo();
			// The record holds the ad id, today's compact date, the fixed value 1, the user id, a
			// generated id and the app version name, and is saved under "collectads".
			displayInfo.setMaxAge(adId);
			displayInfo.setImageUrl(CommonUtils.getCurrentCompactDate());
			displayInfo.setPriority(1);
			displayInfo.setTitle(lockKey);
			displayInfo.setButtonText(generateUniqueId());
			displayInfo.setMessage(CommonUtils.getAppVersionName(this));
			adStore.saveRecord(displayInfo, lockKey, "collectads");
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * 处理操作按钮事件
	 */
	final void handleAction()
	{
		// 不进行任何操作
		if (-1 == actionType)
		{
			finish();
		}
		else
		// 拨打电话
		if (2 == actionType)
		{
			if (null == phoneNumber || "".equals(phoneNumber))
			{
				finish();
			}
			else
			{
				// 拨打电话之前提示用户
				ConfirmDialog confirmDialog = new ConfirmDialog(this);
				confirmDialog.setListener(this);
				confirmDialog.show();
				// The 3 passed here matches the dialling case in onResult, just as 100 and 4 below
				// match its web-link and app-link cases.
				confirmDialog.setContent(getString(2131165520), getString(2131165216),
						getString(2131165196), getString(2131165197), true, true, 3, 0);
			}
		}
		else
		// 打开网页链接
		if (3 == actionType)
		{
			if (null == webUrl || "".equals(webUrl))
			{
				finish();
			}
			else
			{
				// 打开链接之前提示用户
				ConfirmDialog confirmDialog = new ConfirmDialog(this);
				confirmDialog.setListener(this);
				confirmDialog.show();
				confirmDialog.setContent(getString(2131165520), getString(2131165523),
						getString(2131165196), getString(2131165197), true, true, 100, 0);
			}
		}
		else
		// 打开应用链接
		if (1 == actionType)
		{
			if (null == actionUrl || "".equals(actionUrl))
			{
				finish();
			}
			else
			{
				// 打开链接之前提示用户
				ConfirmDialog confirmDialog = new ConfirmDialog(this);
				confirmDialog.setListener(this);
				confirmDialog.show();
				confirmDialog.setContent(getString(2131165520), getString(2131165522),
						getString(2131165196), getString(2131165197), true, true, 4, 0);
			}
		}
	}

	@Override
	public void onResult(int result)
	{
		// Every result ends at finish, including unknown codes and the empty-target breaks, which
		// leave the switch inside their try. So answering the dialog always closes the lock
		// screen.
		switch (result)
		{
		case 3:// 拨打电话
			try
			{
				if (null == phoneNumber || "".equals(phoneNumber))
				{
					break;
				}
				dialPhone(phoneNumber);
			}
			catch (Exception e)
			{

			}
			break;
		case 100:// 打开网页链接
			try
			{
				if (null == webUrl || "".equals(webUrl))
				{
					break;
				}
				openUrl(webUrl);
			}
			catch (Exception e)
			{

			}
			break;
		case 4:// 打开应用链接
			try
			{
				if (null == actionUrl || "".equals(actionUrl))
				{
					break;
				}
				openUrl(actionUrl);
			}
			catch (Exception e)
			{

			}
			break;
		default:
			break;
		}
		finish();// 在处理结果之后必须finish该activity
	}

	@Override
	public void onAttachedToWindow()
	{
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		super.onAttachedToWindow();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		context = this;
		// These flags show the window over the keyguard and dismiss it. They are added before the
		// content view is set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(2130903105);

		// From here until onDestroy clears it, getInstance returns this activity.
		instance = this;

		lockStore = new LockStore(this);
		adStore = new AdDatabase(this);
		settings = new PreferenceStore(this);
		try
		{
			// If reading the id fails or returns null, lockKey becomes "", and loadNextItem then
			// selects nothing.
			lockKey = settings.getUserId();
		}
		catch (Exception ex)
		{

		}
		if (null == lockKey)
		{
			lockKey = "";
		}

		// initViews selects the item, so lockStore and lockKey must already be set. The slider's
		// handler is attached next, before any touch can arrive.
		initViews();
		slider.setMainHandler(actionHandler);
		// The first tick comes after 10 ms, and ClockTicker then reposts itself every 500 ms.
		clockHandler.postDelayed(clockTicker, 10);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed so it cannot leave the lock screen, and every other key gets
		// default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops the clock updates while paused, and onResume posts the ticker again.
		clockHandler.removeCallbacks(clockTicker);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		clockHandler.postDelayed(clockTicker, 10);
	}

	@Override
	protected void onDestroy()
	{
		// The static reference is cleared only if it still points to this activity, so a newer
		// instance stays reachable.
		if (instance == this)
		{
			instance = null;
		}
		super.onDestroy();
	}
}
