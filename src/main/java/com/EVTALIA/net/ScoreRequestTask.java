/*
 * Posts one typed request off the UI thread and hands the text reply to the handler for that type.
 * Each constructor fixes the request type, takes the screen size from ApiEndpoint, and sets level,
 * channel, mode and kind. The url is passed to execute. postRequest sends t, w, h, s, l and c,
 * where s is the session token from AppInitializer. It returns the 200 body, "" when there is no
 * network, or null otherwise. onPostExecute drops null replies, then routes the rest by type: 0 to
 * config, 1 to display, 2 to the web dialog, 3 to score parsing or score lists, and 6 to the
 * floating view.
 */
package com.EVTALIA.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.EVTALIA.config.ConfigResultHandler;
import com.EVTALIA.display.DisplayResultHandler;
import com.EVTALIA.floating.FloatingAdView;
import com.EVTALIA.score.ScoreListController;
import com.EVTALIA.score.ScoreResponseParser;
import com.EVTALIA.util.AppConstants;
import com.EVTALIA.webad.WebAdDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;

public final class ScoreRequestTask extends AsyncTask {

	private Context context;
	private int requestType = 0;
	private int width;
	private int height;
	private int level = 0;
	private String versionDigits = AppConstants.getOsVersion().replace(".", "");
	private int channel = 0;
	private int mode = 0;
	private int extra = 0;
	/**
	 * A value of 2 sends type-3 replies to ScoreResponseParser. Only the char overload sets it;
	 * the other constructors leave it at 0.
	 */
	private int kind;
	int serial = 0;


	/**
	 * Leaves level, channel, mode and kind at 0. A type-3 request built here therefore ends in
	 * buildFirstList.
	 */
	public ScoreRequestTask(Context context, ApiEndpoint endpoint,
			int requestType) {
		this.context = context;
		width = endpoint.getWidth();
		height = endpoint.getHeight();
		this.requestType = requestType;
	}

	/**
	 * The static type of the last argument picks the overload: a char picks this one, a byte the
	 * next, an int the one after. Here the char's value is never read; it forces kind 2 and
	 * channel 1.
	 */
	public ScoreRequestTask(Context context, ApiEndpoint endpoint, int level,
			char kind) {
		this.context = context;
		width = endpoint.getWidth();
		height = endpoint.getHeight();
		requestType = 3;
		this.kind = 2;
		this.level = level;
		this.channel = 1;
	}

	/**
	 * The byte's value is not read. A channel of 0 builds the first score list; any other channel
	 * builds the second.
	 */
	public ScoreRequestTask(Context context, ApiEndpoint endpoint, int channel,
			byte kind) {
		this.context = context;
		width = endpoint.getWidth();
		height = endpoint.getHeight();
		requestType = 3;
		this.level = 0;
		this.channel = channel;
	}

	/**
	 * mode 1 makes the type-3 reply go to appendScores instead of either build method.
	 */
	public ScoreRequestTask(Context context, ApiEndpoint endpoint, int level,
			int extra) {
		this.context = context;
		width = endpoint.getWidth();
		height = endpoint.getHeight();
		requestType = 3;
		this.level = level;
		this.channel = 0;
		mode = 1;
		this.extra = extra;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		// args[0] is the target url
		return postRequest((String) args[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String requestResult = (String) result;
		super.onPostExecute(requestResult);
		// A null reply (non-200 status or an exception) is dropped. The "" returned without
		// network is still dispatched.
		if (requestResult != null) {

			int responseType = requestType;
			// Types with no case, such as 4 or 5, are ignored.
			switch (responseType) {
			case 0:
				ConfigResultHandler.getInstance().handleResponse(requestResult);
				break;

			case 3:
				if (kind == 2) {
					ScoreResponseParser.getInstance().parseResponse(requestResult);
				}

				else {
					if (mode == 0) {
						ScoreListController controller = ScoreListController
								.getInstance();
						if (channel == 0) {
							controller.buildFirstList(requestResult);
						} else {
							controller.buildSecondList(requestResult);
						}
					}

					else {
						ScoreListController controller = ScoreListController
								.getInstance();
						controller.appendScores(requestResult);
					}
				}
				break;

			case 1:
				// Replies containing "ERR:8" never reach DisplayResultHandler.
				if (requestResult.contains("ERR:8")) {
					LinearLayout transparentLayout = new LinearLayout(
							context);
					transparentLayout.setVisibility(View.INVISIBLE);
					return;
				} else {
					DisplayResultHandler.getInstance().handleResponse(requestResult);
					return;
				}

			case 2:
				WebAdDialog.getInstance().handleResponse(requestResult);
				break;

			case 6:
				FloatingAdView.getInstance().initAd(requestResult);
				break;
			}
		}
	}

	/**
	 * Only url[0] is used.
	 */
	private String postRequest(String... url) {

		String responseString = null;

		// 判断是否有网络连接
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Without a network the task returns "" and makes no request.
		if (networkInfo == null || !networkInfo.isAvailable()) {
			responseString = "";
			return responseString;
		}

		// 有网
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// Both the read and connect timeouts are 5000 ms.
			httpClient.getParams().setIntParameter(
					CoreConnectionPNames.SO_TIMEOUT, 5000);
			httpClient.getParams().setIntParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					5000);
			HttpPost request = new HttpPost(url[0]);

			// 封装请求参数
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			NameValuePair x = new BasicNameValuePair(
					"t",
					String.valueOf(requestType));
			NameValuePair y = new BasicNameValuePair(
					"w", String.valueOf(width));
			NameValuePair z = new BasicNameValuePair(
					"h", String.valueOf(height));
			NameValuePair h = new BasicNameValuePair(
					"l", String.valueOf(level));
			NameValuePair c = new BasicNameValuePair(
					"c", String.valueOf(channel));
			// Holds the token only after AppInitializer.fetchSession has stored a non-empty reply.
			NameValuePair s = new BasicNameValuePair(
					"s",
					AppInitializer.sessionToken);
			pairs.add(x);
			pairs.add(y);
			pairs.add(z);
			pairs.add(s);
			pairs.add(h);
			pairs.add(c);

			request.setEntity(new UrlEncodedFormEntity(pairs,
					"utf-8"));

			// 获取应答头行
			HttpResponse httpResponse = httpClient.execute(request);
			// 获取服务器准备好的响应
			HttpEntity httpEntity;
			InputStream inputStream;

			BufferedReader bufferedReader;
			// Any status other than 200 leaves responseString null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				StringBuilder builder = new StringBuilder();
				httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
				bufferedReader = new BufferedReader(new InputStreamReader(
						inputStream));
				String line = bufferedReader.readLine();
				while (line != null) {
					builder.append(line);
					line = bufferedReader.readLine();
				}
				bufferedReader.close();
				responseString = builder.toString();
				Log.i("cat", ">>>>>>" + responseString);
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return responseString;
	}

}
