/*
 * Wraps AesCipher, reading the key from the app's string resources on every call. A cipher
 * failure, such as a wrong key length or text that does not decrypt, is printed and yields null.
 */
package com.velteto.util;

import android.content.Context;

import com.velteto.R;

public final class CryptoHelper
{
	private static String key = null;

	public static String encrypt(Context context, String text) {
		String result = null;

		key = context.getResources().getString(R.string.private_encryptkey); 

		if (key == null) {
			result = "";
		} else {
			try {
				result = AesCipher.encrypt(text, key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static String decrypt(Context context, String text) {
		String result = null;
		key = context.getResources().getString(R.string.private_encryptkey);

		if (key == null) {
			result = "";
		} else {
			try {
				result = AesCipher.decrypt(text, key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
