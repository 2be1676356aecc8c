/*
 * Multiplies two decimal strings exactly with BigDecimal, e.g. "1.10" and "2" give "2.20".
 */
package com.velteto.util;

import java.math.BigDecimal;

public class DecimalMath
{
    public static String multiply2(String val1, String val2)
    {
	String result = "";
	BigDecimal b1 = new BigDecimal(val1);
	BigDecimal b2 = new BigDecimal(val2);
	result = b1.multiply(b2).toString();
	
	return result;
    }
}
