package com.velteto.ui.entityprize;

/**
 * 一次转奖的结果
 */
public class PrizeDetail {
	private String place;		// 结果：转盘格位，-1/-2 为拒绝
	private String message;		// 提示文字
	private String point;		// 转奖后的双币数
	private String times;		// 剩余次数
	private String isDetail;	// "0" 只提示，否则可领奖
	private String prizeId;
	private String tid;

	public PrizeDetail(String place, String message, String point, String times, String isDetail,
			String prizeId, String tid) {
		this.place = place;
		this.message = message;
		this.point = point;
		this.times = times;
		this.isDetail = isDetail;
		this.prizeId = prizeId;
		this.tid = tid;
	}

	public String getPlace() { return place; }
	public String getMessage() { return message; }
	public String getPoint() { return point; }
	public String getTimes() { return times; }
	public String getIsDetail() { return isDetail; }
	public String getPrizeId() { return prizeId; }
	public String getTid() { return tid; }
}
