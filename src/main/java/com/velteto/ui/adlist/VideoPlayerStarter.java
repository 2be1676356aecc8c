/*
 * Builds the player controller for the downloaded local file, passing type 1 (TYPE_OFFLINE) and
 * VideoPlayRetryListener as the completion callback. It then asks the activity handler to show the
 * surface with message 3.
 */
package com.velteto.ui.adlist;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;

class VideoPlayerStarter implements Runnable {

	final VideoPlayActivity activity;

	private final Handler handler;
	private final SurfaceView surfaceView;
	
	VideoPlayerStarter(final VideoPlayActivity activity, final SurfaceView surfaceView, final Handler handler) {
		this.activity = activity;
		this.surfaceView = surfaceView;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		// ======= completion listener ======
		View.OnClickListener retryListener = new VideoPlayRetryListener(this);
		// ======= media player controller ======
		VideoPlayerController controller = new VideoPlayerController(activity, retryListener, surfaceView,
				1, activity.localDir + File.separator + activity.fileName, handler);

		// ===== show the surface ======
		Handler handler = activity.handler;

		// Showing the surface lets VideoSurfaceCallback.surfaceCreated run, which calls
		// preparePlayer.
		Message msg = handler.obtainMessage();
		msg.what = 3;
		handler.sendMessage(msg);
	}
}
