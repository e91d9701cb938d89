/*
 * Plain data holder for one contact: each field is a String with a getter and a setter, and there
 * is no validation or derived state. The only logic lives in the callers. The two comparators sort
 * by py or dpy. The adapters group rows by fullname or dfullname. ContactsEdit receives an
 * instance as a Serializable Intent extra and builds the photo URL from picpath and picname.
 */
package com.nordenia.wlbcommon.model;

import java.io.Serializable;

/**
 * Serializable contact record that holds only Strings: the one the contacts lists, their adapters,
 * ContactsEdit and both pinyin comparators use.
 */
public class LoginUserInfo implements Serializable{
	/**
	 * Fixed stream id, so an instance can still be deserialized from the "userinfo" extra after
	 * fields are edited; changing this value makes deserializing older streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4856001144262777793L;
	
	private String rec;
	private String usercode;
	private String fullname;
	/**
	 * Grouping key for DepartmentAdapter, which builds its section header from this value.
	 */
	private String dfullname;
	private String comment;
	private String dtypeid;
	private String tel;
	private String email;
	/**
	 * ContactsEdit appends the URL-encoded picname to picpath to form the image path, so picpath
	 * must end where the file name begins.
	 */
	private String picname;
	private String picpath;
	/**
	 * Sort key read by PinyinComparator; dpy below plays the same role for DPinyinComparator.
	 */
	private String py;
	private String dpy;
	
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public LoginUserInfo(){}
	
	/**
	 * Arguments are assigned in field order; all twelve are Strings, so the compiler cannot catch
	 * two swapped values.
	 */
	public LoginUserInfo(String rec, String usercode, String fullname, String dfullname, String comment, String dtypeid, String tel, String email, String picname, String picpath, String py, String dpy) {
		this.rec = rec;
		this.usercode = usercode;
		this.fullname = fullname;
		this.dfullname = dfullname;
		this.comment = comment;
		this.dtypeid = dtypeid;
		this.tel = tel;
		this.email = email;
		this.picname = picname;
		this.picpath = picpath;
		this.py = py;
		this.dpy = dpy;
	}

	public String getRec() {
		return rec;
	}

	public void setRec(String rec) {
		this.rec = rec;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getDfullname() {
		return dfullname;
	}

	public void setDfullname(String dfullname) {
		this.dfullname = dfullname;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDtypeid() {
		return dtypeid;
	}

	public void setDtypeid(String dtypeid) {
		this.dtypeid = dtypeid;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPicname() {
		return picname;
	}

	public void setPicname(String picname) {
		this.picname = picname;
	}

	public String getPicpath() {
		return picpath;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public String getDpy() {
		return dpy;
	}

	public void setDpy(String dpy) {
		this.dpy = dpy;
	}
}
