/*
 * Signs and verifies strings with SHA1withRSA, with keys and signatures carried as text through
 * Base64Coder. PayResult calls verify with PayConfig.publicKey.
 */
package com.velteto.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaUtil
{
	/**
	 * Signs the UTF-8 bytes of s with the PKCS#8 private key in s1 and returns the encoded
	 * signature. It returns null when key parsing or signing throws.
	 */
	public static String sign(String s, String s1)
	{
		String s2 = null;
		try
		{
			byte keyBytes[] = Base64Coder.decode(s1);
			PKCS8EncodedKeySpec pkcs8encodedkeyspec = new PKCS8EncodedKeySpec(keyBytes);
			KeyFactory keyfactory = KeyFactory.getInstance("RSA");
			PrivateKey privatekey = keyfactory.generatePrivate(pkcs8encodedkeyspec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(privatekey);
			signature.update(s.getBytes("utf-8"));
			s1 = Base64Coder.encode(signature.sign());
			s2 = s1;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return s2;
	}

	/**
	 * Checks signature s1 over the UTF-8 bytes of s against the X.509 public key in s2. Any
	 * exception, such as a malformed key or signature, yields false rather than propagating.
	 */
	public static boolean verify(String s, String s1, String s2)
	{
		boolean flag1 = false;
		try
		{
			KeyFactory keyfactory = KeyFactory.getInstance("RSA");
			byte abyte0[] = Base64Coder.decode(s2);
			X509EncodedKeySpec x509encodedkeyspec = new X509EncodedKeySpec(abyte0);
			PublicKey publickey = keyfactory.generatePublic(x509encodedkeyspec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(publickey);
			signature.update(s.getBytes("utf-8"));
			boolean flag2 = signature.verify(Base64Coder.decode(s1));
			return flag2;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return flag1;
	}
	
}
