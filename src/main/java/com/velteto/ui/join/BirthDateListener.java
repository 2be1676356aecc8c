/*
 * Receives the date chosen in the birthday picker, shows it on the form as year-month-day, and
 * stores the three parts as strings in the Research fields that submit later posts.
 */
package com.velteto.ui.join;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthDateListener implements DatePickerDialog.OnDateSetListener {
	final Research research;

	BirthDateListener(final Research research) {
		this.research = research;
	}

	@Override
	public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		// DatePicker months start at zero, so a picked November arrives as 10 and is shown and
		// stored as 11.
		research.birthdayView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
		research.year = year + "";
		research.month = (monthOfYear + 1) + "";
		research.day = dayOfMonth + "";
	}
}
