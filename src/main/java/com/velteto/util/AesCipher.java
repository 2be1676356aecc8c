/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and Base64-encodes the result; decrypt
 * reverses those steps in the opposite order. Both methods use the shared static iv array, so any
 * change to its contents makes text encrypted earlier fail to decrypt.
 */
package com.velteto.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	public static byte[] iv = new byte[16];

	public static String encrypt(String msg, String pkey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] buf = msg.getBytes("UTF-8");
		AlgorithmParameterSpec params = new IvParameterSpec(iv);
		// The key's UTF-8 bytes are the raw AES key, so they must be 16, 24 or 32 bytes long; any
		// other length makes init throw InvalidKeyException.
		SecretKey key = new SecretKeySpec(pkey.getBytes("UTF-8"), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		cipher.init(Cipher.ENCRYPT_MODE, key, params);
		// Padding always adds 1 to 16 bytes. A 5-byte message becomes one 16-byte block (24 Base64
		// chars), and a 16-byte message becomes 32 bytes.
		byte[] bytes = cipher.doFinal(buf);

		// The DEFAULT flag wraps lines and ends with a newline, and decoding with DEFAULT accepts
		// that form.
		String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

		return base64;
	}

	public static String decrypt(String encrypted, String pkey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] encrytedBytes = Base64.decode(encrypted, Base64.DEFAULT);
		AlgorithmParameterSpec params = new IvParameterSpec(iv);
		SecretKey key = new SecretKeySpec(pkey.getBytes("UTF-8"), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		cipher.init(Cipher.DECRYPT_MODE, key, params);

		byte[] bytes = cipher.doFinal(encrytedBytes);

		String result = new String(bytes, "UTF-8");

		return result;
	}
}
