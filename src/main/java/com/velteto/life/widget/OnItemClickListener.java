/*
 * Callback that receives the adapter position of a tapped navigation strip item.
 */
package com.velteto.life.widget;

public interface OnItemClickListener {

	void onItemClick(int index);
}
