/*
 * Runs a Runnable on a new daemon thread wrapped in DismissingRunnable and returns the progress
 * dialog at once, before the task ends. The dialog is always created on the caller's thread but
 * shown only when showDialog is true. runWithProgress never shows it, while runWithProgressMessage
 * does.
 */
package com.velteto.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressTask 
{
    public static ProgressDialog runWithProgress(Context context, final Runnable runnable)
    {
        return runWithProgressDialog(context, runnable, false, null);
    }
    
    public static ProgressDialog runWithProgressMessage(Context context, final Runnable runnable, String message)
    {
        return runWithProgressDialog(context, runnable, true, message);
    }
    
    public static ProgressDialog runWithProgressDialog(Context context, final Runnable runnable, boolean showDialog, String message)
    {
        ProgressDialog dialog = ToastUtils.createLoadingDialog(context, message);    
        // Overrides the cancelable default from createLoadingDialog, so the user cannot dismiss
        // the dialog early.
        dialog.setCancelable(false);
        try
        {
            if(showDialog)dialog.show();
            Runnable dismissing = new DismissingRunnable(runnable, showDialog, dialog);
            Thread thread = new Thread(dismissing);
            thread.setDaemon(true);  // prevent this thread from blocking exit
            thread.start();
            
        }
        catch (Exception ex) 
        {
            // null tells the caller that showing the dialog or starting the thread threw, so the
            // task may not have started.
            dialog = null;
        } 
        
        return dialog; 
    }
}
