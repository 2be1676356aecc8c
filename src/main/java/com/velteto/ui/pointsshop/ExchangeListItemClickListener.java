/*
 * Item click listener that puts the clicked exchange order and the user id into a new Intent.
 */
package com.velteto.ui.pointsshop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ExchangeListItemClickListener implements AdapterView.OnItemClickListener {
    final ExchangeList owner;

    ExchangeListItemClickListener(ExchangeList outer) {
        this.owner = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // position indexes owner.orderList directly, so that list must match the rows on screen.
        intent.putExtra("data", (Serializable) owner.orderList.get(position));
        intent.putExtra("userid", owner.userId);

    }
}
