/*
 * Plain holder for a contact's name, phone number and call-count label such as "1000+". The
 * category fragments fill it, and ServiceAdapter.bindView reads it.
 */
package com.velteto.life.adapter;

public class ServiceItem {
	private String name;
	private String phone;
	private String count;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	
}
