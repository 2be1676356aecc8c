/*
 * Static helpers for comparing versions, validating input, formatting the current date, and
 * reading the app version name and the device line number, plus shared InputFilter instances. The
 * validators return 1 for accepted input and 0 for rejected input. The short aliases only forward
 * to these methods.
 */
package com.velteto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.InputFilter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VersionUtil {
	/**
	 * Accepts a non-empty string of ASCII letters, digits and underscores: "user_01" gives 1,
	 * while "" and "a-b" give 0.
	 */
	public static int validateIdentifier(String ident) {
		boolean valid;

		if (ident.length() >= 1) {
			for (int i = 0; i < ident.length(); i++) {
				char c = ident.charAt(i);
				valid = (c >= '0' && c <= '9')
						|| (c >= 'A' && c <= 'Z')
						|| (c >= 'a' && c <= 'z')
						|| c == '_';
				
				if (!valid)
					return 0;
			}
				
			return 1;
		}
		
		return 0;
	}

	/**
	 * Compares the installed version against the latest one part by part.
	 * Adds 100 if the major part of current is lower, 10 if the minor part is lower
	 * and 1 if the patch part is lower; returns 0 if current is newer or in case of error.
	 */
	public static int compareVersions(String current, String newlatest) {
		// An empty side takes the other's value, so a single empty version compares equal and
		// gives 0. Two empty versions fail to parse and also give 0.
		if (current.equals(""))
			current = newlatest;
		if (newlatest.equals(""))
			newlatest = current;
		
		try {
			String[] latestParts = newlatest.split("[.]");
			String[] installedParts = current.split("[.]");	
			
			int iMajorVersion = 0;
			int iMinorVersion = 0;
			int iPatch = 0;
			int iInstMajorVersion = 0;
			int iInstMinorVersion = 0;
			int iInstPatch = 0;
			int iDiff = 0;
			
			// Missing parts count as 0, so "2.1" against "2.1.3" gives 1. A part that is not a
			// plain integer, such as "2-beta" in "1.2-beta", throws and gives 0.
			if (latestParts.length >= 1)
				iMajorVersion = Integer.parseInt(latestParts[0]);
			if (latestParts.length >= 2)
				iMinorVersion = Integer.parseInt(latestParts[1]);
			if (latestParts.length >= 3)
				iPatch = Integer.parseInt(latestParts[2]);
			if (installedParts.length >= 1)
				iInstMajorVersion = Integer.parseInt(installedParts[0]);
			if (installedParts.length >= 2)
				iInstMinorVersion = Integer.parseInt(installedParts[1]);
			if (installedParts.length >= 3)
				iInstPatch = Integer.parseInt(installedParts[2]);
			
			// Compares major, then minor, then patch, stopping at the first part that differs, so
			// only a strictly newer installed version returns 0 here.
			if (iInstMajorVersion != iMajorVersion ? iInstMajorVersion > iMajorVersion
					: iInstMinorVersion != iMinorVersion ? iInstMinorVersion > iMinorVersion
					: iInstPatch > iPatch)
				return 0;
			
			// Each part is then scored on its own: installed 1.5.0 against latest 2.0.0 gives 100,
			// and 1.2.9 against 1.3.0 gives 10.
			if (iInstMajorVersion < iMajorVersion) iDiff += 100;
			if (iInstMinorVersion < iMinorVersion) iDiff += 10;
			if (iInstPatch < iPatch)               iDiff += 1;
	
			return iDiff;
		} catch (Exception e) {
			return 0;
		}
	}
	
	public static String getCompactDate() {
		Date date = new Date();
        // Uses the default locale and time zone; the result is eight digits, year then month then
        // day.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
		return dateformat.format(date);
	}
	
	// other names the callers use
	public static String getToday() { return getCompactDate(); }
	public static String currentDate() { return getCompactDate(); }
	public static String appVersion(Context context) { return getVersionName(context); }
	public static String getVersion(Context context) { return getVersionName(context); }
	public static int validateUserId(String ident) { return validateIdentifier(ident); }
	public static String normalizeNumber(String input) { return extractLeadingNumber(input); }
	
	public static String getPhoneNumber(Context context) {
		TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String mPhoneNumber = tMgr.getLine1Number();
		// A null from getLine1Number becomes "", so callers always get a string.
		if (mPhoneNumber == null)
			mPhoneNumber = "";
		return mPhoneNumber;
	}
	
	public static int validatePassword(String str) {
		int hits = 0;
		int miss = 0;
		int alpha = 0;
		int digit = 0;
		int other = 0;
		
		// Needs at least six characters, all ASCII letters or digits, with no required mix:
		// "aaaaaa" gives 1, while "abc12" and "abc_123" give 0.
		if (str.length() >= 6) {
			for (int i=0; i<str.length(); i++) {
				char c = str.charAt(i);
				if (c >= '0' && c <= '9') {
					digit++;
				} else if (c >= 'A' && c <= 'Z') {
					alpha++;
				} else if (c >= 'a' && c <= 'z') {
					alpha++;
				} else {
					other++;
				}
			}

			hits = alpha + digit;
			miss = hits == 0 ? 1 : 0;

			if (miss > 0 || other > 0)
				return 0;
			else
				return 1;
		} else {
			return 0;
		}
	}
	
	public static String getVersionName(Context context) {
		String version = "";
		try {
			PackageInfo pi = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), 0);
			if ( pi.versionName!=null )
				version = pi.versionName;
			} 
		catch (PackageManager.NameNotFoundException e) {
		}
		
		// Empty when the package lookup fails or versionName is null.
		return version;
	}	
	
	/**
	 * Skips characters until the first digit or a hyphen past index 0, then keeps such characters
	 * and stops at the first other one. "ab12-34x5" gives "12-34", "-7" gives "7" and "x-3" gives
	 * "-3".
	 */
	public static String extractLeadingNumber(String input) {
		String result = "";
		for (int i=0; i<input.length(); i++) {
			String ch = input.substring(i, i+1);
			
			boolean valid = 
				ch.equals("0") ||
				ch.equals("1") ||
				ch.equals("2") ||
				ch.equals("3") ||
				ch.equals("4") ||
				ch.equals("5") ||
				ch.equals("6") ||
				ch.equals("7") ||
				ch.equals("8") ||
				ch.equals("9"); 
			
			if (ch.equals("-") && i != 0) {
				valid = true;
			}
			
			if (valid) {
				result += ch;
			} else {
				if (result.length() > 0)
					break;
			}
		}
		return result;
	}
	
	public static InputFilter alnumFilter = new AlnumInputFilter();
	/**
	 * inputFilter refers to the same instance as alnumFilter, not a separate filter.
	 */
	public static InputFilter inputFilter = alnumFilter;
	public static InputFilter patternFilter = new PatternInputFilter();
	
}
