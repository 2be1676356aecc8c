/*
 * Posts a record of the watched ad: the Base64 member id XORed with the ad id digits, plus a JSON
 * array holding the ad id, app version, date and a generated id. The reply goes to the activity's
 * handler as message 5, or message 6 on any failure.
 */
package com.velteto.ui.adlist;

import android.os.Message;
import android.util.Base64;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoPlaySubmitTask implements Runnable {
	final VideoPlayActivity activity;
	
	VideoPlaySubmitTask(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String memberId = new PreferenceStore(activity).getUserId();
		byte memberIdBinary[] = Base64.encodeToString(memberId.getBytes(), 0).getBytes();
		int memberIdLen = memberIdBinary.length;
		
		byte adIdBinary[] = (new StringBuilder().append(activity.adId)).toString().getBytes();
		int adIdLen = adIdBinary.length;
		
		byte encodedBinary[] = new byte[memberIdLen];
		
		// XOR the encoded member id with the repeated ad id digits
		for(int i = 0, j = 0; i < memberIdLen; i++, j++) {
			// Wraps j so the ad id digits repeat: for ad id 42 the bytes '4','2','4','2'... are
			// XORed with successive bytes of the Base64 member id. An int always yields at least
			// one digit, so j stays in range.
			if (j >= adIdLen) {
				j = 0;
			}
			encodedBinary[i] = (byte) (memberIdBinary[i] ^ adIdBinary[j]);
		}
		String encodedString = new String(encodedBinary);
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject object = new JSONObject();
			object.put("adid", activity.adId);
			object.put("version", CommonUtils.getAppVersionName(activity));
			object.put("issuedate", VideoPlayActivity.getTodayDate());
			object.put("uuid", CommonUtils.generateUniqueId());
			jsonArray.put(object);
			
			String result = HttpUtil.post("http://ads.example/mobile/app/submit_pt_lkvd.php", "memid=" + Base64.encodeToString(encodedString.getBytes(), 0) + "&data=" + Base64.encodeToString(jsonArray.toString().getBytes(), 0) + "&type=2");
			Message message = activity.handler.obtainMessage();
			message.obj = result;
			message.what = 5;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			Message message = activity.handler.obtainMessage();
			message.what = 6;
			activity.handler.sendMessage(message);		}
		
	}
}
