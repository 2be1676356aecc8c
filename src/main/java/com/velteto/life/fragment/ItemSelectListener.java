/*
 * Callback that receives a chosen Category together with its list position.
 */
package com.velteto.life.fragment;

import com.velteto.life.adapter.Category;

public interface ItemSelectListener {

	public void onItemSelected(Category category, int position);
}
