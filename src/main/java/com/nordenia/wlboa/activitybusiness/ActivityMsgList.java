package com.nordenia.wlboa.activitybusiness;

import android.content.Intent;

import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.util.ImageTools;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.common.MessageListActivity;
import com.nordenia.wlboa.model.ActivityBusinessListModel;
import com.nordenia.wlboa.model.NotReadMessageModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONObject;

/**
 * 未读的活动消息, 点击打开活动详情
 */
public class ActivityMsgList extends MessageListActivity {

	@Override
	protected String funcType() {
		return "GetActivityMsgList";
	}

	@Override
	protected int titleId() {
		return R.string.activitymessage;
	}

	@Override
	protected int goneId() {
		return R.string.activity_msg_notexsit;
	}

	@Override
	protected int noAuthorityId() {
		return R.string.activity_msg_notopenauthority;
	}

	@Override
	protected void setRecord(NotReadMessageModel message, JSONObject record) {
		ActivityBusinessListModel model = new ActivityBusinessListModel();
		model.rec = record.optString("rec");
		model.operatorid = record.optString("operatorid");
		model.operatorname = record.optString("operatorname");
		model.content = record.optString("content");
		model.activitytype = record.optInt("activitytype");
		model.activitytypename = record.optString("activitytypename");
		model.ordertime = record.optString("ordertime");
		model.replaycount = record.optInt("replaycount");
		model.activityfrom = CommonUtil.DateTimeToNoticeString(record.optString("activityfrom"),
				new Date(record.optLong("createtime")));
		model.agree = record.optString("agree");
		model.auditor = record.optString("auditor");
		model.unagree = record.optString("unagree");
		model.unagreename = record.optString("unagreename");
		model.state = record.optInt("state");
		model.isover = record.optInt("isover");
		model.ismyaudit = record.optBoolean("ismyaudit");
		model.authorpicurl = "";
		if (!record.optString("userpicpath").equals("") && !record.optString("userpicname").equals("")) {
			try {
				model.authorpicurl = ImageTools.getServerImageUrl(record.optString("userpicpath")
						+ URLEncoder.encode(record.optString("userpicname"), "UTF-8"), mContext);
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		model.imagepath = record.optString("picpath");
		model.imagename = record.optString("picname");
		message.activitybusiness = model;
	}

	@Override
	protected Intent open(NotReadMessageModel message) {
		return new Intent(mContext, ActivityBusinessDetail.class).putExtra("detail", message.activitybusiness);
	}
}
