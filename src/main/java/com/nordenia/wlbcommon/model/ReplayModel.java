/*
 * Serializable reply record built by ReplyActivity.toReply and shown by ReplyAdapter; authorpicurl
 * holds either a full image URL or an empty string.
 */
package com.nordenia.wlbcommon.model;

import java.io.Serializable;

/**
 * 一条回复
 */
public class ReplayModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String author;
	// 回复人的ID
	public String authorid;
	public String context;
	public String date;
	public boolean haspicture;
	public String picpath;
	public String picname;
	public String authorpicurl;
	public String sourceid;
}
