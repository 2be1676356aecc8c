package com.velteto.alipay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import com.velteto.R;

// 支付相关的对话框与结果串解析
public class AlipayDialogs
{

	public static void showAlert(Context context, String title, String message, int icon)
	{
		try
		{
			new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
					.setPositiveButton(R.string.ok, null).show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void showDialog(Context context, String title, String message, int icon)
	{
		showAlert(context, title, message, icon);
	}

	public static ProgressDialog showProgress(Context context, String title, String message, boolean indeterminate, boolean cancelable)
	{
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	public static void log(String tag, String info)
	{
		Log.d(tag, info);
	}

	// "a=1;b=2" -> {"a":"1","b":"2"}; each part is cut at its first '='
	public static JSONObject toJson(String src, String split)
	{
		JSONObject json = new JSONObject();
		try
		{
			for (String part : src.split(split))
			{
				int i = part.indexOf('=');
				if (i > 0)
					json.put(part.substring(0, i), part.substring(i + 1));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return json;
	}
}
