package com.EVTALIA.config;

/**
 * Keeps the last configuration reply (request type 0).
 */
public final class ConfigResultHandler {
	private static ConfigResultHandler instance;
	public String lastResponse;

	public static synchronized ConfigResultHandler getInstance() {
		if (instance == null)
			instance = new ConfigResultHandler();
		return instance;
	}

	public void handleResponse(String response) {
		lastResponse = response;
	}
}
