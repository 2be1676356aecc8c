package com.velteto.ui.entityprize;

/**
 * 转盘设置：玩家双币数、奖品类型、每次转奖所需双币、奖品价值、剩余次数、转盘图片、是否开放
 */
public class PrizeInfo {
	private String point;		// 玩家的双币数
	private String prizeType;	// 奖品类型（末位 0 显示余额，1 显示奖品价值）
	private String prizePoint;	// 每次转奖需要的双币数
	private String prizeCost;	// 奖品价值
	private String times;		// 转奖次数
	private String tid;
	private String image;		// 转盘图片地址
	private String open;		// "1" 为开放

	public PrizeInfo(String point, String prizeType, String prizePoint, String prizeCost, String times,
			String tid, String image, String open) {
		this.point = point;
		this.prizeType = prizeType;
		this.prizePoint = prizePoint;
		this.prizeCost = prizeCost;
		this.times = times;
		this.tid = tid;
		this.image = image;
		this.open = open;
	}

	public String getPoint() { return point; }
	public String getPrizeType() { return prizeType; }
	public String getPrizePoint() { return prizePoint; }
	public String getPrizeCost() { return prizeCost; }
	public String getTimes() { return times; }
	public String getImage() { return image; }
	public String getOpen() { return open; }
}
