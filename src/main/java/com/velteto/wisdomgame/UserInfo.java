package com.velteto.wisdomgame;

/**
 * 用户信息，字段顺序同 get_user_info.php 的返回（见 UserInfoParser）。
 * time_pay 为限时模式再玩一次的价格，challenge_pay 为普通模式的价格，look_pay 为提示的价格，
 * time 为限时模式的秒数；gender 为 "1" 时打开音乐图标，difficulty 作为称号显示。
 */
public class UserInfo {
	private String vPoint;
	private String score;
	private String timePay;
	private String challengePay;
	private String lookPay;
	private String rank;
	private String gender;
	private String name;
	private String time;
	private String difficulty;
	private String instruction;

	public UserInfo(String vPoint, String score, String timePay,
			String challengePay, String lookPay, String rank, String gender,
			String name, String time, String difficulty, String instruction) {
		this.vPoint = vPoint;
		this.score = score;
		this.timePay = timePay;
		this.challengePay = challengePay;
		this.lookPay = lookPay;
		this.rank = rank;
		this.gender = gender;
		this.name = name;
		this.time = time;
		this.difficulty = difficulty;
		this.instruction = instruction;
	}

	public String getVPoint() {
		return vPoint;
	}

	public String getScore() {
		return score;
	}

	public String getPlayCount() {
		return timePay;
	}

	public String getCoinCount() {
		return challengePay;
	}

	public String getCostPerPlay() {
		return lookPay;
	}

	public String getRank() {
		return rank;
	}

	public String getMusicOn() {
		return gender;
	}

	public String getName() {
		return name;
	}

	public String getTimeLimit() {
		return time;
	}

	public String getNickname() {
		return difficulty;
	}

	public String getInstruction() {
		return instruction;
	}
}
