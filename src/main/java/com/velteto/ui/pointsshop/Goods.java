package com.velteto.ui.pointsshop;

import java.io.Serializable;

/**
 * 兑换商品（积分商城与 VIP 商城共用）
 */
public class Goods implements Serializable {
	private static final long serialVersionUID = 1L;

	private String point;		// 会员剩余V分
	private String productId;
	private String title;
	private String productDesc;
	private String vPoint;		// 兑换所需V分
	private String fare;		// 运费
	private String vPointDesc;
	private String exchangeNum;	// 已兑换数量
	private String icon;		// 缩略图地址
	private String marketPrice;
	private String limitNums;	// 库存
	private String limitShow;
	private String isLack;		// "1" 为缺货
	private String prizeDesc;
	private String priceUnit;	// 现金单价
	private String imageUrl;	// 详情图片地址，逗号分隔

	public Goods(String point, String productId, String title, String productDesc, String vPoint, String fare,
			String vPointDesc, String exchangeNum, String icon, String marketPrice, String limitNums,
			String limitShow, String isLack, String prizeDesc, String priceUnit, String imageUrl) {
		this.point = point;
		this.productId = productId;
		this.title = title;
		this.productDesc = productDesc;
		this.vPoint = vPoint;
		this.fare = fare;
		this.vPointDesc = vPointDesc;
		this.exchangeNum = exchangeNum;
		this.icon = icon;
		this.marketPrice = marketPrice;
		this.limitNums = limitNums;
		this.limitShow = limitShow;
		this.isLack = isLack;
		this.prizeDesc = prizeDesc;
		this.priceUnit = priceUnit;
		this.imageUrl = imageUrl;
	}

	public String getPoint() { return point; }
	public String getRemainPoints() { return point; }
	public String getProductId() { return productId; }
	public String getTitle() { return title; }
	public String getName() { return title; }
	public String getDescription() { return productDesc; }
	public String getPoints() { return vPoint; }
	public String getExchangePoints() { return vPoint; }
	public String getFreight() { return fare; }
	public String getPostage() { return fare; }
	public String getVPointDesc() { return vPointDesc; }
	public String getSales() { return exchangeNum; }
	public String getImageUrl() { return icon; }
	public String getMarketPrice() { return marketPrice; }
	public String getStock() { return limitNums; }
	public String getDisplayFlag() { return limitShow; }
	public String getExist() { return isLack; }
	public String getFlag() { return isLack; }
	public String getSubtitle() { return prizeDesc; }
	public String getPriceUnit() { return priceUnit; }
	public String getPrice() { return priceUnit; }
	public String getImageUrls() { return imageUrl; }
}
