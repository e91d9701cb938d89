package com.nordenia.wlboa.taskmanage;

import android.content.Intent;

import com.nordenia.wlboa.R;
import com.nordenia.wlboa.common.MessageListActivity;
import com.nordenia.wlboa.model.NotReadMessageModel;

import org.json.JSONObject;

/**
 * 未读的任务消息, 点击打开任务详情
 */
public class TaskMsgList extends MessageListActivity {

	@Override
	protected String funcType() {
		return "GetTaskMsgList";
	}

	@Override
	protected int titleId() {
		return R.string.taskmessage;
	}

	@Override
	protected int goneId() {
		return R.string.task_msg_notexsit;
	}

	@Override
	protected int noAuthorityId() {
		return R.string.task_msg_notopenauthority;
	}

	@Override
	protected void setRecord(NotReadMessageModel message, JSONObject record) {
		message.task = TaskListShowFragment.toTask(record);
	}

	@Override
	protected Intent open(NotReadMessageModel message) {
		return new Intent(mContext, TaskDetailActivity.class).putExtra("data", message.task);
	}
}
