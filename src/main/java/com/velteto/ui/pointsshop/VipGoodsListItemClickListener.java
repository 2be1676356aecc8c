/*
 * Opens VipGoodsDetails for a tapped goods cell, passing the Goods and the user id. Tapping the
 * last cell only shows the test toast.
 */
package com.velteto.ui.pointsshop;

import android.view.View;
import android.widget.AdapterView;

import com.velteto.R;
import com.velteto.util.ToastUtils;

import java.io.Serializable;

class VipGoodsListItemClickListener implements AdapterView.OnItemClickListener {
    final VipGoodsList owner;

    VipGoodsListItemClickListener(VipGoodsList outer) {
        this.owner = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // With five goods, position 4 shows the toast and positions 0 to 3 open details.
        // owner.intent is reused, so each tap overwrites the same extras.
        if (position == owner.goodsList.size() - 1) {
            ToastUtils.showToast(owner, owner.getString(R.string.test));
        } else {
            owner.intent.setClass(owner, VipGoodsDetails.class);
            owner.intent.putExtra("goods", (Serializable) owner.goodsList.get(position));
            owner.intent.putExtra("userid", owner.userId);
            owner.startActivity(owner.intent);
        }
    }
}
