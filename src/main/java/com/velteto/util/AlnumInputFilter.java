/*
 * Keeps a text edit only when the whole inserted text is one or more ASCII letters or digits, and
 * otherwise replaces it with nothing.
 */
package com.velteto.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Rejects any input that is not purely alphanumeric.
class AlnumInputFilter implements InputFilter {
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
		String patternStr = "^[a-zA-Z0-9]+$";
		Pattern pattern = Pattern.compile(patternStr);
		// The match covers all of source, not just the start to end slice; an empty source, as in
		// a deletion, fails it and yields "", which still removes the range.
		Matcher matcher = pattern.matcher(source);
		
		if (!matcher.matches())
			return "";
		else
			return null; // Allow
	}
}
