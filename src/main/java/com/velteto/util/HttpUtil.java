/*
 * Performs blocking HTTP GET and POST requests with HttpURLConnection and returns the response
 * body as text. Both methods share two static fields: timeoutMs sets the connect and read timeouts
 * for every later call, and lastStatus holds the outcome of the most recent call from any thread
 * (1 success, -1 timeout, 0 otherwise). The short aliases only forward to httpGet or httpPost.
 */
package com.velteto.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpUtil {
	public static int timeoutMs = 15000;
	public static int lastStatus = 0;
	
	public static String httpGet(String addr) throws Exception {
		URL url;
		HttpURLConnection conn = null;
		
		StringBuilder sb = new StringBuilder();

		try { 
			url = new URL(addr); 
		
			// Reset at the start of each call; because the field is shared, concurrent requests
			// overwrite each other's value.
			lastStatus = 0;
			
			conn = (HttpURLConnection) url.openConnection(); 
			if(conn != null) {
				conn.setConnectTimeout(timeoutMs);
				conn.setReadTimeout(timeoutMs);
				conn.setRequestMethod("GET"); 
				// Allow Inputs&Outputs	
				conn.setDoInput(true);
				conn.setDoOutput(false);
				// Don't use cache. 
				conn.setUseCaches(false);

				// This exception is caught by the generic handler below, so callers see only
				// "Occour error" and not the status code.
				if (conn.getResponseCode() != 200) {
					throw new Exception(String.format("ErrorCode = %d", conn.getResponseCode()));
				}

				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine strips the original line endings, and every line including the last
					// gets a '\n', so a non-empty body always ends with one.
					sb.append(line + '\n');
				}
				
				reader.close();
				
				lastStatus = 1;
				
				conn.disconnect();
			}
		} catch (SocketTimeoutException e) { 
			lastStatus = -1;
			throw new Exception("time out");
		} catch (Exception e) { 
			lastStatus = 0;
			throw new Exception("Occour error");
		} finally {
			if (conn != null) conn.disconnect();
		}
		
		return sb.toString();
	}

	// other names the callers use for the same requests
	public static String get(String addr) throws Exception { return httpGet(addr); }
	public static String fetch(String addr) throws Exception { return httpGet(addr); }
	public static String request(String addr) throws Exception { return httpGet(addr); }
	public static String getContent(String addr) throws Exception { return httpGet(addr); }
	public static String post(String addr, String pars) throws Exception { return httpPost(addr, pars); }
	public static String request(String addr, String pars) throws Exception { return httpPost(addr, pars); }
	public static String postRequest(String addr, String pars) throws Exception { return httpPost(addr, pars); }

	public static String httpPost(String addr, String pars) throws Exception {
		URL url;
		HttpURLConnection conn = null;
		String line;

		StringBuilder sb = new StringBuilder();

		try {
		
			url = new URL(addr);
			
			lastStatus = 0;
			
			conn = (HttpURLConnection) url.openConnection();
			if(conn != null) {
				conn.setConnectTimeout(timeoutMs);
				conn.setReadTimeout(timeoutMs);
				conn.setRequestMethod("POST");
				// Allow Inputs&Outputs
				conn.setDoInput(true);
				conn.setDoOutput(true);
				// Don't use cache
				conn.setUseCaches(false);
				
				// Set Request header
				conn.setRequestProperty("Content-Length", "" + Integer.toString(pars.getBytes().length));
				// The length comes from the same default-charset bytes that are written below, so
				// the header and the body agree.
				conn.setRequestProperty("Content-Language", "en-US");
				
				// Send query string
				DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());
				outputStream.write(pars.getBytes());
				outputStream.flush();
				outputStream.close();
				
				if (conn.getResponseCode() != 200) {
					throw new Exception(String.format("ErrorCode = %d", conn.getResponseCode()));
				}
	
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));			
				
				while ((line = reader.readLine()) != null) {
					sb.append(line + '\n');
				}
				
				reader.close();
				
				lastStatus = 1;
				
				conn.disconnect();
			}
		} catch (SocketTimeoutException e) { 
			lastStatus = -1;
			throw new Exception("TimeOut");
		} catch (Exception e) { 
			lastStatus = 0;
			throw new Exception("Occour error");
		} finally {
			if (conn != null) conn.disconnect();
		}
		
		return sb.toString();
	}
}
