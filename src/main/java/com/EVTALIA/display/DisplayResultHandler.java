package com.EVTALIA.display;

/**
 * Keeps the last display reply (request type 1).
 */
public final class DisplayResultHandler {
	private static DisplayResultHandler instance;
	public String lastResponse;

	public static synchronized DisplayResultHandler getInstance() {
		if (instance == null)
			instance = new DisplayResultHandler();
		return instance;
	}

	public void handleResponse(String response) {
		lastResponse = response;
	}
}
