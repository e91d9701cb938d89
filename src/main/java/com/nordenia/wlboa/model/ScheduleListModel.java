package com.nordenia.wlboa.model;

import java.io.Serializable;

public class ScheduleListModel implements Serializable {

	private static final long serialVersionUID = -8231957737980964936L;

	// 标题
	public String title;
	// 内容
	public String content;

	// 时间
	public String modifytime;

	public int pic;

	public String sourceid;

	public String id;
	public String idtag;

	public interface TAG {
		String TITLE = "title";
		String CONTENT = "content";
		String MODIFYTIME = "modifytime";
		String PIC = "pic";
		String SOURCEID = "sourceid";
		String ID = "id";
		String IDTAG = "idtag";
	}
}
