/*
 * Serializable holder for one member's profile values. ResearchResultHandler reads its error
 * count, name, birth date, gender, marriage, vehicle, job and interest getters to prefill the
 * survey form once the profile has loaded.
 */
package com.velteto.ui.join;

import java.io.Serializable;

public class MemberInfo implements Serializable {
	/**
	 * ResearchResultHandler shows the member tip view when this is zero and hides it for any other
	 * value.
	 */
	private int errorCount;
	
	private String userId;
	private String name;
	/**
	 * Prefill checks the male option for 1 and the female option for 2; any other value leaves the
	 * radio group unchanged.
	 */
	private int gender;
	/**
	 * If year, month or day is zero, the prefill skips the whole birth date.
	 */
	private int year;
	private int month;
	private int day;
	private String phone;
	private String address;
	/**
	 * 1 checks the married option and 2 the unmarried one; vehicle uses the same 1 and 2 pattern
	 * for yes and no.
	 */
	private int marry;
	private int vehicle;
	private int status;
	/**
	 * Used as a spinner position; the prefill ignores values below zero or not less than the
	 * number of job options.
	 */
	private int job;
	/**
	 * Comma-separated one-based interest numbers, e.g. "2,5," marks the second and fifth interest
	 * options.
	 */
	private String interest;
	public String getName() {
		return name;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getGender() {
		return gender;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getYear() {
		return year;
	}
	public void setMonth(int month) {
		this.month = month;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getMonth() {
		return month;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getDay() {
		return day;
	}
	public void setMarry(int marry) {
		this.marry = marry;
	}
	public void setInterest(String interest) {
		this.interest = interest;
	}
	public int getMarry() {
		return marry;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getVehicle() {
		return vehicle;
	}
	public void setVehicle(int vehicle) {
		this.vehicle = vehicle;
	}
	public int getJob() {
		return job;
	}
	public void setJob(int job) {
		this.job = job;
	}
	public String getInterest() {
		return interest;
	}
	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}
	public int getErrorCount() {
		return errorCount;
	}	
}
