/*
 * Routes clicks on the license page's back button to closePage on the owning Join_license; clicks
 * from any other view id do nothing.
 */
package com.velteto.ui.join;

import android.view.View;
import com.velteto.R;

class BackClickListener implements View.OnClickListener {
    final Join_license owner;

    BackClickListener(final Join_license join_license) {
        this.owner = join_license;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_join_license_back:
            this.owner.closePage();
            break;
        }
    }
}
