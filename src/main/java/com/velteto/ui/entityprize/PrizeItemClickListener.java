/*
 * Opens EntityPrizeIndent for a tapped row, passing the OrderInfo at that position as the
 * serializable "data" extra along with the user id. The row position indexes prizeList directly,
 * so the adapter rows must follow prizeList order.
 */
package com.velteto.ui.entityprize;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PrizeItemClickListener implements AdapterView.OnItemClickListener {

    final EntityPrizeList list;
    
    PrizeItemClickListener(EntityPrizeList entityprizelist) {
        list = entityprizelist;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent localIntent = new Intent();
        localIntent.putExtra("data", (Serializable) list.prizeList.get(position));
        localIntent.putExtra("userid", list.userId);
        localIntent.setClass(list, EntityPrizeIndent.class);
        list.startActivity(localIntent);
    }

}
