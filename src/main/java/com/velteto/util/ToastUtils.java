/*
 * Static helpers that show toasts in three styles and build the indeterminate ProgressDialog that
 * ProgressTask uses.
 */
package com.velteto.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
	public static void showToast(Context context, String content) {
		Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		// Centres the toast on both axes, whereas showToastDuration keeps the system's default
		// position.
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0,
				0);
		toast.show();
	}

	public static void showToastDuration(Context context, String content,
			boolean showLonger) {
		int duration = Toast.LENGTH_SHORT;
		if (showLonger) {
			duration = Toast.LENGTH_LONG;
		}

		Toast toast = Toast.makeText(context, content, duration);
		toast.show();
	}
	
	public static void showStyledToast(Context context, String content)
	{		
	    Toast toast = new Toast(context);
	    TextView tv = new TextView(context);
	    // 0xFFFFFF has a zero alpha byte, so the background is fully transparent and only the red
	    // bold 20sp text shows.
	    tv.setBackgroundColor(0xFFFFFF);
	    tv.setTextColor(Color.RED);
	    tv.setText(content);
	    //Bold text
	    tv.getPaint().setFakeBoldText(true);
	    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
	    
	    toast.setDuration(Toast.LENGTH_LONG);
	    toast.setView(tv);
	    toast.show();
	}
	
	public static ProgressDialog createLoadingDialog(Context context, String message)
	{		
	    ProgressDialog loadingDialog = new ProgressDialog(context);
	    
	    // A null message falls back to a fixed English text.
	    if(message == null)
	    {
	        loadingDialog.setMessage("Please wait while loading...");
	    }
	    else
	    {
	        loadingDialog.setMessage(message); 
	    }
	    
	    loadingDialog.setIndeterminate(true);
	    // Cancelable here, but ProgressTask sets it back to false.
	    loadingDialog.setCancelable(true);

	    return loadingDialog;
	}
	
}
