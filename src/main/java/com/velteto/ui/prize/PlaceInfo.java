package com.velteto.ui.prize;

/**
 * 抽奖结果：格位、描述、抽奖后V分
 */
public class PlaceInfo {
	private String place;
	private String desc;
	private String point;

	public PlaceInfo(String place, String desc, String point) {
		this.place = place;
		this.desc = desc;
		this.point = point;
	}

	public String getPlace() { return place; }
	public String getDesc() { return desc; }
	public String getPoint() { return point; }
}
