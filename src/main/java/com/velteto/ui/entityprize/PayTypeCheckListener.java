package com.velteto.ui.entityprize;

import android.view.View;
import android.widget.RadioGroup;

class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final EntityPrizeIndent indent;
    
    PayTypeCheckListener(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case 2131361968:
            indent.selectedMethod = 2;
            indent.priceLayout.setVisibility(View.GONE);
            break;
        case 2131362037:
            indent.selectedMethod = 1;
            indent.priceLayout.setVisibility(View.VISIBLE);
        }
    }

}
