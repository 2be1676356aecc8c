/*
 * List selection listener. Unless a load is running, it dismisses any leftover loading dialog and
 * opens the download confirm dialog for the tapped position.
 */
package com.velteto.ui.applist;

import android.view.View;
import android.widget.AdapterView;

import com.velteto.util.ItemSelectListener;

class ItemClickListener implements ItemSelectListener {

	final AppList list;

	ItemClickListener(AppList list) {
		this.list = list;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		if (!list.loading) {
			if (list.loadingDialog != null) list.loadingDialog.dismiss();
			list.showActionDialog(position);
		}
	}
}
