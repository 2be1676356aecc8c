/*
 * Callback contract taking an event's category, action, label, time, platform and totals.
 */
package com.vk.adplatform;

public interface EventReporter {
	public void onEvent(String category, String action, String label, String millis, String platform,
			long totalEvents, int saveSeconds);
}
