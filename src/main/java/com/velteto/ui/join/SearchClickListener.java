/*
 * Dispatches the id and password search buttons to IDNPasswordSearch: clear calls close, submit
 * calls startSearch and the v2 submit calls validateAndSearch. Other view ids are ignored.
 */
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
        case R.id.btn_id_password_search_clear:
            this.owner.close();
            break;

        case R.id.btn_id_password_search_submit:
            this.owner.startSearch();
            break;

        case R.id.btn_id_password_search_submit_v2:
            this.owner.validateAndSearch();
            break;

        default:
            break;
        }
    }
}
