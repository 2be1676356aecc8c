/*
 * Click listener that calls openRegisterStep0 on the owning Join screen for any view it is
 * attached to.
 */
package com.velteto.ui.join;

import android.view.View;

class FindPasswordClickListener implements View.OnClickListener {
    final Join owner;

    FindPasswordClickListener(final Join join) {
        this.owner = join;
    }

    @Override
    public void onClick(View view) {
        this.owner.openRegisterStep0();
    }
}
