/*
 * Masks text and bytes by XOR with a repeating key stream made of the bytes of Md5Helper.md5
 * applied to a key. Strings come back as Base64 text and byte arrays come back raw. The
 * one-argument methods use the class's own key field, and the others take the key as an argument.
 * XOR is its own inverse, so decrypt on the Base64-decoded output of encrypt with the same key
 * string gives back the original bytes.
 */
package com.velteto.util;

import android.util.Base64;

public final class AesUtil {
	
	private static String key = "KEY_PLACEHOLDER";

	public static String encryptToBase64(String str){
		// getBytes uses the platform default charset, so turning the restored bytes back into text
		// needs that same charset.
		return Base64.encodeToString(xor(str.getBytes()), Base64.DEFAULT);
	}

	public static String encryptToBase64(String str, String keyStr) {
		return Base64.encodeToString(xor(str.getBytes(), keyStr), Base64.DEFAULT);
	}
	
	public static String encrypt(String str) { return encryptToBase64(str); }
	public static String encrypt(String str, String keyStr) { return encryptToBase64(str, keyStr); }
	public static byte[] decrypt(byte[] input, String keyStr) { return xorWithKey(input, keyStr); }

	public static byte[] xor(final byte[] input) {
		final byte[] output = new byte[input.length];
		String hashkey = Md5Helper.md5(key);
		
		final byte[] secret = hashkey.getBytes();
		int spos = 0;
		int slen = secret.length;
		
		// The key index starts at 0, but each wrap resets it to 0 and then increments it, so
		// secret byte 0 is used only for the first input byte. With a 4-byte secret the indices
		// run 0,1,2,3,1,2,3,1 and so on.
		for (int pos = 0; pos < input.length; ++pos) {
			output[pos] = (byte) (input[pos] ^ secret[spos]);
			if (spos >= slen - 1) {
				spos = 0;
			}
			++spos;
				
		}
		return output;
	}

	public static byte[] xor(final byte[] input, String keyStr) {
		final byte[] output = new byte[input.length];
		keyStr = Md5Helper.md5(keyStr);
		
		final byte[] secret = keyStr.getBytes();
		int spos = 0;
		int slen = secret.length;
		
		for (int pos = 0; pos < input.length; ++pos) {
			output[pos] = (byte) (input[pos] ^ secret[spos]);
			if (spos >= slen - 1) {
				spos = 0;
			}
			++spos;
				
		}
		return output;
	}
	
	public static byte[] xorWithKey(byte[] input, String keyStr) {
		final byte[] output = new byte[input.length];
		keyStr = Md5Helper.md5(keyStr);
		
		final byte[] secret = keyStr.getBytes();
		int spos = 0;
		int slen = secret.length;
		
		for (int pos = 0; pos < input.length; ++pos) {
			output[pos] = (byte) (input[pos] ^ secret[spos]);
			if (spos >= slen - 1) {
				spos = 0;
			}
			++spos;
				
		}
		return output;
	}

}
