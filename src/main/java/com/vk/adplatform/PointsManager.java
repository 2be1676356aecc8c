/*
 * Entry point for reading and spending offer points. getPoints and spendPoints save the caller's
 * context and callback in static fields, then start GetPointsTask or SpendPointsTask on a new
 * thread. Those tasks post to the server and pass the reply to applyPointsResponse or
 * applySpendResponse. These save the returned total and notify the callback.
 */
package com.vk.adplatform;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsManager {
	/**
	 * Static and shared by every instance and task. Each call replaces the context and the
	 * listener, so a reply goes to whichever callback was set last.
	 */
	public static Context appContext;
	public static AdCallback listener;
	String pointsToSpend = null;
	private String pendingText = null;

	public PointsManager(Context context) {
		appContext = context;
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}

	/**
	 * Expects {"status":..,"data":..}, where data is JSON text holding "point". Example: status
	 * "success" with data {"point":120} stores 120 as vsOfferPoints, replacing the old total, and
	 * calls onPointsUpdated(120). It returns false only for an unknown status; a JSON error sends
	 * a message and still returns true.
	 */
	final synchronized boolean applyPointsResponse(String response) {
		boolean handled = true;
		try {
			JSONObject responseJson = new JSONObject(response);
			String status = responseJson.getString("status");
			if (status.equalsIgnoreCase("success")) {
				String data = responseJson.getString("data");
				int points = new JSONObject(data).getInt("point");
				SharedPreferences preferences = appContext
						.getSharedPreferences("vsPointsPrefrences", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences
						.edit();
				preferences.getInt("vsOfferPoints", 0);
				editor.putInt("vsOfferPoints", points);
				editor.commit();
				if (listener != null)
					listener.onPointsUpdated(points);
			} else if (status.equalsIgnoreCase("error")) {
				String message = responseJson.getString("data");
				if (listener != null)
					listener.onMessage(message);
			} else {
				handled = false;
			}
		} catch (JSONException e) {
			if (listener != null)
				listener.onMessage("积分处理失败");
		}
		return handled;
	}

	/**
	 * Parses and stores exactly as applyPointsResponse does, but reports through onStatusChanged
	 * and onError.
	 */
	final synchronized boolean applySpendResponse(String response) {
		boolean handled = true;
		try {
			JSONObject responseJson = new JSONObject(response);
			String status = responseJson.getString("status");
			if (status.equalsIgnoreCase("success")) {
				String data = responseJson.getString("data");
				int points = new JSONObject(data).getInt("point");
				SharedPreferences preferences = appContext
						.getSharedPreferences("vsPointsPrefrences", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences
						.edit();
				preferences.getInt("vsOfferPoints", 0);
				editor.putInt("vsOfferPoints", points);
				editor.commit();
				if (listener != null)
					listener.onStatusChanged(points);
			} else if (status.equalsIgnoreCase("error")) {
				String message = responseJson.getString("data");
				if (listener != null)
					listener.onError(message);
			} else {
				handled = false;
			}
		} catch (JSONException e) {
			if (listener != null)
				listener.onError("积分处理失败");
		}
		return handled;
	}

	public void getPoints(Context context, AdCallback callback) {
		listener = callback;
		appContext = context;
		Thread thread = new Thread(new GetPointsTask(this));
		thread.start();
	}

	public void spendPoints(Context context,
			AdCallback callback, int points) {
		listener = callback;
		appContext = context;
		// A zero or negative amount starts no request and fires no callback, though the context
		// and listener have already been replaced.
		if (points > 0) {
			// Kept as text; SpendPointsTask reads this field when it runs.
			pointsToSpend = new StringBuilder(String
					.valueOf(points)).toString();
			Thread thread = new Thread(
					new SpendPointsTask(this));
			thread.start();
		}
	}
}
