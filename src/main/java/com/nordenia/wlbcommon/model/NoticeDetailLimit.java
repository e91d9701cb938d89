/*
 * Serializable holder of the current user's four permission flags for a notice; each flag has a
 * setter, but only the view flag can be read back, through hasView.
 */
package com.nordenia.wlbcommon.model;

import java.io.Serializable;

/**
 * 当前用户对动态的权限: 新增, 修改, 回复, 查看
 */
public class NoticeDetailLimit implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean add;
	private boolean modify;
	private boolean reply;
	private boolean view;

	public void setAdd(boolean add) {
		this.add = add;
	}

	public void setModify(boolean modify) {
		this.modify = modify;
	}

	public void setReply(boolean reply) {
		this.reply = reply;
	}

	public void setView(boolean view) {
		this.view = view;
	}

	public boolean hasView() {
		return view;
	}
}
