/*
 * Runs on the activity's UI thread and turns numbered messages from worker threads into UI
 * actions: 1 starts playback, 2 and 6 report errors and finish, 3 shows the video surface, 4
 * starts the submit task, and 5 handles its reply.
 */
package com.velteto.ui.adlist;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.velteto.R;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;

class VideoPlayHandler extends Handler {
	final VideoPlayActivity activity;
	
	VideoPlayHandler(final VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		switch(msg.what) {
		case 1:
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
				activity.progressDialog = null;
			}
			activity.startPlayback();
			break;
		case 2:
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
				activity.progressDialog = null;
			}
			Toast.makeText(activity, R.string.alert_local_data_error, Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 3:
			activity.surfaceView.setVisibility(View.VISIBLE);
			activity.surfaceView.requestFocus();
			break;
		case 4:
			// The returned dialog is kept so onDestroy can cancel it.
			activity.waitDialog = ProgressTask.runWithProgressDialog(activity, activity.submitTask, true, activity.getString(R.string.request_data_busy));
			break;
		case 5:
			String string = (String) msg.obj;
			if (string == null || "".equals(string)) {
				activity.finish();
			}
			else {
				// Splits on a literal '|'; for a reply of a|b the toast shows b, and a reply
				// without '|' finishes with no toast.
				String result[] = string.split("[|]");
				if (result.length > 1) {
					ToastUtils.showToast(activity, result[1]);
				}
				activity.finish();
			}
			break;
		case 6:
			ToastUtils.showToast(activity, activity.getResources().getString(R.string.alert_no_net));
			activity.finish();
			break;
		default:
			break;
		}
	}
}
