/*
 * Keeps each user's daily spin count in a file named "times" plus the user id, holding
 * count-year-month-day. getRemaining and consume use the count only when its stored date is today.
 */
package com.velteto.ui.prize;

import android.content.Context;

import com.velteto.util.FileStorage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrizeTimes {
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public static String getTimes(Context context, String userId) {
		return FileStorage.readStringFromFile(context, "times" + userId);
	}
	
	public static void setTimes(Context context, String userId, int times) {
		FileStorage.saveStringToFile(context, "times" + userId, times + "-" + dateFormat.format(new Date()));			// 次数-时间
	}
	
	public static int getRemaining(Context context, String userId) {
		String prizeString = getTimes(context, userId);
		String[] arr = prizeString.split("-");
		// Returns -1 when the saved count is from an earlier day.
		return isToday(context, userId) ? Integer.parseInt(arr[0]) : -1;
	}
	
	public static void consume(Context context, String userId) {
		String prizeString = getTimes(context, userId);
		String[] arr = prizeString.split("-");
		if (isToday(context, userId)) {
			// Does nothing when the saved date is not today, so setTimes must save the new day's
			// count first.
			setTimes(context, userId, Integer.parseInt(arr[0]) - 1);
		}
	}
	
	public static boolean isToday(Context context, String userId) {
		String prizeString = getTimes(context, userId);
		String[] arr = prizeString.split("-");
		// Splitting on "-" gives count, year, month and day, so the date is rebuilt from indexes 1
		// to 3 and compared with today in the same format.
		String date = arr[1] + "-" + arr[2] + "-" + arr[3];
		String curDate = dateFormat.format(new Date());
		return (date.equals(curDate));
	}
	
}
