/*
 * Background job that asks the server to send a verification code for Join_v2_step0.phoneNumber,
 * then reports a refusal to smsHelper or decrypts the returned number and code into static fields
 * and sends an SMS. The replies "-2" and "-1" and any exception map to smsHelper messages -2, -1
 * and 0, which SmsHelper turns into dialogs.
 */
package com.velteto.ui.join;

import android.util.Base64;
import com.velteto.R;
import com.velteto.util.AesUtil;
import com.velteto.util.HttpUtil;

class CodeRequestTask implements Runnable {
    final Join_v2_step0 owner;

    CodeRequestTask(final Join_v2_step0 join_v2_step0) {
        this.owner = join_v2_step0;
    }

    @Override
    public void run() {
        String encodedPhone = Base64.encodeToString(Join_v2_step0.phoneNumber.getBytes(), Base64.DEFAULT);
        try {
            String responseText = HttpUtil.get("http://members.example/mobile/app/send_verification_code.php?userid=" + encodedPhone);
            if (responseText.trim().equals("-2")) {
                this.owner.smsHelper.sendEmptyMessage(-2);
            } else if (responseText.trim().equals("-1")) {
                this.owner.smsHelper.sendEmptyMessage(-1);
            } else {
                // A success reply is read as two comma-separated Base64 fields, number first and
                // code second; a reply with fewer parts throws, lands in the catch and sends 0.
                String[] parts = responseText.split(",");
                byte[] rawNumber = Base64.decode(parts[0].getBytes(), Base64.DEFAULT);
                byte[] rawCode = Base64.decode(parts[1].getBytes(), Base64.DEFAULT);
                Join_v2_step0.lastNumber = new String(AesUtil.decrypt(rawNumber, "CRYPTO_KEY_PLACEHOLDER"));
                Join_v2_step0.lastCode = new String(AesUtil.decrypt(rawCode, "CRYPTO_KEY_PLACEHOLDER"));

                String message = this.owner.getResources().getString(R.string.sentMessage1) + this.owner.generateCode()
                        + this.owner.getResources().getString(R.string.sentMessage2);
                this.owner.sendSms(Join_v2_step0.phoneNumber, message);
            }
        } catch (Exception ex) {
            this.owner.smsHelper.sendEmptyMessage(0);
            ex.printStackTrace();
        }
    }
}
