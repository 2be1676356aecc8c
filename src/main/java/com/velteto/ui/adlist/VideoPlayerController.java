/*
 * Wraps a MediaPlayer that plays a file path or URL on a SurfaceView. VideoSurfaceCallback calls
 * preparePlayer when the surface is created and releases the player when it is destroyed. After
 * preparation the duration goes to progressHandler and a timer posts the position every 30 ms; on
 * completion everything is released and the completion listener runs once.
 */
package com.velteto.ui.adlist;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.velteto.R;

import java.util.Timer;

public class VideoPlayerController implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener {

	MediaPlayer mediaPlayer;
	private Activity activity;
	private SurfaceView surfaceView;
	private Display display;
	Handler progressHandler;
	View.OnClickListener completionListener;
	private String source;
	/**
	 * TYPE_ONLINE parses the source as a URI; any other value treats it as a file path.
	 */
	private int sourceType;
	Timer timer;
	
	public VideoPlayerController(Activity activity, View.OnClickListener completionListener,
			SurfaceView surfaceView, int type, String urlOrFileName,
			Handler progressHandler) {
		this.activity = activity;
		this.completionListener = completionListener;
		this.surfaceView = surfaceView;
		this.sourceType = type;
		this.source = urlOrFileName;

		this.initPlayer();
		this.progressHandler = progressHandler;
	}

	private void initPlayer() {
		display = activity.getWindowManager().getDefaultDisplay();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
		timer = new Timer();
	}

	final void preparePlayer() {
		try {
			// reset returns the player to its idle state so a new data source can be set.
			mediaPlayer.reset();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (sourceType == TYPE_ONLINE){
				mediaPlayer.setDataSource(this.activity, Uri.parse(source));
			} else {
				mediaPlayer.setDataSource(source);
			}
			mediaPlayer.setDisplay(surfaceView.getHolder());
			mediaPlayer.prepare();
			Message message = progressHandler
					.obtainMessage();
			message.what = MESSAGE_GET_MEDIA_DURATION;
			message.obj = mediaPlayer.getDuration();
			progressHandler.sendMessage(message);

			// First position update immediately, then every 30 ms until the timer is cancelled.
			timer.schedule(new VideoProgressTask(this), 0, 30);
		} catch (Exception e) {
			// Any setup failure releases the timer and player, drops the completion listener so no
			// submit follows, and finishes the activity with an error toast.
			e.printStackTrace();
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (this.completionListener != null) {
				this.completionListener = null;
			}
			Toast.makeText(activity, R.string.alert_local_data_error, Toast.LENGTH_LONG).show();
			activity.finish();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (this.completionListener != null) {
			// Called with a null view, then cleared so it fires at most once.
			this.completionListener.onClick(null);
			this.completionListener = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (mp != null) {
			mp.start();
		}
	}

	/**
	 * Message codes read by VideoProgressHandler: 16 carries the duration and 17 the current
	 * position, both in ms as an Integer.
	 */
	public static final int MESSAGE_GET_CURRENT_POSITION = 17;
	public static final int MESSAGE_GET_MEDIA_DURATION = 16;
	public static final int TYPE_OFFLINE = 1;
	public static final int TYPE_ONLINE = 0;

}
