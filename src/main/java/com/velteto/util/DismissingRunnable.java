/*
 * Wraps a task so that, once it returns on the worker thread, the progress dialog is dismissed
 * when showDialog is set. If the task throws, dismissal is skipped. Errors from dismiss are only
 * logged.
 */
package com.velteto.util;

import android.app.ProgressDialog;
import android.util.Log;

class DismissingRunnable implements Runnable 
{
    private final Runnable task;
    private final ProgressDialog dialog;
    private final boolean showDialog;
    
    DismissingRunnable(Runnable task, boolean showDialog, ProgressDialog dialog) 
    {
        this.task = task;
        this.showDialog = showDialog;
        this.dialog = dialog;
    }
    
    @Override
    public void run() 
    {
        task.run();
        
        try
        {
            if(this.showDialog)this.dialog.dismiss();
        }
        catch(Exception ex)
        {
            Log.d("TAG", ex.getMessage());
        } 
    }
}
