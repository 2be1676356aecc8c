/*
 * Callback with AdapterView's item-selected signature, using the raw AdapterView type.
 */
package com.velteto.util;

import android.view.View;
import android.widget.AdapterView;

public interface ItemSelectListener {
	void onItemSelected(AdapterView parent, View view, int position, long id);
}
