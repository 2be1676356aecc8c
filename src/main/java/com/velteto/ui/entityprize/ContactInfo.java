package com.velteto.ui.entityprize;

/**
 * 联系人信息（收货人、地址、邮编、电话）
 */
public class ContactInfo {
	private String name;
	private String address;
	private String postcode;
	private String phone;

	public ContactInfo(String name, String address, String postcode, String phone) {
		this.name = name;
		this.address = address;
		this.postcode = postcode;
		this.phone = phone;
	}

	public String getName() { return name; }
	public String getUsername() { return name; }
	public String getAddress() { return address; }
	public String getPostcode() { return postcode; }
	public String getPhone() { return phone; }
}
