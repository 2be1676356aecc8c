/*
 * Waits for a fixed address to answer with status 200 and then POSTs the stored parameters to the
 * stored URL, reporting to a Handler with messages whose what is 1. A success sets resultCode to 1
 * and pushes attempts past maxAttempts so PollThread stops. markFailed, also reached through
 * cancel, ends the loop the same way with -1.
 */
package com.velteto.util;

import android.os.Handler;
import android.os.Message;

import java.net.HttpURLConnection;
import java.net.URL;

public class PostTask {
	Handler handler;
	int maxAttempts = 30;
	volatile int attempts = 0;
	volatile int resultCode = 0;
	public final int mode = 1;
	private String label = "";
	private String url;
	private String params;
		
	private boolean cancelled;
	
	public PostTask(Handler h, String url, String params, int maxAttempts) {
		this.handler = h;
		this.url = url;
		this.params = params;
		this.maxAttempts = maxAttempts;
	}

	public void start() {
		startPollThread();
	}
	
	private void startPollThread() {
		Thread t = new PollThread(this);
		t.setDaemon(false);
		t.start();
	}
	
	public void execute() { start(); }
	public void cancel() { markFailed(); }
	public void setMessage(String label) { setLabel(label); }

	public void setLabel(String label) {
		this.label = label;
	}

	// Get/set cancelled in a thread-safe way. 
	public synchronized boolean isCancelled() {
		return cancelled;
	}

	public synchronized void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public synchronized void markFailed() {
		attempts = maxAttempts + 1;
		resultCode = -1;
	}
	
	public void checkOnce() {
		pingServer();
	}
	
	public void pingServer() {
		// Check once for server connectivity.
		setCancelled(true);
		HttpURLConnection conn = null;
		
		try {
			URL url;
			
			url = new URL("http://server.example/mobile/app/isalive.php");	
			conn = (HttpURLConnection) url.openConnection();
			
			if (handler != null) {
				Message msg = Message.obtain();
				msg.what = 1;
				// arg1 10 sets progress messages apart from the result codes 1, 0 and -1; obj is
				// the label followed by, for example, " 3/30" on the third of 30 attempts.
				msg.arg1 = 10;
				msg.obj = label + " " + attempts + "/" + maxAttempts;
				handler.sendMessage(msg); 
			}			

			if (conn != null) {
				conn.setConnectTimeout(500);
				conn.setReadTimeout(500);
				conn.setUseCaches(false);
				if (conn.getResponseCode() == 200) {
					// Locked together with markFailed so that a late 200 cannot turn a cancelled
					// task back into a success.
					synchronized (this) {
						if (resultCode != -1) {
							attempts = maxAttempts + 1;
							resultCode = 1;
						}
					}
				}

				conn.disconnect();
			}
			// also after a non-200 reply, so PollThread tries again
			setCancelled(false);

		} catch (Exception e) {
			// Cancel (silent)
			setCancelled(false);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	
	public void sendResult() {
		String resultStr = "";
		try {
			resultStr = HttpUtil.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed POST reports -1 even though the server check succeeded, and obj is then
			// empty.
			resultCode = -1;
		}
		
		// SEND RESULT.
		if (handler != null) {
			Message msg = Message.obtain();
			msg.what = 1;
			msg.arg1 = resultCode;
			msg.obj = resultStr;
			handler.sendMessage(msg);
		}
	}
	
}
