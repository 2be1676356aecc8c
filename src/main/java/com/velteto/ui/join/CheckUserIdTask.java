/*
 * Background job that checks Join_v2_step1.userId with the server, keeps the trimmed reply and
 * posts UserIdCheckResponse to the UI thread.
 */
package com.velteto.ui.join;

import com.velteto.util.HttpUtil;

class CheckUserIdTask implements Runnable {
	final Join_v2_step1 owner;
	String result;

    CheckUserIdTask(final Join_v2_step1 join_v2_step1) {
        this.owner = join_v2_step1;
        // Starting from "" means a failed request still hands UserIdCheckResponse a non-null value
        // that is not "1".
        this.result = "";
    }

    @Override
    public void run() {
        String url_2 = "http://members.example/mobile/app/check_userid.php?userid=" + Join_v2_step1.userId;
        try {
            this.result = HttpUtil.get(url_2).trim();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.owner.runOnUiThread(new UserIdCheckResponse(this));
    }
}
