/*
 * Checks the signature on a payment result string against PayConfig.publicKey, so PayResultHandler
 * can choose between a warning and a status dialog.
 */
package com.velteto.alipay;

import org.json.JSONObject;

public class PayResult
{

	public PayResult(String pResultString)
	{
		resultString = pResultString;
	}

	// Returns 1 if the RSA signature check fails, 2 if it passes or is not RSA, 0 on a parse error
	public int verifyResult()
	{
		int result = 1;

		try
		{
			String resultValue = AlipayDialogs.toJson(resultString, ";").getString("result");
			// Drops the first and last characters of the result value. For example,
			// {a=1&sign_type="RSA"&sign="x"} becomes a=1&sign_type="RSA"&sign="x", whose signed
			// part is a=1. If &sign_type= is missing, indexOf returns -1, substring throws, and
			// the method returns 0.
			String content = resultValue.substring(1, resultValue.length() - 1);
			String str_signcontent = content.substring(0, content.indexOf("&sign_type="));
			JSONObject jsonobject = AlipayDialogs.toJson(content, "&");
			String sign_type = jsonobject.getString("sign_type").replace("\"", "");
			String sign = jsonobject.getString("sign").replace("\"", "");
			if (sign_type.equalsIgnoreCase("RSA") && !RsaUtil.verify(str_signcontent, sign, PayConfig.publicKey))
				return result;
			result = 2;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = 0;
		}

		return result;
	}

	String resultString;
}
