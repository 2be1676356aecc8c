/*
 * Handles incoming SMS broadcasts by decoding each PDU in the "pdus" extra. For messages from the
 * number entered on the join screen, it copies a slice of the body into that screen's code field.
 */
package com.velteto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.velteto.ui.join.Join_v2_step0;

public class SMSReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
   Bundle bundle = intent.getExtras();        
   Object messages[] = (Object[]) bundle.get("pdus");
   SmsMessage smsMessage[] = new SmsMessage[messages.length];
   for (int n=0; n < messages.length; n++) {
    smsMessage[n] = SmsMessage.createFromPdu((byte[]) messages[n]);
    
    	String tempPhoneNumber = smsMessage[n].getOriginatingAddress();
    	// Sender and stored number are compared exactly after trimming, so both must use the same
    	// format; a number with a leading country code does not equal one without it.
    	if(tempPhoneNumber.trim().equals(Join_v2_step0.phoneNumber.trim())) {
    		String messageBody = smsMessage[n].getMessageBody().trim();
    		// Takes characters 11 to 16 of the trimmed body, which is six characters. A body
    		// shorter than 17 characters is skipped.
    		if (messageBody.length() >= 17) {
    			Join_v2_step0.codeField.setText(messageBody.substring(11,17));
    		}
    	}
   	}
  }
}
