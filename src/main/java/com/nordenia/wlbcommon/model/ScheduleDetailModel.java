/*
 * Serializable schedule detail record whose times, repeat settings and remind settings are all
 * kept as plain strings, with no parsing or checks.
 */
package com.nordenia.wlbcommon.model;

import java.io.Serializable;

/**
 * 日程详情
 */
public class ScheduleDetailModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String rec;
	public String title;
	public String content;
	public String starttime;
	public String endtime;
	public String createtime;
	public String repeattype;
	public String repeatenddate;
	public String remindtype;
	public String sourceid;
}
