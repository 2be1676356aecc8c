package com.velteto.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.velteto.Advertisement.AdListData;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.device.store.AdCallStore;
import com.velteto.device.store.AdRepository;
import com.velteto.util.PrefsHelper;

import java.util.UUID;

/**
 * Phone-state receiver behind the call ads. While call ads are on in Setup (prefer_call), an
 * answered or dialled call shows CallService with the next ad; when the call ends the call is
 * recorded in AdCallStore and CallEndAd shows the ad's end image.
 */
public class CallReceiver extends BroadcastReceiver {
	
	public static boolean debugLogging = false;
	
	/** The ad of the call in progress; null while no call is shown. */
	static AdListData currentAd;
	static String otherNumber = "";
	static long callStart = 0;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(new PrefsHelper(context).get("prefer_call", 0) != 1) {
			return;
		}
		if(Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			otherNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			return;
		}
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if(TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			otherNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		}
		else if(TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) && currentAd == null) {
			AdListData ad = new AdRepository(context).selectNextAd();
			if(ad == null || ad.getAdId() == null || ad.getAdId() == 0) {
				return;
			}
			currentAd = ad;
			callStart = System.currentTimeMillis();
			context.startService(new Intent(context, CallService.class).putExtra("call", ad.getCallFile()));
		}
		else if(TelephonyManager.EXTRA_STATE_IDLE.equals(state) && currentAd != null) {
			AdListData ad = currentAd;
			currentAd = null;
			context.stopService(new Intent(context, CallService.class));
			long callTime = (System.currentTimeMillis() - callStart) / 1000;
			String uuid = UUID.randomUUID().toString();
			String lineNumber = "";
			try {
				lineNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			}
			catch (Exception e) {}
			// 号码未知时为 null，MessageXml 无法写入 null，通话就不会被记录
			if(lineNumber == null) lineNumber = "";
			if(otherNumber == null) otherNumber = "";
			new AdCallStore(context).saveCall(uuid, ad.getAdId(), lineNumber, otherNumber, callTime, ad.getVersion());
			Intent end = new Intent(context, CallEndAd.class);
			end.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			end.putExtra("call", ad.getEndFile());
			end.putExtra("adlistId", ad.getAdId().intValue());
			end.putExtra("userid", new PreferenceStore(context).getUserId());
			end.putExtra("lineNumber", lineNumber);
			end.putExtra("incomingNumber", otherNumber);
			end.putExtra("calltime", callTime);
			end.putExtra("version", ad.getVersion());
			end.putExtra("uuid", uuid);
			context.startActivity(end);
		}
	}
}
