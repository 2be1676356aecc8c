/*
 * Click listener that calls openSearch on the owning Join screen for any view it is attached to.
 */
package com.velteto.ui.join;

import android.view.View;

class LicenseLinkListener implements View.OnClickListener {
    final Join owner;

    LicenseLinkListener(final Join join) {
        this.owner = join;
    }

    @Override
    public void onClick(View view) {
        this.owner.openSearch();
    }
}
