/*
 * Handles payment results on the handler's thread. Message 1 carries the raw result string in obj.
 * The handler closes the pay dialog, logs the string, extracts the status code and shows one of
 * three alerts. Other message codes pass straight to the base Handler, and any exception that
 * escapes is printed rather than thrown.
 */
package com.velteto.ui.entityprize;

import android.os.Handler;
import android.os.Message;

import com.velteto.alipay.AlipayDialogs;
import com.velteto.alipay.PayResult;

class IndentResultHandler extends Handler {

    final EntityPrizeIndent indent;
    
    IndentResultHandler(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // The cast runs for every message, so a non-String obj throws ClassCastException,
            // which the outer catch absorbs.
            String resultInfo = (String) message.obj;
            switch (message.what) {

            case 1:
                indent.dismissPayDialog();
                AlipayDialogs.log("EntityPrizeIndent", resultInfo);
                try {
                    // the status code sits between "resultStatus={" and "};memo="
                    int iStartIndex = resultInfo.indexOf("resultStatus=");
                    // Example: for "resultStatus={9000};memo={}" the start is 0+14=14 and the end
                    // is 18, giving "9000". If either key is missing, substring throws and the
                    // inner catch shows the raw string instead.
                    iStartIndex += "resultStatus={".length();
                    int iEndIndex = resultInfo.indexOf("};memo=");
                    String resultStatus = resultInfo.substring(iStartIndex, iEndIndex);
                    PayResult payResult = new PayResult(resultInfo);

                    // A verifyResult() of 1 takes precedence over the status code, so its alert
                    // appears even when the status reads 9000.
                    if (payResult.verifyResult() == 1) {
                        AlipayDialogs.showAlert(indent, indent.getString(2131165192), 
                                indent.getResources().getString(2131165553), android.R.drawable.ic_dialog_alert);
                    } else {
                        // Only the exact status "9000" gets the first message; every other code
                        // gets the second.
                        if (resultStatus.equals("9000")) {
                            AlipayDialogs.showAlert(indent, indent.getString(2131165192), 
                                    indent.getString(2131165547), 2130837737);
                        } else {
                            AlipayDialogs.showAlert(indent, indent.getString(2131165192), 
                                    indent.getString(2131165548), 2130837737);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AlipayDialogs.showAlert(indent, indent.getString(2131165192), resultInfo, 2130837737);
                }
                break;
            default:
                break;
            }
            super.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
