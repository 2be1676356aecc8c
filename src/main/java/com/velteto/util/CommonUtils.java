/*
 * Static helpers for an Android app: date and time strings built with a new SimpleDateFormat on
 * each call, package and device queries through PackageManager and TelephonyManager, and small
 * string, stream and bitmap conversions. Several methods build on one another: getFormattedDate
 * reshapes getTodayDate, getRelativeTime falls back to getFormattedDate, and formatWithdrawTip
 * only calls getCountdownText. isDailyCheckDue and getDeviceId keep state between calls under
 * PrefsHelper keys, so their results depend on earlier calls on the same device. Many parsing and
 * lookup failures are caught and turned into a default such as "", 0, false or the fallback text
 * instead of being thrown.
 */
package com.velteto.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import com.velteto.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	
	/**
	 * 返回当前日期的格式化，类似"2007年05月02日"
	 * 
	 * @return 当前日期格式化字符串
	 */
	public static String getFormattedDate() {
		// Relies on getTodayDate's yyyy-MM-dd output: splitting on '-' yields exactly year, month
		// and day, which are re-joined with the Chinese unit characters.
		String dateString = getTodayDate();
		String[] dateArr = dateString.split("-");
		return dateArr[0] + "年" + dateArr[1] + "月" + dateArr[2] + "日";
	}

	/**
	 * 如果值小于10，前面补0，变成双位数
	 * 
	 * @param value
	 *            原值
	 * @return 处理后的String
	 */
	public static String padTwoDigits(int value) {
		// Values below 10 get a leading zero, e.g. 7 becomes "07", while 12 stays "12".
		return value < 10 ? "0" + value : value + "";
	}

	/**
	 * 取得应用的版本号
	 * 
	 * @param activityObject
	 *            Activity对象
	 * @return 版本号
	 */
	public static String getAppVersionName(Context activityObject) {
		// Stays "" when the lookup throws NameNotFoundException, so that case returns an empty
		// string rather than null.
		String version = "";
		try {
			PackageManager manager = activityObject.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					activityObject.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}

	/**
	 * 根据要抵消的额度，制作一段文字
	 * 
	 * @param activityObject
	 *            Activity对象
	 * @param quotaToCancel
	 *            要抵消的额度
	 * @return 返回字符串
	 */
	public static String getCountdownText(Context activityObject, int quotaToCancel) {
		String testString;

		// At 3000 or more the quota is rounded down to whole hundreds, and the second number is
		// that amount divided by 100, e.g. 3456 becomes 3400 and 34. Below 3000 the text shows the
		// shortfall instead, e.g. 1200 gives 1800.
		if (quotaToCancel >= 3000) {
			quotaToCancel = quotaToCancel / 100 * 100;
			int month = quotaToCancel / 100;

			testString = activityObject.getString(R.string.text_msg_countdown_1)
					+ quotaToCancel
					+ activityObject.getString(R.string.text_msg_countdown_2)
					+ month
					+ activityObject.getString(R.string.text_msg_countdown_3)
					+ activityObject.getString(R.string.text_msg_countdown_4);
		} else {
			testString = activityObject.getString(R.string.text_msg_countdown_6)
					+ (3000 - quotaToCancel)
					+ activityObject.getString(R.string.text_msg_countdown_7)
					+ activityObject.getString(R.string.text_msg_countdown_4);
		}

		return testString;
	}

	public static String formatWithdrawTip(Context activityObject, int quotaToCancel) { return getCountdownText(activityObject, quotaToCancel); }

	/**
	 * 把一个未来的时间，转换为友好显示的方式，包含"%1天前", "%1小时前", "%1分钟前"
	 * 
	 * @param activityObject
	 *            Activity对象
	 * @param timeString
	 *            未来的时间，格式为"yyyy-MM-dd HH:mm:ss"
	 * @param curTimeString
	 *            参照的时间，格式为"yyyy-MM-dd HH:mm:ss"
	 * @param isNeedSuffix
	 *            是否需要返回值的后缀
	 * @return 友好方式显示的时间字符串
	 */
	public static String getRelativeTime(Context activityObject,
			String timeString, String curTimeString, boolean isNeedSuffix) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeLapse = activityObject.getString(R.string.text_msg_lapse);

		// Without the suffix, every branch, including the fallback date, leaves out the lapse
		// text.
		if (!isNeedSuffix) {
			timeLapse = "";
		}
		// Default result, kept when either string fails to parse, when the target time is not
		// after the reference, or when it is more than seven whole days ahead.
		String displayString = getFormattedDate() + timeLapse;

		try {
			Date actibeDate = format.parse(timeString);
			Date currentDate = format.parse(curTimeString);
			long timeDisparity = actibeDate.getTime() - currentDate.getTime();

			if (timeDisparity > 0) {
				// Each unit comes from truncating division of the millisecond gap, so the largest
				// non-zero unit wins: a gap of 3 h 25 min gives days 0 and hours 3, shown as "3"
				// plus the hour text.
				long days = timeDisparity / (1000 * 60 * 60 * 24);
				if (days > 7) // 已经超过7天，直接显示当前日期
				{
					displayString = getFormattedDate() + timeLapse;
				} else if (days > 0) {
					displayString = days
							+ activityObject
									.getString(R.string.text_time_day_lapse)
							+ timeLapse;
				} else {
					long hours = timeDisparity / (1000 * 60 * 60);

					if (hours > 0) {
						displayString = hours
								+ activityObject
										.getString(R.string.text_time_hour_lapse)
								+ timeLapse;
					} else {
						long minutes = timeDisparity / (1000 * 60);

						if (minutes > 0) {
							displayString = minutes
									+ activityObject
											.getString(R.string.text_time_minute_lapse)
									+ timeLapse;
						} else {
							// Gaps under one minute are still shown as one minute, never as zero.
							displayString = "1"
									+ activityObject
											.getString(R.string.text_time_minute_lapse)
									+ timeLapse;
						}
					}
				}
			}
		} catch (Exception exp) {
		}

		return displayString;
	}

	/**
	 * 删除空格，包括tab键等
	 * 
	 * @param inputString
	 *            待处理字符串
	 * @return 返回处理后的字符串
	 */
	public static String removeWhitespace(String inputString) {
		// \s* also matches the empty string, which is replaced by nothing, so the net effect is
		// removing every whitespace run. A null input yields "".
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		Matcher m;
		String strNoBlank = "";

		if (inputString != null) {
			m = p.matcher(inputString);
			strNoBlank = m.replaceAll("");
		}

		return strNoBlank;
	}

	/**
	 * 合并，并排序字符串，最后统一做trim，返回处理结果
	 * 
	 * @param selectedMenus
	 * @return 合并字符串
	 */
	public static String joinSortedStrings(List selectedMenus) {
		String joinStrging = "";
		// Sorts the caller's list in place before joining, and the elements must be mutually
		// comparable Strings, or the sort or cast throws.
		Collections.sort(selectedMenus);
		for (int i = 0; i < selectedMenus.size(); i++) {
			// Each element is trimmed and appended with no separator, e.g. ["b ", " a"] sorts to
			// [" a", "b "] and joins to "ab".
			joinStrging += ((String) selectedMenus.get(i)).trim();
		}

		return joinStrging.trim();
	}

	/**
	 * 根据appPackageName启动另一个应用
	 * 
	 * @param context
	 *            Context对象
	 * @param appPackageName
	 *            应用的PackageName
	 */
	public static void launchApp(Context context, String appPackageName) {
		PackageManager manager = context.getPackageManager();
		// Expects a package that has a launch activity, because the returned Intent is used
		// without a null check.
		Intent intent = manager.getLaunchIntentForPackage(appPackageName);
		// NEW_TASK is needed when starting an Activity from a Context that is not itself an
		// Activity, such as an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 把输入流中的数据保存到输出流
	 * 
	 * @param is
	 *            输入流
	 * @param os
	 *            输出流
	 */
	public static void copyStream(InputStream is, OutputStream os) {
		// Both streams stay open for the caller; an I/O error reaches the caller as a RuntimeException.
		try {
			final int buffer_size = 1024;

			byte[] bytes = new byte[buffer_size];

			while (true) {
				// read returns up to 1024 bytes, or -1 at end of stream, which ends the loop. Only
				// the bytes actually read are written.
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * 判断一个动作是否每天只能触发一次
	 * 
	 * @param context
	 *            Activity Content
	 * @param keyDate
	 *            存储的Key，用于保存最后一次触发时间
	 * @param keyAdd
	 *            存储的Key，用于保存是否已经触发过
	 * @return 是或否
	 */
	public static boolean isDailyCheckDue(Context context, String keyDate,
			String keyAdd) {
		boolean toAdd = false;
		PrefsHelper prefs = new PrefsHelper(context);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = format.format(new Date());
		boolean received = prefs.get(keyAdd, false); // 是否已经送过额度

		if (!received) // 首次安装，增加额度，同时设置有送过额度的标志位，设置日期
		{
			prefs.put(keyAdd, true);
			prefs.put(keyDate, currentDate);
			toAdd = true;
		} else {
			// Defaulting to today makes a missing stored date count as zero days apart, so the
			// method returns false.
			String oldDate = prefs.get(keyDate, currentDate);

			try {
				Date oldDateValue = format.parse(oldDate);
				Date currentDateValue = format.parse(currentDate);
				// Both values are local midnights of their dates, so the truncating division
				// counts whole calendar days. abs lets a stored date in the future also qualify.
				// For example, a stored date one day earlier gives 86400000 ms, then 1, and the
				// method returns true.
				double day = Math.abs((currentDateValue.getTime() - oldDateValue
						.getTime()) / (1000 * 60 * 60 * 24));
				if (day >= 1) // 如果距离上次送额度已经超过24小时，则重新计数，送额度
				{
					// 修改提交日期
					prefs.put(keyDate, currentDate);
					toAdd = true;
				}
			} catch (ParseException e) // 发生日期解析异常的话，不送额度
			{
				e.printStackTrace();
			}
		}

		return toAdd;
	}

	/**
	 * 把Bitmap对象转换为PNG字节数据
	 * 
	 * @param bmp
	 *            Bitmap对象
	 * @param nowRecycle
	 *            当前立即Recycle
	 * @return 字节数据
	 */
	public static byte[] bitmapToPngBytes(Bitmap bmp, boolean nowRecycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect. Compression must run before the
		// optional recycle below, which frees the pixels.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

		if (nowRecycle) {
			bmp.recycle();
		}

		byte[] bmpBytes = baos.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect, and the bytes are already copied out.
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bmpBytes;
	}

	/**
	 * 解析日期，格式为yyyy-MM-dd
	 * 
	 * @param targetDate
	 *            yyyy-MM-dd
	 * @return 毫秒值
	 */
	public static long parseDateToMillis(String targetDate) {
		// Stays 0 when parsing fails. Otherwise it holds the local midnight of that date in the
		// default time zone.
		long millis = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date actibeDate = format.parse(targetDate);
			millis = actibeDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return millis;
	}

	/**
	 * 解析日期，格式为yyyyMMdd
	 * 
	 * @param targetDate
	 *            yyyyMMdd
	 * @return 毫秒值
	 */
	public static long parseCompactDateToMillis(String targetDate) {
		// Same contract as parseDateToMillis, for the eight-digit form without dashes.
		long millis = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

		try {
			Date actibeDate = format.parse(targetDate);
			millis = actibeDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return millis;
	}

	/**
	 * 返回当前日期
	 * 
	 * @return 当前日期，格式：yyyy-MM-dd
	 */
	public static String getTodayDate() {
		// Formats in the default time zone. getFormattedDate depends on the dashes of this
		// pattern.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String todayDate = sdf.format(date);

		return todayDate;
	}

	/**
	 * 取得设备ID，IMEI等
	 * 
	 * @param activity
	 *            Activity对象
	 * @return 设备ID
	 */
	public static String getDeviceId(Context activity) {
		String cm = "";
		boolean simu = false;
		// Fifteen zeros, one of the placeholder ids rejected below.
		String normal = "000000000000000";
		String ssid = null;

		try {
			TelephonyManager tm = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != tm) {
				cm = tm.getDeviceId();
			}
			// An id is kept only if it is exactly 15 characters and none of the listed
			// placeholders. It is then lowercased and returned as is.
			if (null == cm || cm.length() == 0 || cm.equals(normal)
					|| cm.equals("0") || cm.length() != 15
					|| cm.equals("unknown")) {
				simu = true;
			} else {
				cm = cm.toLowerCase();
				ssid = cm;
			}
		} catch (Exception ex) {
			// Any exception during the lookup also leads to the generated fallback id.
			ssid = null;
		}
		if (simu || ssid == null) {
			PrefsHelper prefs = new PrefsHelper(activity);
			String title = "simu";
			StringBuffer sb = new StringBuffer();
			sb.append(title);
			// A previously generated id is reused from the "prefer_simula" key, so the fallback
			// stays the same across calls.
			ssid = prefs.get("prefer_simula", null);
			if (ssid == null || ssid.equals("")) {
				String temp = "1234567890abcdefghijklmnopqrstuvwxyz";
				// Builds "simu" plus 11 characters, each taken at index random % 30 of the
				// alphabet string with random in 0–99, so only its first 30 characters can appear.
				// The result is stored for later calls.
				for (int i = 0; i < 11; i++) {
					int random = (int) (Math.random() * 100);
					sb.append(temp.charAt(random % 30));
				}
				ssid = sb.toString().toLowerCase();
				prefs.put("prefer_simula", ssid);
			}
		}

		return ssid;
	}

	/**
	 * 检查某应用是否已经安装
	 * 
	 * @param context
	 *            Context对象
	 * @param packageName
	 *            应用的PackageName
	 * @return 如果存在返回true，否则返回false
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageInfo packageInfo;
		try {
			// NameNotFoundException means the package is not installed, and any PackageInfo found
			// counts as installed.
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 返回当前的时间
	 * 
	 * @return 格式为yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDateTime() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateTime = sdf.format(date);

		return dateTime;
	}

	/**
	 * 返回当前的时间
	 * 
	 * @return 格式为yyyyMMddHHmmss
	 */
	public static String getCurrentTimestamp() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateTime = sdf.format(date);

		return dateTime;
	 }
	
   /**
	* 返回当前的时间
	* 
	* @return 格式为yyyyMMdd
	*/
   public static String getCurrentCompactDate() {
       Date date = new Date();
       SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
       String dateTime = sdf.format(date);

       return dateTime;
   }
	
	/**
	 * 返回当前的时间
	 * 
	 * @return 格式为HH:mm
	 */
	public static String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String dateTime = sdf.format(new Date());

		return dateTime;
	}
	
   /* 取得星期
    * 
    */
   public static String getWeekdayName() {
       Date date = new Date();

       Calendar c = Calendar.getInstance();
       c.setTime(date);

       // EEEE gives the full day name in the default locale, so the language follows the device
       // setting.
       SimpleDateFormat dateName = new SimpleDateFormat("EEEE");
       String todayName = dateName.format(c.getTime());

       return todayName;
   }
	
   public static String getChineseWeekday() {
       // Calendar numbers days from 1 for Sunday to 7 for Saturday, and each number is mapped to
       // its Chinese name below.
       String weekName = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
       
       if ("1".equals(weekName))
       {
           weekName = "星期日";
       }
       else if ("2".equals(weekName))
       {
           weekName = "星期一";
       }
       else if ("3".equals(weekName))
       {
           weekName = "星期二";
       }
       else if ("4".equals(weekName))
       {
           weekName = "星期三";
       }
       else if ("5".equals(weekName))
       {
           weekName = "星期四";
       }
       else if ("6".equals(weekName))
       {
           weekName = "星期五";
       }
       else if ("7".equals(weekName))
       {
           weekName = "星期六";
       }
       
       return weekName;
   }
	
	
	/**
	 * 验证邮箱地址是否合理
	 * 
	 * @param emailAddr
	 *            需要被验证的邮箱地址
	 * @return 合理则返回true，否则返回false
	 */
	public static boolean isValidEmail(String emailAddr) {
		// The local part and the domain are alphanumeric runs, optionally separated by a single _,
		// | or . character, and the domain must end in a 2- or 3-letter suffix. The ^ and $
		// anchors make find() a whole-string match. A null argument throws.
		Pattern r = Pattern
				.compile("^([a-zA-Z0-9]+[_|\\_|\\.]?)*[a-zA-Z0-9]+@([a-zA-Z0-9]+[_|\\_|\\.]?)*[a-zA-Z0-9]+\\.[a-zA-Z]{2,3}$");
		Matcher matcher = r.matcher(emailAddr);

		return matcher.find();
	}

	/**
	 * 取得一个基于当前时间和随机数的ID
	 * 
	 * @return ID
	 */
	public static String generateUniqueId() {
		Date date = new Date();
		Random random = new Random();
		int rand = random.nextInt(10000);
		long currentTime = date.getTime();

		// Epoch milliseconds plus a random 0–9999, returned as a decimal string.
		long uniqueId = rand + currentTime;

		return uniqueId + "";
	}
}
