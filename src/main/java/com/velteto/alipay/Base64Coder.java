package com.velteto.alipay;

import android.util.Base64;

// 密钥与签名的 Base64 编解码
public class Base64Coder
{

	public static byte[] decode(String s)
	{
		return Base64.decode(s, Base64.DEFAULT);
	}

	public static String encode(byte[] data)
	{
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
