package com.velteto.ui.join;

import android.view.View;
import com.velteto.R;

class SearchClickListener implements View.OnClickListener {
    final IDNPasswordSearch owner;

    SearchClickListener(final IDNPasswordSearch idnPasswordSearch) {
        this.owner = idnPasswordSearch;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.closeSearchWindow:
            this.owner.close();
            break;

        case R.id.new_member:
            this.owner.startSearch();
            break;

        case R.id.sendAgain:
            this.owner.validateAndSearch();
            break;

        default:
            break;
        }
    }
}
