/*
 * Downloads one APK over HTTP into the activity's apkFile while a horizontal dialog shows percent
 * complete, then hands the finished file to the activity for install. onPreExecute builds the
 * dialog on the UI thread, doInBackground runs download on a worker thread, onProgressUpdate
 * forwards percentages, and onPostExecute reports the result; the status field is the only channel
 * between the worker and the UI callbacks. The dialog's button cancels the task, after which
 * onCancelled dismisses the dialog. The caller must set activity.saveDir and apkFile before
 * execute.
 */
package com.velteto.wall;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.velteto.R;
import com.velteto.util.ToastUtils;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadTask extends AsyncTask {
   final WallActivity activity;

   /**
    * Starts at 2 (still running); download sets 3 when the read loop ends, including on
    * cancellation, and -1 when any exception escapes; onDownloadResult acts only on 3 or -1.
    */
   int status = 2; // 下载状态：3 完成，-1 出错
   ProgressDialog progressDialog;

   ApkDownloadTask(WallActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * 从服务器下载应用的异步任务
    * 
    * @param params
    * @return
    */
   protected String download(String... params) {
      HttpURLConnection httpConnection = null;
      InputStream stream = null;
      FileOutputStream outputStream = null;
      try {
         long count = 0L;
         httpConnection = (HttpURLConnection) new URL(params[0]).openConnection();
         // getContentLength gives -1 when the server sends no length; then no progress is
         // published but the file is still written in full.
         int total = httpConnection.getContentLength();
         int buffer_size = 4096;
         byte[] buffer = new byte[buffer_size];

         stream = httpConnection.getInputStream();
         if (!activity.saveDir.exists())
            activity.saveDir.mkdirs();
         if (!activity.apkFile.exists()) // 创建文件
            activity.apkFile.createNewFile();
         // false opens in overwrite mode, so any earlier file with the same name is truncated.
         outputStream = new FileOutputStream(activity.apkFile, false);

         while (true) {
            int read = stream.read(buffer);
            // 读取结束或任务被取消时收尾
            if (read <= 0 || isCancelled()) {
               stream.close();
               outputStream.close();
               httpConnection.disconnect();
               // Cancellation also lands here with status 3, but a cancelled AsyncTask gets
               // onCancelled instead of onPostExecute, so no install is started.
               status = 3;
               return null;
            }
            outputStream.write(buffer, 0, read);
            count += read;
            // The percentage uses long arithmetic so count*100 cannot overflow; e.g. 2048 of 8192
            // bytes gives 204800/8192 = 25.
            if (total > 0)
               publishProgress(new Integer[] { (int) ((count * 100) / total) });
         }
      } catch (Exception e) {
         status = -1;
      } finally {
         // Runs after both the return above and an exception; closeQuietly accepts streams that
         // were never opened (null) and streams already closed in the loop.
         closeQuietly(stream);
         closeQuietly(outputStream);
         if (httpConnection != null)
            httpConnection.disconnect();
         // Only a failed download removes the partly written file.
         if (status == -1)
            activity.apkFile.delete();
      }
      return null;
   }

   /**
    * Closes while ignoring null and any exception, so cleanup in finally cannot replace the
    * outcome already recorded in status.
    */
   private static void closeQuietly(Closeable closeable) {
      if (closeable == null)
         return;
      try {
         closeable.close();
      } catch (Exception e) {
      }
   }

   /**
    * 下载结果回调函数
    * 
    * @param result
    */
   protected void onDownloadResult(String result) {
      try {
         progressDialog.dismiss();
         // Status 2 (never finished) produces neither an install nor a toast; any exception in
         // this block, such as from dismissing a dialog whose window is gone, is ignored.
         if (status == 3)
            activity.onDownloadFinished();
         else if (status == -1)
            ToastUtils.showToastDuration(activity, activity.getResources().getString(R.string.net_error), false);
      } catch (Exception e) {

      }
   }

   /**
    * 进度条进度更新的回调函数
    * 
    * @param values
    */
   protected void updateProgress(Integer... values) {
      progressDialog.setProgress(values[0]);
   }

   @Override
   protected Object doInBackground(Object... arg0) {
      // The untyped AsyncTask passes Object[]; the cast to String[] holds because downloadApk
      // executes with a String[] array.
      return download((String[]) arg0);
   }

   @Override
   protected void onCancelled() {
      try {
         // The dialog has to be dismissed here because onPostExecute is not called after cancel.
         progressDialog.dismiss();
      } catch (Exception e) {

      }
   }

   @Override
   protected void onPostExecute(Object result) {
      onDownloadResult((String) result);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      progressDialog = new ProgressDialog(activity);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setMessage(activity.getResources().getString(R.string.app_download_doing));
      progressDialog.setIndeterminate(false);
      // Not cancelable with the back key, so the button added below is the only way to stop a
      // download.
      progressDialog.setCancelable(false);
      progressDialog.setProgress(0);
      // A max of 100 matches the percentages published by download.
      progressDialog.setMax(100);
      progressDialog.setSecondaryProgress(0);
      progressDialog.setButton(activity.getResources().getString(R.string.cancel_download), new DownloadCancelListener(this));
      progressDialog.show();
   }

   @Override
   protected void onProgressUpdate(Object... values) {
      // The cast holds because download publishes Integer[] arrays.
      updateProgress((Integer[]) values);
   }
}
