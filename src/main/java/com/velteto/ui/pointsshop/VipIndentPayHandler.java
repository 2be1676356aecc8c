/*
 * Handles the VIP payment result. Message 1 carries the raw result string in msg.obj, closes the
 * owner's pay dialog and shows one of four message dialogs. Other message codes only reach super.
 * The outer catch logs anything thrown, including a msg.obj that is not a String.
 */
package com.velteto.ui.pointsshop;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.alipay.AlipayDialogs;
import com.velteto.alipay.PayResult;

class VipIndentPayHandler extends Handler {
    final VipGoodsIndent owner;

    VipIndentPayHandler(VipGoodsIndent outer) {
        this.owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            String resultInfo = (String) msg.obj;
            switch (msg.what) {
                // 支付结果处理
                case 1: {

                    owner.dismissPayDialog();
                    try {
                        // resultStatus 为“9000”则代表支付成功

                        int nTemp = resultInfo.indexOf("resultStatus=");
                        // The status is the text between "resultStatus={" and "};memo=". For
                        // "resultStatus={9000};memo={}", the start is 0 + 14 and the end is 18,
                        // which gives "9000".
                        String objectOne = "resultStatus={";
                        String objectTwo = "};memo=";
                        int nStart = nTemp + objectOne.length();
                        int nEnd = resultInfo.indexOf(objectTwo);
                        String resultStatus1 = resultInfo.substring(nStart, nEnd);
                        // A verifyResult of 1 shows sign_no_support whatever the status is.
                        // Otherwise "9000" shows pay_success, and any other status shows
                        // pay_failue.
                        if (new PayResult(resultInfo).verifyResult() == 1) {
                            // 验签失败
                            AlipayDialogs.showDialog(owner,
                                    owner.getString(R.string.message),
                                    owner.getResources().getString(
                                            R.string.sign_no_support),
                                    android.R.drawable.ic_dialog_alert);
                        } else {
                            if (resultStatus1.equals("9000")) {
                                AlipayDialogs.showDialog(owner,
                                        owner.getString(R.string.message),
                                        owner.getString(R.string.pay_success),
                                        R.drawable.success_icon);

                            } else {

                                AlipayDialogs.showDialog(owner,
                                        owner.getString(R.string.message),
                                        owner.getString(R.string.pay_failue),
                                        android.R.drawable.ic_dialog_alert);
                            }

                        }
                    } catch (Exception e) {
                        // Any failure while parsing or verifying, such as a missing marker that
                        // makes substring throw, shows the raw result text instead.
                        e.printStackTrace();
                        AlipayDialogs.showDialog(owner,
                                owner.getString(R.string.message), resultInfo,
                                R.drawable.success_icon);

                    }

                    break;
                }
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
