/*
 * Applies, on the handler's thread, the offer wall result that OffersLoadTask posts: what 1
 * carries the raw response string and what 2 means the request failed. A success status sets the
 * title, the optional points hint and the offers list, then switches the activity to its content
 * state. An error status, an empty data array or a JSON error hides the progress bar and puts a
 * message in the loading text. Each of these failure paths sets isLoading to true, which is what
 * lets RetryClickListener start another load.
 */
package com.vk.adplatform;

import com.velteto.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OffersHandler extends Handler {
	final VsWallOffersListActivity activity;

	OffersHandler(VsWallOffersListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				String jsonStr = (String) msg.obj;
				JSONObject jObject;
				try {
					jObject = new JSONObject(jsonStr);
					String retStatus = jObject.getString("status");
					// The status is trimmed but compared case-sensitively; any value other than
					// success or error leaves the screen unchanged.
					if ("success".equals(retStatus.trim())) {
						String isShowPoints = jObject.getString("showpoint");
						String menuName = jObject.getString("title");
						// 是否显示积分提示语
						if ("1".equals(isShowPoints.trim())) {
							String points = jObject.getString("points");
							activity.emptyIcon.setVisibility(View.VISIBLE);
							activity.emptyText.setVisibility(View.VISIBLE);
							activity.emptyText.setText(points);
						}
						activity.titleText.setText(menuName);
						// Read once for the whole reply; a missing key throws here and the catch
						// shows the load-failed text.
						int isPointWall = jObject.getInt("is_point_wall");
						// 显示应用列表
						JSONArray array = jObject.optJSONArray("data");
						// A missing, non-array or empty data value shows the server's data text
						// followed by the retry string; if data is absent altogether, getString
						// throws and the catch shows load failed instead.
						if (array == null || array.length() == 0) {
							activity.isLoading = true;
							String dataStr = jObject.getString("data");
							activity.progressBar.setVisibility(View.INVISIBLE);
							activity.loadingText.setText(new StringBuilder(String.valueOf(dataStr)).append(activity.getString(R.string.vs_retry)).toString());
						} else {
							for (int i = 0; i < array.length(); i++) {
								OfferItem offer = new OfferItem();
								// Every field is read with getString or getInt, so one entry
								// missing a key throws and ends the loop; entries already added
								// stay in activity.offers, but the adapter is not refreshed.
								JSONObject obj = (JSONObject) array.get(i);
								int appid = obj.getInt("appid");
								String packageName = obj.getString("package");
								String iconUrl = obj.getString("iconurl");
								String appName = obj.getString("app_name");
								String appDesc = obj.getString("app_desc");
								String appSize = obj.getString("app_size");
								int status = obj.getInt("app_statues");
								String appSimpledesc = obj.getString("app_simpledesc");
								String appPicurl = obj.getString("app_picurl");
								String appIsshow = obj.getString("app_isshow");
								String appGetpointdesc = obj.getString("app_getpointdesc");
								int appIsv = obj.getInt("app_isv");
								String appDownloadUrl = obj.getString("app_download_url");
								String appDetailDesc = obj.getString("app_detail_desc");
								String appVersion = obj.getString("app_version");
								int appPoints = obj.getInt("app_points");
								String appPointsUnit = obj.getString("app_points_unit");
								String appTrackId = obj.getString("track_id");
								int appType = obj.getInt("type");

								offer.setAppId(appid);
								offer.setPackageName(packageName);
								offer.setIconUrl(iconUrl);
								offer.setAppName(appName);
								offer.setAppDesc(appDesc);
								offer.setAppSize(appSize);
								offer.setStatus(status);
								offer.setSimpleDesc(appSimpledesc);
								offer.setPicUrl(appPicurl);
								offer.setIsShow(appIsshow);
								offer.setPointDesc(appGetpointdesc);
								offer.setIsV(appIsv);
								offer.setDownloadUrl(appDownloadUrl);
								offer.setDetailDesc(appDetailDesc);
								offer.setVersion(appVersion);
								offer.setPoints(appPoints);
								offer.setPointsUnit(appPointsUnit);
								offer.setTrackId(appTrackId);
								offer.setType(appType);
								offer.setIsPointWall(isPointWall);

								// Appends to the activity's existing list without clearing it
								// first.
								activity.offers.add(offer);
							}
							activity.showContentState();
							// Hands over the activity's own list, so the adapter and the activity
							// share one list object.
							activity.offersAdapter.setOffers(activity.offers);
							activity.offersAdapter.notifyDataSetChanged();
						}
					} else if ("error".equals(retStatus.trim())) {
						activity.isLoading = true;
						String dataStr = jObject.getString("data");
						activity.progressBar.setVisibility(View.INVISIBLE);
						activity.loadingText.setText(new StringBuilder(String.valueOf(dataStr)).append(activity.getString(R.string.vs_retry)).toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					activity.isLoading = true;
					activity.progressBar.setVisibility(View.INVISIBLE);
					activity.loadingText.setText(R.string.vs_load_failed);
				}
				break;
			// Sent when the post returned null or the load task threw.
			case 2:
				activity.isLoading = true;
				activity.progressBar.setVisibility(View.INVISIBLE);
				activity.loadingText.setText(R.string.vs_load_failed);
		}
	}
}
