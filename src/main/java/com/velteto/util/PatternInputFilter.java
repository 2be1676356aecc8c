/*
 * Input filter that keeps an insertion only when all of it matches the pattern, which is compiled
 * on each call. On a mismatch it returns an empty string, dropping the whole insertion, and null
 * leaves the text as typed.
 */
package com.velteto.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PatternInputFilter implements InputFilter {
	@Override
	public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		Pattern pattern = Pattern.compile("^[\ufffd\ufffd-\ufffd\ufffd\ufffd\ufffd-\ufffd\ufffd]+$");
		Matcher matcher = pattern.matcher(src);

		if (!matcher.matches()) {
			return "";
		}

		return null;
	}
}
