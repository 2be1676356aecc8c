/*
 * Receives payment outcomes on the Pay activity's looper. For message code 1 it closes the
 * progress display, extracts the result status, verifies the signature through PayResult and shows
 * a dialog: a warning when verification fails, success for status 9000, failure for any other
 * status. Other codes are only logged.
 */
package com.velteto.alipay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velteto.R;

class PayResultHandler extends Handler
{
    
    final Pay payActivity;
    
    PayResultHandler( Pay pPay )
    {
        payActivity = pPay;
    }
    
    public void handleMessage(Message message)
    {
        try
        {
            // message.obj must be a String; any other type throws ClassCastException, which the
            // outer catch prints.
            String str = (String) message.obj;
            Log.e("Pay", str);
            
            switch ( message.what )
            {
                case 1:
                    payActivity.closeProgress();
                    AlipayDialogs.log("Pay", str);
                    try
                    {
                        int i = str.indexOf("resultStatus=");
                        // The status sits after the opening brace. For
                        // "resultStatus={9000};memo={}", i is 0, j is 14 and k is 18, so payState
                        // is "9000".
                        int j = i + "resultStatus={".length();
                        int k = str.indexOf("};memo=");
                        String payState = str.substring(j, k);
                        PayResult payResult = new PayResult(str);
                        
                        // A code of 0 (parse error) is not treated as a signature failure, so it
                        // falls through to the status check like a pass.
                        int i2 = payResult.verifyResult();
                        if ( i2 == 1 )
                        {
                            AlipayDialogs.showDialog(payActivity, payActivity.getString(R.string.app_name), payActivity.getResources().getString(R.string.money_info), android.R.drawable.ic_dialog_alert);
                        }
                        else
                        {
                            if ( payState.equals("9000") )
                            {
                                AlipayDialogs.showDialog(payActivity, payActivity.getString(R.string.app_name), payActivity.getString(R.string.pay_success), R.drawable.ic_launcher);
                            }
                            else
                            {
                                AlipayDialogs.showDialog(payActivity, payActivity.getString(R.string.app_name), payActivity.getString(R.string.pay_failed), R.drawable.ic_launcher);
                            }
                        }
                    }
                    catch ( Exception localException )
                    {
                        localException.printStackTrace();
                        // If the resultStatus or memo markers are missing, substring throws, and
                        // the raw result string is shown as the dialog text instead.
                        AlipayDialogs.showDialog(payActivity, payActivity.getString(R.string.app_name), str, R.drawable.ic_launcher);
                    }
            }
            
            super.handleMessage(message);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
    
}
