/*
 * Renders an amount string as digit images across twelve ImageViews, right-aligned. showAmount
 * pads the amount to two decimals with formatAmount and hides every slot. It then walks the text
 * from its last character backwards, placing each character's drawable in slot 12, 11 and so on.
 * getDigitView turns a slot number into its view, and getDigitDrawable turns a character into a
 * drawable id.
 */
package com.velteto.ui.mypage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DigitImageDisplay {

	Context 	context;

	ImageView 	digit1;

	ImageView 	digit2;

	ImageView 	digit3;

	ImageView 	digit4;

	ImageView 	digit5;

	ImageView 	digit6;

	ImageView 	digit7;

	ImageView 	digit8;

	ImageView 	digit9;

	ImageView 	digit10;

	ImageView 	digit11;

	ImageView 	digit12;

	public DigitImageDisplay(Context context, ImageView digit1,
                ImageView digit2, ImageView digit3, ImageView digit4,
                ImageView digit5, ImageView digit6, ImageView digit7,
                ImageView digit8, ImageView digit9, ImageView digit10,
                ImageView digit11, ImageView digit12) {
		this.context = context;
		this.digit1 = digit1;
		this.digit2 = digit2;
		this.digit3 = digit3;
		this.digit4 = digit4;
		this.digit5 = digit5;
		this.digit6 = digit6;
		this.digit7 = digit7;
		this.digit8 = digit8;
		this.digit9 = digit9;
		this.digit10 = digit10;
		this.digit11 = digit11;
		this.digit12 = digit12;
	}

	// maps slot 1..12 to its view, null outside that range
	private ImageView getDigitView(int index) {
		// Any index outside 1 to 12, including 0 and negatives, falls through to null, which
		// showAmount uses to drop characters that do not fit.
		return index == 12 ? digit12 : (index == 11 ? digit11
				: (index == 10 ? digit10 : (index == 9 ? digit9
						: (index == 8 ? digit8 : (index == 7 ? digit7
								: (index == 6 ? digit6 : (index == 5 ? digit5
										: (index == 4 ? digit4
												: (index == 3 ? digit3
														: (index == 2 ? digit2
																: (index == 1 ? digit1
																		: null)))))))))));
	}

	/**
	 * Each of ',', '.' and '0' to '9' has its own drawable id; any other character yields 0, which
	 * showAmount treats as no image. digit must not be null.
	 */
	private int getDigitDrawable(String digit) {
		int resId = 0;

		if (digit.equals(","))
			resId = 2130837607;
		else if (digit.equals("."))
			resId = 2130837805;
		else if (digit.equals("0"))
			resId = 2130837787;
		else if (digit.equals("1"))
			resId = 2130837788;
		else if (digit.equals("2"))
			resId = 2130837789;
		else if (digit.equals("3"))
			resId = 2130837790;
		else if (digit.equals("4"))
			resId = 2130837791;
		else if (digit.equals("5"))
			resId = 2130837792;
		else if (digit.equals("6"))
			resId = 2130837793;
		else if (digit.equals("7"))
			resId = 2130837794;
		else if (digit.equals("8"))
			resId = 2130837795;
		else if (digit.equals("9"))
			resId = 2130837796;

		return resId;
	}
	
	/**
	 * Pads to at least two decimal places: "12" has no dot and gets ".00", "12.5" has one decimal
	 * and gets "0", and "12.345" with three is returned unchanged. A null amount throws.
	 */
	public String formatAmount(String amount) {
		int index = amount.indexOf(".");
		int size = amount.length();
		int decimalLength = 0;

		if (index != -1)
			decimalLength = size - (index + 1);

		if (decimalLength == 0) {
			amount = amount + ".00";
		} else if (decimalLength == 1) {
			amount = amount + "0";
		}

		return amount;
	}
	
	// fills the digit views from the rightmost slot leftwards
	public void showAmount(String amount) {
		String text = formatAmount(amount);
		
		// All twelve slots are hidden first so digits left from a longer earlier amount do not
		// stay visible.
		for (int i = 1; i <= 12; i++) {
			ImageView digitView = getDigitView(i);
			digitView.setVisibility(View.GONE);
		}
		
		int strIndex = text.indexOf(".");
		
		int start = 12;
		if (strIndex == -1) {
			start = 9;
			digit10.setVisibility(View.VISIBLE);
			digit10.setImageDrawable(context.getResources().getDrawable(2130837805));
			digit11.setVisibility(View.VISIBLE);
			digit11.setImageDrawable(context.getResources().getDrawable(2130837787));
			digit12.setVisibility(View.VISIBLE);
			digit12.setImageDrawable(context.getResources().getDrawable(2130837787));
		}
		
		int size = text.length();
		// Example: "1234.5" becomes "1234.50", seven characters placed right to left in slots 12
		// down to 6, while slots 1 to 5 stay hidden.
		for (int i = size - 1; i >= 0; i--) {
			String item = text.substring(i, i + 1);
			int resId = getDigitDrawable(item);
			ImageView digitView = getDigitView(start);
			// The slot is null once more than twelve characters have been placed, and resId is 0
			// for an unmapped character; either way the character is skipped.
			if (digitView != null && resId > 0) {
				digitView.setVisibility(View.VISIBLE);
				
				digitView.setImageDrawable(context.getResources().getDrawable(resId));
			} 

			// The slot is used up even when the character was skipped, so an unmapped character
			// leaves a hidden gap.
			start--;
		}
	}

}
