/*
 * Serializable notice record passed between screens as an intent extra; NoticeDetail reads its
 * title, author, dateformat, context and authorpicurl, plus the image directory and the
 * comma-separated image names.
 */
package com.nordenia.wlbcommon.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 动态(公告)
 */
public class NoticeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String rec;
	public String sourceid;
	public String title;
	public String author;
	public String authorid;
	public String authorpicurl;
	// 来源, 如"电脑"
	public String noticefrom;
	public long createtime;
	// 显示的来源和时间
	public String dateformat;
	public String context;
	public int replaycount;
	public String noticerid;
	public String noticername;
	public Date ordertime;
	// 公告类型, 0 表示类型已不存在
	public int announcementid;
	public String prioritytype;
	public boolean haspicture;
	public String imagepath;
	public String imagename;
}
