/*
 * Click listener for the prize list screen: a tap on header_reload_button finishes
 * EntityPrizeList, and any other id is ignored.
 */
package com.velteto.ui.entityprize;

import android.view.View;

import com.velteto.R;

class PrizeListClickListener implements View.OnClickListener {

    final EntityPrizeList list;
    
    PrizeListClickListener(EntityPrizeList entityprizelist) {
        list = entityprizelist;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.header_reload_button:
            list.finish();
        
            break;
        }
    }

}
