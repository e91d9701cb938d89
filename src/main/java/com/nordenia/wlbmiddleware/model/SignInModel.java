/*
 * Plain data holder for one sign-in; ctypeid starts as an empty string rather than null.
 */
package com.nordenia.wlbmiddleware.model;

/**
 * 一次签到: 地址, 百度坐标(经度 baidux, 纬度 baiduy)和所选客户分类
 */
public class SignInModel {

	public String address;
	public String baidux;
	public String baiduy;
	private String ctypeid = "";

	public String getCtypeid() {
		return ctypeid;
	}

	public void setCtypeid(String ctypeid) {
		this.ctypeid = ctypeid;
	}
}
