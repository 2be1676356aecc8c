package com.velteto.ui.prize;

/**
 * 幸运抽奖设置
 */
public class PrizeItem {
	private String point;		// V分余额
	private String prizePoint;
	private String prizeType;
	private String prizeCost;	// 每次抽奖消耗V分
	private String times;		// 每日次数
	private String used;		// 今日已用
	private String image;		// 转盘图片地址
	private String id;
	private String open;

	public PrizeItem(String point, String prizePoint, String prizeType, String prizeCost, String times,
			String used, String image, String id, String open) {
		this.point = point;
		this.prizePoint = prizePoint;
		this.prizeType = prizeType;
		this.prizeCost = prizeCost;
		this.times = times;
		this.used = used;
		this.image = image;
		this.id = id;
		this.open = open;
	}

	public String getPoint() { return point; }
	public String getPrizePoint() { return prizePoint; }
	public String getPrizeType() { return prizeType; }
	public String getPrizeCost() { return prizeCost; }
	public String getTimes() { return times; }
	public String getUsed() { return used; }
	public String getImageUrl() { return image; }
	public String getId() { return id; }
}
