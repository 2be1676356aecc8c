package com.velteto.wisdomgame;

/**
 * 题目：一行 topic 表，或服务器下发的一道题。rightCode 为 "1".."4"，对应 answer1..answer4。
 */
public class Topic {
	private String id;
	private String title;
	private String answer1;
	private String answer2;
	private String answer3;
	private String answer4;
	private String rightCode;

	public Topic(String id, String title, String answer1, String answer2,
			String answer3, String answer4, String rightCode) {
		this.id = id;
		this.title = title;
		this.answer1 = answer1;
		this.answer2 = answer2;
		this.answer3 = answer3;
		this.answer4 = answer4;
		this.rightCode = rightCode;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAnswer1() {
		return answer1;
	}

	public String getAnswer2() {
		return answer2;
	}

	public String getAnswer3() {
		return answer3;
	}

	public String getAnswer4() {
		return answer4;
	}

	public String getRightCode() {
		return rightCode;
	}
}
