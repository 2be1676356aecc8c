package com.velteto.ui.entityprize;

import android.view.View;

class PrizeListClickListener implements View.OnClickListener {

    final EntityPrizeList list;
    
    PrizeListClickListener(EntityPrizeList entityprizelist) {
        list = entityprizelist;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case 2131362029: 
            list.finish();
        
            break;
        }
    }

}
