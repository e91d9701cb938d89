package com.nordenia.wlboa.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.util.ImageTools;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.NotReadMessageAdapter;
import com.nordenia.wlboa.model.NotReadMessageModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未读消息列表(任务, 活动): 点击打开消息所指的记录; 记录已不存在或无权查看时提示并移除该消息
 */
public abstract class MessageListActivity extends ActivitySupportParent implements AdapterView.OnItemClickListener {

	private final ArrayList<NotReadMessageModel> list = new ArrayList<NotReadMessageModel>();
	// 无权查看所指记录的消息
	private final Set<Integer> noAuthority = new HashSet<Integer>();
	private NotReadMessageAdapter adapter;

	/** 取消息的功能 */
	protected abstract String funcType();

	/** 界面标题 */
	protected abstract int titleId();

	/** 记录已不存在的提示 */
	protected abstract int goneId();

	/** 无权查看的提示 */
	protected abstract int noAuthorityId();

	/** 把服务器返回的记录放入消息; 记录已不存在时不调用 */
	protected abstract void setRecord(NotReadMessageModel message, JSONObject record);

	/** 打开消息所指记录的界面 */
	protected abstract Intent open(NotReadMessageModel message);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning);
		getActionBar().setTitle(titleId());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		ListView listview = (ListView) findViewById(R.id.listview);
		adapter = new NotReadMessageAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		HttpUtils.httpGetArray(mContext, new String[] { "FuncType" }, new String[] { funcType() }, -1,
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {
					@Override
					public void doHttpSucess(JSONArray result) {
						list.clear();
						for (int i = 0; i < result.length(); i++) {
							list.add(toMessage(result.optJSONObject(i)));
						}
						adapter.notifyDataSetChanged();
					}
				}, null, new HttpAsyncTaskBase.OnHttpErroListener() {
					@Override
					public void doHttpError() {
						ToastUtil.showMessage(mContext, R.string.connect_error);
					}
				}, false);
	}

	private NotReadMessageModel toMessage(JSONObject row) {
		NotReadMessageModel message = new NotReadMessageModel();
		message.rec = row.optInt(NotReadMessageModel.TAG.REC);
		message.title = row.optString("msgtitle");
		message.content = row.optString("msgcontent");
		message.userpicurl = "";
		if (!row.optString("senderpicpath").equals("") && !row.optString("senderpicname").equals("")) {
			try {
				message.userpicurl = ImageTools.getServerImageUrl(row.optString("senderpicpath")
						+ URLEncoder.encode(row.optString("senderpicname"), "UTF-8"), mContext);
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		if (!row.optBoolean("hasauthority")) {
			noAuthority.add(message.rec);
		}
		if (row.optJSONObject("record") != null) {
			setRecord(message, row.optJSONObject("record"));
		}
		return message;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NotReadMessageModel message = list.get(position);
		if (message.task == null && message.activitybusiness == null) {
			ToastUtil.showMessage(mContext, goneId());
		} else if (noAuthority.contains(message.rec)) {
			ToastUtil.showMessage(mContext, noAuthorityId());
		} else {
			startActivity(open(message));
		}
		adapter.remove(position);
	}
}
