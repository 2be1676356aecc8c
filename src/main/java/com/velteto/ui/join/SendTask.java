/*
 * Background job that posts the IDNPasswordSearch values as the userid, name and email form
 * fields, stores the trimmed reply and hands it to SendPasswordResponse on the UI thread.
 */
package com.velteto.ui.join;

import com.velteto.util.HttpUtil;
import com.velteto.util.StringHelper;

class SendTask implements Runnable {
    final IDNPasswordSearch owner;
    String result;

    SendTask(final IDNPasswordSearch idnPasswordSearch) {
        this.owner = idnPasswordSearch;
        this.result = "";
    }

    @Override
    public void run() {
        String query = "";
        query = query + "&userid=" + this.owner.idValue;
        query = query + "&name=" + StringHelper.encodeUtf8(this.owner.passwordValue);
        query = query + "&email=" + this.owner.citizenValue;
        try {
            // If the post throws, result stays "" and SendPasswordResponse still runs with that
            // empty reply.
            this.result = HttpUtil.post("http://members.example/mobile/app/send_password.php", query).trim();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.owner.runOnUiThread(new SendPasswordResponse(this));
    }
}
