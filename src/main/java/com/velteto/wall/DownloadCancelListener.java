/*
 * Dialog button handler that cancels the task with interruption; the task's read loop stops at its
 * next isCancelled check.
 */
package com.velteto.wall;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
   final ApkDownloadTask task;

   DownloadCancelListener(ApkDownloadTask downloadTask) {
      this.task = downloadTask;
   }

   @Override
   public void onClick(DialogInterface arg0, int arg1) {
      task.cancel(true);
   }
}
