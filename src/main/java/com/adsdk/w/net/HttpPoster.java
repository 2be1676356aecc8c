/*
 * Sends an encrypted form POST to an endpoint and returns the decrypted reply body. The caller
 * passes a URL (such as one from ApiUrls) and an app ID. The app ID travels as the appkey header,
 * and the first and last four characters of the same ID form the cipher key for both the request
 * and the response. Any exception is caught and printed, so a failed call returns null instead of
 * throwing. The singleton accessor is independent of post, which is static and keeps no state.
 */
package com.adsdk.w.net;

import android.content.Context;

import com.app.cache.AppUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

/**
 * HTTP数据提交处理类
 * 
 */
public final class HttpPoster {
	
	private static HttpPoster instance;
	 
	private HttpPoster() {
	}
	
	public final static synchronized HttpPoster getInstance() {
        if (instance == null) {
        	instance = new HttpPoster();
        }
        return instance;
    }

	/**
	 * 使用 HTTP 的 POST 方式提交数据
	 */
	public static String post(Context context, String jsonString, String urlInfo, String appID) {
		long postStartTime = System.currentTimeMillis();
		String response = null;
		HttpURLConnection connection = null;
		try {
			URL url = null;
			// A network type of 12 is treated as WAP, so the connection goes through the system
			// default HTTP proxy host and port; any other type connects directly.
			if (AppUtils.getNetworkType(context) == 12) { // WAP 网络，通过代理连接
				Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
				url = new URL(urlInfo);
				connection = (HttpURLConnection) url.openConnection(proxy);
			} else {
				url = new URL(urlInfo);
				connection = (HttpURLConnection) url.openConnection();
			}
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
			connection.addRequestProperty("appkey", appID);
			// Connect and read timeouts are both 10 seconds, so a stalled server leads to an
			// exception and a null result rather than a hang.
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(10 * 1000);
			// 建立输出流，并写入数据
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream()));
			// The JSON is encrypted with the appID-derived key before it is written; the server
			// must use the same key to read it.
			jsonString = AppUtils.encryptString(jsonString, buildKey(appID), false);
			writer.write(jsonString);
			writer.close();
			// 获得响应状态
			int responseCode = connection.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {	// 请求未成功
				InputStream err = connection.getErrorStream();
				BufferedReader buReader = new BufferedReader(new InputStreamReader(err));
				StringBuilder strbuilder = new StringBuilder();
				String temp = buReader.readLine();
				while (temp != null) {
					strbuilder.append(temp);
					temp = buReader.readLine();
				}
				buReader.close();
				response = temp;
			} else {	// 请求成功
				// The body is read line by line and joined without separators, so any line breaks
				// in the reply are dropped before decryption.
				InputStream is = connection.getInputStream();
				BufferedReader buReader = new BufferedReader(new InputStreamReader(is));
				StringBuilder strbuilder = new StringBuilder();
				String temp = buReader.readLine();
				while (temp != null) {
					strbuilder.append(temp);
					temp = buReader.readLine();
				}
				buReader.close();
				String s = strbuilder.toString();
				String result = new String(s.getBytes("utf-8"));
				// A blank body is not decrypted and leaves the result null; otherwise the
				// decrypted text is returned.
				if (!AppUtils.isBlank(result)) {
					response = AppUtils.decryptString(result, buildKey(appID));
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Disconnecting in finally releases the connection on success and on every caught
			// exception alike.
			if (connection != null) {
				connection.disconnect();
			}
		}
		
		long delta_time = System.currentTimeMillis() - postStartTime;
		new StringBuilder().append(delta_time);
		return response;
	}
	
	
	/**
	 * 构建数据加密解密所需的密钥
	 */
	private static String buildKey(String appID) {
		// Joins the first four and last four characters of appID, for example "abcdef123456" gives
		// "abcd3456". An ID shorter than four characters makes substring throw, and post then
		// catches the error and returns null.
		return (new StringBuffer().append(appID.substring(0, 4)).append(appID.substring(appID.length() - 4))).toString();
	}
	
}
