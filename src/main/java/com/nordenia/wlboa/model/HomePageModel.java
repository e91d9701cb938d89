package com.nordenia.wlboa.model;

import java.io.Serializable;

public class HomePageModel implements Serializable {

	private static final long serialVersionUID = -8211587686961685023L;

	// 标题
	public String title;
	// 内容
	public String content;

	// 时间
	public String time;

	public String count;
	// 图片
	public int pic;

	public String typename;

	public interface TAG {
		String TITLE = "title";
		String CONTENT = "content";
		String TIME = "time";
		String COUNT = "count";
		String PIC = "pic";
		String TYPENAME = "typename";
	}
}
