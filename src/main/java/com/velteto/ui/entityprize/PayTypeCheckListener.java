/*
 * Keeps the indent's selectedMethod in step with the pay-type radio group: entity_indent_alipay
 * sets 2 and hides priceLayout, and entity_indent_bank sets 1 and shows it. PrizeStatusUpdater and
 * IndentUiHandler read this value; any other checked id changes nothing.
 */
package com.velteto.ui.entityprize;

import android.view.View;
import android.widget.RadioGroup;

import com.velteto.R;

class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final EntityPrizeIndent indent;
    
    PayTypeCheckListener(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.entity_indent_alipay:
            indent.selectedMethod = 2;
            indent.priceLayout.setVisibility(View.GONE);
            break;
        case R.id.entity_indent_bank:
            indent.selectedMethod = 1;
            indent.priceLayout.setVisibility(View.VISIBLE);
        }
    }

}
