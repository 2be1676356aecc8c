/*
 * Background job that posts the IDNPasswordSearch inputs as a search form, keeps the trimmed reply
 * in result and hands it to PasswordSearchResponse on the UI thread.
 */
package com.velteto.ui.join;

import com.velteto.util.HttpUtil;
import com.velteto.util.StringHelper;

class VerifyTask implements Runnable {
    String result;
    final IDNPasswordSearch owner;

    VerifyTask(final IDNPasswordSearch idnPasswordSearch) {
        this.owner = idnPasswordSearch;
        this.result = "";
    }

    @Override
    public void run() {
        String query = "";
        query = query + "issearch_password=1";
        query = query + "&memid=" + this.owner.idValue;
        // Form names differ from field names here: passwordValue fills name, nameValue fills phone
        // and phoneValue fills citizennumber.
        query = query + "&name=" + StringHelper.encodeUtf8(this.owner.passwordValue);
        query = query + "&phone=" + this.owner.nameValue;
        query = query + "&citizennumber=" + this.owner.phoneValue;
        // PasswordSearchResponse increments dialogState on each reply that is neither -1 nor 1, so
        // every retry reports one more.
        query = query + "&incorrect_password_count=" + this.owner.dialogState;
        query = query + "&issendsms=1";
        query = query + "&email=" + this.owner.citizenValue;

        try {
            this.result = HttpUtil.post("http://members.example/mobile/app/search_useridnpassword.php", query).trim();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.owner.runOnUiThread(new PasswordSearchResponse(this));
    }
}
