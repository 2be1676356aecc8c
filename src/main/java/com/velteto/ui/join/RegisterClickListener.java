/*
 * On click, copies the id and password fields into the Join screen's savedId and savedPassword,
 * shows a loading dialog and creates a PointManager with the screen's handler, the value 2 and
 * those credentials, then calls stopAds.
 */
package com.velteto.ui.join;

import android.view.View;
import com.velteto.R;
import com.velteto.adpoints.PointManager;
import com.velteto.util.ToastUtils;

class RegisterClickListener implements View.OnClickListener {
    final Join owner;

    RegisterClickListener(final Join join) {
        this.owner = join;
    }

    @Override
    public void onClick(View view) {
        this.owner.savedId = this.owner.idField.getText().toString();
        this.owner.savedPassword = this.owner.passwordField.getText().toString();
        // The dialog is stored on owner because JoinHandler dismisses owner.progressDialog after
        // it handles a result.
        this.owner.progressDialog = ToastUtils.createLoadingDialog(this.owner,
                this.owner.getResources().getString(R.string.progressLogin));
        this.owner.progressDialog.show();

        this.owner.pointManager = new PointManager(this.owner, this.owner.handler,
                2, this.owner.savedId, this.owner.savedPassword);
        this.owner.pointManager.stopAds();
    }
}
