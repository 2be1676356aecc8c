/*
 * Downloads the activity's video URL in the background into localDir/fileName and reports back
 * through notifyDownloadDone or notifyDownloadFailed, which post to the activity's handler. A
 * local file at least as long as the server's reported size is reused without downloading.
 */
package com.velteto.ui.adlist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class VideoDownloadTask implements Runnable {
	final VideoPlayActivity activity;
	
	VideoDownloadTask(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		InputStream is = null;
		FileOutputStream fos = null;
		
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(activity.videoUrls);
		
		try {
			HttpResponse httpResponse = httpClient.execute(httpget);
			HttpEntity entity = httpResponse.getEntity();
			// getContentLength returns a negative value when the size is unknown, which forces a
			// download below.
			long fileSize = entity.getContentLength();
			
			File file = new File(activity.localDir + File.separator + activity.fileName);
			
			if (!file.exists()) {
				File dir = new File(activity.context.getFilesDir().getPath());
				dir.mkdirs();
			}
			
			// Example: a reported 2,000,000 bytes and an existing 2,000,000-byte file count as
			// done, while a freshly created empty file of length 0 is downloaded.
			if (fileSize >= 0 && fileSize <= activity.videoFile.length()) {
				activity.notifyDownloadDone();
			}
			else {
				is = entity.getContent();
				
				if (is != null) {
					fos = new FileOutputStream(file);
					byte buffer[] = new byte[1024];
					int bytesRead = 0;
					
					int nTotalSize = 0;          
				
					// Copies in 1 KB chunks until read returns -1 at end of stream.
					while ((bytesRead = is.read(buffer)) != -1) {
						fos.write(buffer, 0, bytesRead);
						nTotalSize += bytesRead;
				
					}
					is.close();
				}
				fos.flush();
				fos.close();
				
				activity.notifyDownloadDone();
			}
		} catch (ClientProtocolException e) {
			activity.notifyDownloadFailed();
		} catch (IOException e) {
			activity.notifyDownloadFailed();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			// Shuts down the connection manager on every path, releasing its connections.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
