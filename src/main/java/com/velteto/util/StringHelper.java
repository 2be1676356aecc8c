/*
 * String helpers for random digits, lenient int parsing, URL encoding, phone cleanup and money
 * formatting; keepNumeric is the filter behind the phone and money methods.
 */
package com.velteto.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

public class StringHelper
{
	/**
	 * Each nextInt(10) adds one digit, so the result has exactly length digits. A length of 0
	 * gives an empty string, and a negative length throws from substring.
	 */
	public static String randomDigits(int length)
	{
		Random random = new Random();

		String randNum = "";
		for (int index = 0; index < length; index++)
		{
			randNum += random.nextInt(10);
		}

		return randNum.substring(0, length);
	}

	/**
	 * Null or blank parses as 0, and surrounding spaces are trimmed; any other non-number throws
	 * NumberFormatException.
	 */
	public static int parseIntOrZero(String value)
	{
		if (value == null)
		{
			value = "";
		}

		if (value.trim().length() == 0)
		{
			value = "0";
		}

		return Integer.parseInt(value.trim());
	}

	/**
	 * An empty charset name uses the one-argument URLEncoder.encode. An unsupported name is
	 * printed and yields an empty string.
	 */
	public static String encodeUrl(String src, String cs)
	{
		String result = "";
		try
		{
			if(cs.equals(""))
				result = URLEncoder.encode(src);
			else
				result = URLEncoder.encode(src, cs);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static String encodeUtf8(String src)
	{
		return encodeUrl(src, "UTF-8");
	}

	public static String stripDashes(String mobile)
	{
		String tmpmobile = mobile.replace("-", "");
		tmpmobile = keepNumeric(tmpmobile);

		return tmpmobile;
	}

	/**
	 * After dashes and non-numeric chars are removed, a leading 8 drops the first two chars:
	 * "8-512" becomes "8512", then "12".
	 */
	public static String normalizePhone(String mobile)
	{
		String tmpmobile = stripDashes(mobile);
		if (tmpmobile.length() == 0)
		{
			return "";
		}

		if (tmpmobile.length() > 1 && tmpmobile.substring(0, 1).equals("8"))
		{
			tmpmobile = tmpmobile.substring(2);
		}

		return tmpmobile;
	}

	/**
	 * Keeps digits and dots, and a minus sign only at index 0: "-1,234.5a" gives "-1234.5".
	 */
	public static String keepNumeric(String value)
	{
		String tmpval = "";
		for (int i = 0; i < value.length(); i++)
		{
			String s = value.substring(i, i + 1);

			boolean canAppend = false;

			if (s.equals("0"))
				canAppend = true;
			else if (s.equals("1"))
				canAppend = true;
			else if (s.equals("2"))
				canAppend = true;
			else if (s.equals("3"))
				canAppend = true;
			else if (s.equals("4"))
				canAppend = true;
			else if (s.equals("5"))
				canAppend = true;
			else if (s.equals("6"))
				canAppend = true;
			else if (s.equals("7"))
				canAppend = true;
			else if (s.equals("8"))
				canAppend = true;
			else if (s.equals("9"))
				canAppend = true;
			else if (s.equals("."))
				canAppend = true;
			else if (s.equals("-") && i == 0)
				canAppend = true;

			if (canAppend)
				tmpval += s;
		}
		return tmpval;
	}
	
	public static String formatMoney(String money)
    {
        String value = StringHelper.keepNumeric(money);

        DecimalFormat format = new DecimalFormat("#,##0.00");
        // Only the grouping separator is fixed; the decimal separator comes from the default
        // locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        format.setGroupingSize(3);
        format.setDecimalFormatSymbols(symbols);
        // A value that is empty after filtering formats as 0.00, and "1234567.891" gives
        // "1,234,567.89". Two dots, as in "1.2.3", make parseDouble throw.
        double fvalue = Double.parseDouble((value.equals("") ? "0" : value));

        return format.format(fvalue);
    }

}
