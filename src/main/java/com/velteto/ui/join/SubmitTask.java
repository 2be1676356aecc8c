/*
 * Background job that submits the Join_v2_step1 registration fields and reports the server's reply
 * to owner.extraLoader as a message code. The four values are joined with commas and
 * Base64-encoded into data. The sign field is the MD5 of userId, password and sponsor concatenated
 * with no separators. The replies "1", "-1" and "-2" pass through as the same codes, and any other
 * reply or an exception sends 0.
 */
package com.velteto.ui.join;

import android.util.Base64;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

class SubmitTask implements Runnable {
	final Join_v2_step1 owner;

    SubmitTask(final Join_v2_step1 join_v2_step1) {
        this.owner = join_v2_step1;
    }

    @Override
    public void run() {
        // 注册资料用Base64编码后提交
        String plainText = Join_v2_step1.userId + "," + Join_v2_step1.password + "," + Join_v2_step1.sponsor + "," + Join_v2_step1.pinCode;
        try {
            String responseText = HttpUtil.post("http://members.example/mobile/app/insert_member_xml2.php",
            		"sign=" + Md5Helper.md5(Join_v2_step1.userId + Join_v2_step1.password + Join_v2_step1.sponsor) +
                            "&data=" + new String(Base64.encode(plainText.getBytes(), Base64.DEFAULT)));

            if (responseText.trim().equals("1")) {
                this.owner.extraLoader.sendEmptyMessage(1);
            } else if (responseText.trim().equals("-1")) {
                this.owner.extraLoader.sendEmptyMessage(-1);
            } else if (responseText.trim().equals("-2")) {
                this.owner.extraLoader.sendEmptyMessage(-2);
            } else {
                this.owner.extraLoader.sendEmptyMessage(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.owner.extraLoader.sendEmptyMessage(0);
        }
    }
}
