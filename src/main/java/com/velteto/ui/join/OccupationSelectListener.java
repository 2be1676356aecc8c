/*
 * Copies the job spinner's selected position into Research.job as a string, which submit then
 * sends as the job field.
 */
package com.velteto.ui.join;

import android.view.View;
import android.widget.AdapterView;

class OccupationSelectListener implements AdapterView.OnItemSelectedListener {
	final Research research;

	OccupationSelectListener(final Research research) {
		this.research = research;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Position 0 is the "please choose" prompt, and submit rejects a job of "0".
		research.job = position + "";
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
	}
}
