package com.velteto.ui.feedback;

import java.util.ArrayList;

/**
 * Load and obtain user feedbacks.
 */
public class FeedBackLoader {

	// Xml parser for feedbacks
	private FeedBackXmlParser parser;
	// URL of the feedback list
	private String url = "http://feedback-app.example/mobile/app/get_feedback.php";
	// request parameters
	private String userId = "";

	public FeedBackLoader() {
	}

	public FeedBackLoader(String userId) {
		this.userId = userId;
	}

	/**
	 * Load remote feedback data.
	 */
	public void load() {
		parser = new FeedBackXmlParser(url, userId);
		parser.parseFeedbacks();
	}

	/**
	 * Obtain the loaded feedbacks.
	 * 
	 * @return the parsed feedback items
	 */
	public ArrayList getFeedbacks() {
		return parser.getItems();
	}
}
