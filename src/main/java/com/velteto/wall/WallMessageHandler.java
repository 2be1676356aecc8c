/*
 * Handles results posted by the wall's worker Runnables on the activity's main-thread handler,
 * keyed by what: 0 shows a network error, 1 decodes a JSON reply into a download link, 2 records
 * the point confirmation and shows its message, and 3 advances a per-URL progress dialog and
 * installs once it is full. Any other code also shows the network error.
 */
package com.velteto.wall;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.download.DownloadManager;
import com.velteto.util.ToastUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class WallMessageHandler extends Handler {
   final WallActivity activity;

   WallMessageHandler(WallActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      switch (msg.what) {
      case 0:// 加载错误提示1
         ToastUtils.showToastDuration(activity, activity.getResources().getString(R.string.net_error), false);
         break;
      case 1: // 下载APK
         String text = (String) msg.obj;
         try {
            JSONObject json = new JSONObject(text);
            // Success requires Code to equal 000000 after trimming; a missing key throws
            // JSONException, which is caught below and shown as a network error.
            String code = json.getString("Code").trim();

            if (!"000000".equals(code)) { // 如果返回不为000000 则提示 加载错误
               ToastUtils.showToastDuration(activity, activity.getResources().getString(R.string.net_error), false);
            } else { // 否则接收到下载链接，启动异步下载
               // Content holds the APK URL; downloadApk takes the file name from its last path
               // segment.
               String urlstring = json.getString("Content");
               activity.downloadApk(urlstring);
            } // end if
         } catch (JSONException e) {
            ToastUtils.showToastDuration(activity, activity.getResources().getString(R.string.net_error), false);
         }
         break;
      case 2: // 修正积分
         String ret = (String) msg.obj;
         // The reply is split on |; e.g. 1|Points added toasts Points added, and pointConfirmed is
         // set even when there is no second field.
         String[] retSplited = ret.split("[|]");
         activity.pointConfirmed = true;
         if (retSplited != null && retSplited.length >= 2) {
            ToastUtils.showToastDuration(activity, retSplited[1], false);
         }
         break;
      case 3:// 下载的进度条进度
         String url = (String) msg.obj;
         int progress = msg.arg1;
         ProgressDialog pd = (ProgressDialog) activity.progressDialogs.get(url);
         if (pd != null && null != pd) {
            // arg1 is an increment, not a total; the download counts as complete once the sum
            // reaches the dialog's max.
            pd.incrementProgressBy(progress);
            if (pd.getProgress() == pd.getMax()) {
               ToastUtils.showToastDuration(activity, activity.getString(R.string.sdcard_saved), false);
               pd.cancel();
               activity.progressDialogs.remove(url);
               ((DownloadManager) activity.downloadTasks.get(url)).deleteDownload(url);
               ((DownloadManager) activity.downloadTasks.get(url)).reset();
               activity.downloadTasks.remove(url);
               activity.pointConfirmed = false;
               String[] downloadUrl = url.split("/");
               // The file is rebuilt from the URL the same way downloadApk does, so
               // onDownloadFinished installs the matching file.
               activity.apkFile = new File(activity.saveDir.getPath(), downloadUrl[downloadUrl.length - 1]);
               activity.onDownloadFinished();
            }
         }
         break;
      default:
         ToastUtils.showToastDuration(activity, activity.getResources().getString(R.string.net_error), false);
         break;
      }
   }
}
