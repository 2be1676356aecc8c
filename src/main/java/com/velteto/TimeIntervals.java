/*
 * Mutable statics: two-hour session timeout, ten-minute check, two-hour refresh.
 */
package com.velteto;

// Intervals in milliseconds.
public class TimeIntervals {
	public static long sessionTimeout = 2*60*60*1000;

	public static long checkInterval = 10 * 60 * 1000;
	public static long refreshInterval = 2 * 60 * 60 * 1000;
}
