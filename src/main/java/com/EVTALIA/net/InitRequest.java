/*
 * Performs the blocking init POST that AppInitializer uses to get a session token. requestInit
 * first checks connectivity. It then form-encodes device and app fields with the app id and posts
 * them to the given url. These fields include identifiers, OS type and version, language, network
 * type, screen size and package name. On a 200 reply it returns the body joined into one string.
 * It returns "" when there is no network, and null on any other status or on a caught exception.
 * The call runs on the caller's thread.
 */
package com.EVTALIA.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.EVTALIA.util.AppConstants;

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

public final class InitRequest {

	private Context context;
	private String url; // 初始化请求地址
	private String appId;

	public InitRequest(Context context, String url, String appId) {
		this.context = context;
		this.url = url;
		this.appId = appId;
	}

	public final String requestInit() {

		// 获取网络连接的管理器
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active. That case and an unavailable
		// network both return "" before any client is created.
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// 没有网络连接
		if (info == null || !info.isAvailable()) {
			return "";
		}

		// java管理http请求的类
		HttpClient hClient = new DefaultHttpClient();
		try {

			// 根据url进行http请求
			HttpPost request = new HttpPost(url);
			// Values are in milliseconds: a 6 s read timeout here and a 3 s connect timeout below.
			hClient.getParams().setIntParameter(
					CoreConnectionPNames.SO_TIMEOUT,
					6000);
			hClient.getParams().setIntParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					3000);

			// 封装请求参数
			List<NameValuePair> paramList = new ArrayList<NameValuePair>();

			NameValuePair imeiPair = new BasicNameValuePair(
					"imei",
					AppConstants.getImei(context));
			NameValuePair imsiPair = new BasicNameValuePair(
					"imsi",
					AppConstants.getImsi(context));
			NameValuePair appIdPair = new BasicNameValuePair(
					"appid", appId);
			NameValuePair nPair = new BasicNameValuePair(
					"n",
					AppConstants.getDeviceName());
			NameValuePair tPair = new BasicNameValuePair(
					"t",
					AppConstants.getDeviceType());
			NameValuePair ltPair = new BasicNameValuePair(
					"lt",
					AppConstants.getLocationType(context));
			NameValuePair osPair = new BasicNameValuePair(
					"os",
					AppConstants.getOsType());
			NameValuePair osvPair = new BasicNameValuePair(
					"osv",
					AppConstants.getOsVersion());
			NameValuePair lgPair = new BasicNameValuePair(
					"lg",
					AppConstants.getLanguage());
			NameValuePair mPair = new BasicNameValuePair(
					"m",
					AppConstants.getNetworkType(context));
			NameValuePair widthPair = new BasicNameValuePair(
					"w",
					String.valueOf(AppConstants.getScreenWidth(context)));
			NameValuePair heightPair = new BasicNameValuePair(
					"h",
					String.valueOf(AppConstants.getScreenHeight(context)));
			NameValuePair packagePair = new BasicNameValuePair(
					"p", context.getPackageName());

			// The server receives the fields in this order, with "appid" placed after "n".
			paramList.add(imeiPair);
			paramList.add(imsiPair);
			paramList.add(nPair);
			paramList.add(appIdPair);
			paramList.add(tPair);
			paramList.add(ltPair);
			paramList.add(osPair);
			paramList.add(osvPair);
			paramList.add(lgPair);
			paramList.add(mPair);
			paramList.add(widthPair);
			paramList.add(heightPair);
			paramList.add(packagePair);

			// UTF-8 form encoding keeps non-ASCII values such as device name or language intact.
			request.setEntity(new UrlEncodedFormEntity(paramList,
					"utf-8"));

			HttpResponse hResponse = hClient.execute(request);
			// Only a 200 status reads the body. Any other status falls through to the final return
			// null.
			if (hResponse.getStatusLine().getStatusCode() == 200) {

				Log.i("com.EVTALIA", "init success!");
				System.out.println("" + context.getPackageName());
				StringBuilder responseString = new StringBuilder();

				HttpEntity entityReturn = hResponse.getEntity();

				InputStream inputStream = entityReturn.getContent();

				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(inputStream));

				String stringtmp = null;
				stringtmp = bReader.readLine();
				// Lines are joined without separators, so line breaks in the body are lost.
				while (stringtmp != null) {
					responseString.append(stringtmp);
					stringtmp = bReader.readLine();
				}
				bReader.close();
				if (responseString.toString() == null) {
					return "";
				} else {
					Log.i(">>>", responseString.toString());

					return responseString.toString();
				}

			}

		} catch (final ClientProtocolException e) {
			// do nothing
		} catch (final IOException e) {
			// do nothing
		} catch (final Exception e) {
			// do nothing
		} finally {
			// Shutting down in finally releases the connection after success, failure or a return
			// from inside the try.
			hClient.getConnectionManager().shutdown();
		}
		// Reached after a non-200 status or a caught exception.
		return null;
	}

}
