/*
 * Returns the MD5 of a string as 32 lowercase hex digits.
 */
package com.velteto.util;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

public class Md5Helper {
	public static String md5(String str) {
		// Only the low 8 bits of each char are hashed: 'A' becomes 0x41, and chars above 0xFF lose
		// their high byte.
		byte[] buff = new byte[str.length()];
		for (int i = 0; i < str.length(); i++) {
			buff[i] = (byte) (str.charAt(i) & 0xff);
		}

		byte[] bytes;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			bytes = digest.digest(buff);
		} catch (GeneralSecurityException ex) {
			throw new RuntimeException(ex);
		}

		StringBuffer sb = new StringBuffer(32);
		for (int i = 0; i < bytes.length; i++) {
			// Bytes below 0x10 give a single hex digit (0x0a gives "a"), so a 0 is prepended to
			// keep two digits per byte.
			String val = Integer.toHexString(bytes[i] & 0xff);
			if (val.length() < 2) {
				sb.append("0");
			}

			sb.append(val);
		}

		return sb.toString();
	} 

}
