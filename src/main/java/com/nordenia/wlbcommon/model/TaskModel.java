/*
 * Serializable task record with every field kept as a string, including flags and counts such as
 * isover, hasschedule and replaycount.
 */
package com.nordenia.wlbcommon.model;

import java.io.Serializable;

/**
 * 任务
 */
public class TaskModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String rec;
	public String title;
	public String content;
	// 0 未完成, 1 已完成, 2 已关闭
	public String isover;
	// 创建人
	public String operatorname;
	// 执行人
	public String executorcode;
	public String executorname;
	// 负责人
	public String leadername;
	// 是否已放入日程: "1" 是
	public String hasschedule;
	// "important" 重要
	public String prioritytype;
	// 来源, 如"手机"
	public String taskfrom;
	public String createtime;
	public String modifytime;
	public String starttime;
	public String endtime;
	public String remindtype;
	public String replaycount;
	// 图片所在的服务器目录和文件名(以逗号分隔)
	public String picpath;
	public String picname;
	public String iscmsend;
	// 创建人的头像
	public String userpicpath;
	public String userpicname;
	public String sourceid;
	// 是否有附件
	public String baffix;
}
