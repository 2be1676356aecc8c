package com.velteto.ui.pointsshop;

import java.io.Serializable;

/**
 * 兑换记录
 */
public class ExchangeItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String memberId, productId, productTitle, productDesc, vPoint, nums, name, address, postcode,
			phone, marketPrice, fare, vPointDesc, exchangeNum, icon, imageUrl, prizeDesc, createDate;

	public ExchangeItem(String memberId, String productId, String productTitle, String productDesc,
			String vPoint, String nums, String name, String address, String postcode, String phone,
			String marketPrice, String fare, String vPointDesc, String exchangeNum, String icon,
			String imageUrl, String prizeDesc, String createDate) {
		this.memberId = memberId;
		this.productId = productId;
		this.productTitle = productTitle;
		this.productDesc = productDesc;
		this.vPoint = vPoint;
		this.nums = nums;
		this.name = name;
		this.address = address;
		this.postcode = postcode;
		this.phone = phone;
		this.marketPrice = marketPrice;
		this.fare = fare;
		this.vPointDesc = vPointDesc;
		this.exchangeNum = exchangeNum;
		this.icon = icon;
		this.imageUrl = imageUrl;
		this.prizeDesc = prizeDesc;
		this.createDate = createDate;
	}

	public String getProductTitle() { return productTitle; }	// 商品名
	public String getIcon() { return icon; }
	public String getInfo() { return productDesc; }
	public String getDate() { return createDate; }
	public String getNum() { return nums; }
}
