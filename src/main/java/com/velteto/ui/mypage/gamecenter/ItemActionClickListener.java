/*
 * Forwards a tap on a list row's download button to the adapter's listener as action type 1 for
 * the row position captured at bind time.
 */
package com.velteto.ui.mypage.gamecenter;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    private final int position;

    ItemActionClickListener(GameListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(null != adapter.listener) {
            adapter.listener.onItemAction(position,1);
        }
    }
}
