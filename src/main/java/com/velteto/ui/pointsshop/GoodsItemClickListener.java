/*
 * Handles taps on the goods grid. The last cell only shows a toast; any other cell opens
 * GoodsDetails with that Goods and the user id, reusing the list's shared intent.
 */
package com.velteto.ui.pointsshop;

import android.view.View;
import android.widget.AdapterView;

import com.velteto.R;
import com.velteto.util.ToastUtils;

import java.io.Serializable;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsList list;
	
	GoodsItemClickListener(GoodsList list) {
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The last cell is at size minus 1, so with 5 items position 4 shows the toast and
		// positions 0 to 3 open details.
		if (position == list.items.size() - 1) {
			ToastUtils.showToast(list, list.getString(R.string.less_goods));
		}
		else {
			list.intent.setClass(list, GoodsDetails.class);
			list.intent.putExtra("goods", (Serializable)(list.items.get(position)));
			list.intent.putExtra("userid", list.userId);
			list.startActivity(list.intent);
		}
	}
	
}
