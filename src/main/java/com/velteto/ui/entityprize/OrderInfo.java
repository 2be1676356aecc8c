package com.velteto.ui.entityprize;

import java.io.Serializable;

/**
 * 中奖订单（奖品列表的一项）
 */
public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String icon, name, info, state, url, tid, freight, date, price, username, address, postcode,
			phone, payType, bank;

	public OrderInfo(String icon, String name, String info, String state, String url, String tid,
			String freight, String date, String price, String username, String address,
			String postcode, String phone, String payType, String bank) {
		this.icon = icon;
		this.name = name;
		this.info = info;
		this.state = state;
		this.url = url;
		this.tid = tid;
		this.freight = freight;
		this.date = date;
		this.price = price;
		this.username = username;
		this.address = address;
		this.postcode = postcode;
		this.phone = phone;
		this.payType = payType;
		this.bank = bank;
	}

	public String getIcon() { return icon; }
	public String getImageUrl() { return icon; }
	public String getName() { return name; }
	public String getPrizeName() { return name; }
	public String getInfo() { return info; }
	public String getBody() { return info; }
	public String getState() { return state; }
	public String getUrl() { return url; }
	public String getTid() { return tid; }
	public String getOrderNo() { return tid; }
	public String getFee() { return freight; }			// 运费
	public String getDate() { return date; }
	public String getAwardTime() { return date; }
	public String getPrice() { return price; }
	public String getReceiverName() { return username; }
	public String getAddress() { return address; }
	public String getPostcode() { return postcode; }
	public String getContact() { return phone; }
	public String getPaymentMethod() { return payType; }	// "支付宝" / "银行转帐"
	public String getDeliveryState() { return bank; }	// 银行转帐流水号

	public void setState(String state) { this.state = state; }
	public void setUsername(String username) { this.username = username; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setAddress(String address) { this.address = address; }
	public void setPostcode(String postcode) { this.postcode = postcode; }
	public void setPayType(String payType) { this.payType = payType; }
	public void setBank(String bank) { this.bank = bank; }
}
