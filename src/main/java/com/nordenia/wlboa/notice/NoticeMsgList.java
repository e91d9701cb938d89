package com.nordenia.wlboa.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbcommon.model.NoticeDetailLimit;
import com.nordenia.wlbcommon.model.NoticeModel;
import com.nordenia.wlbcommon.oa.NoticeDetail;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.util.ImageTools;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.NotReadMessageAdapter;
import com.nordenia.wlboa.model.NotReadMessageModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeMsgList extends ActivitySupportParent implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView listview;

	private NotReadMessageAdapter mAdapter;
	private List<NotReadMessageModel> list = new ArrayList<NotReadMessageModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning);
		getActionBar().setTitle(R.string.noticemessage);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		listview = (ListView) this.findViewById(R.id.listview);
		listview.setOnItemClickListener(this);
		initCreate();
	}

	private void initCreate() {
		getNoticeDetailLimit();
		getListData();
		initAdapter();
	}

	NoticeDetailLimit noticeLimit = new NoticeDetailLimit();

	private void getNoticeDetailLimit() {
		noticeLimit.setAdd(this.getHasLimit(WlbMiddlewareApplication.getInstance().getString(
				R.string.notice_permission_allowadd)));
		noticeLimit.setModify(this.getHasLimit(WlbMiddlewareApplication.getInstance().getString(
				R.string.notice_permission_allowmodify)));
		noticeLimit.setReply(this.getHasLimit(WlbMiddlewareApplication.getInstance().getString(
				R.string.notice_permission_allowreply)));
		noticeLimit.setView(this.getHasLimit(WlbMiddlewareApplication.getInstance().getString(
				R.string.notice_permission_allowview)));
	}

	private void setListData(JSONArray result) {
		for (int i = 0; i < result.length(); i++) {
			try {
				JSONObject jsonObject = result.getJSONObject(i);
				NotReadMessageModel notReadMessageModel = new NotReadMessageModel();
				NoticeModel item = new NoticeModel();
				item.rec = jsonObject.getString("rec");
				item.sourceid = jsonObject.getString("sourceid");
				item.title = jsonObject.getString("title");
				item.author = jsonObject.getString("efullname");
				item.noticefrom = jsonObject.getString("noticefrom");
				item.createtime = jsonObject.getLong("time");
				item.dateformat = CommonUtil.DateTimeToNoticeString(item.noticefrom, new Date(item.createtime));
				item.context = jsonObject.getString("comment");
				item.replaycount = jsonObject.getInt("replaycount");
				item.authorid = jsonObject.getString("operatorid");
				item.noticerid = jsonObject.getString("noticerid");
				item.noticername = jsonObject.getString("noticername");
				item.ordertime = new Date(jsonObject.getLong("ordertime"));
				item.announcementid = jsonObject.getInt("announcementtype");
				item.prioritytype = jsonObject.getString("prioritytype");
				// 获取头像
				String userpicpath = jsonObject.getString("userpicpath");
				String userpicname = jsonObject.getString("userpicname");
				if (userpicpath.equals("") || userpicname.equals("")) {
					item.authorpicurl = "";
				} else {
					item.authorpicurl = ImageTools.getServerImageUrl(
							userpicpath + URLEncoder.encode(userpicname, "UTF-8"), mContext);
				}
				item.haspicture = jsonObject.getBoolean("haspicture");
				item.imagepath = jsonObject.getString("picpath");
				item.imagename = jsonObject.getString("picname");

				notReadMessageModel.title = jsonObject.getString("msgtitle");
				notReadMessageModel.content = jsonObject.getString("msgcontent");
				// 消息发送人头像
				userpicpath = jsonObject.getString("senderpicpath");
				userpicname = jsonObject.getString("senderpicname");
				if (userpicpath.equals("") || userpicname.equals("")) {
					notReadMessageModel.userpicurl = "";
				} else {
					notReadMessageModel.userpicurl = ImageTools.getServerImageUrl(
							userpicpath + URLEncoder.encode(userpicname, "UTF-8"), mContext);
				}
				notReadMessageModel.rec = jsonObject.getInt(NotReadMessageModel.TAG.REC);
				notReadMessageModel.notice = item;
				list.add(notReadMessageModel);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	protected void getListData() {
		String[] keys = { "FuncType" };
		String[] vals = { "GetNoticeMsgList" };

		HttpUtils.httpGetArray(mContext, keys, vals, -1, new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {

			@Override
			public void doHttpSucess(JSONArray result) {
				list.clear();
				setListData(result);
				mAdapter.notifyDataSetChanged();
			}
		}, null, new HttpAsyncTaskBase.OnHttpErroListener() {

			@Override
			public void doHttpError() {
				ToastUtil.showMessage(mContext, R.string.connect_error);
			}
		}, false);
	}

	private void initAdapter() {
		if (mAdapter == null) {
			mAdapter = new NotReadMessageAdapter(this, (ArrayList<NotReadMessageModel>) list);
			listview.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!noticeLimit.hasView()) {
			ToastUtil.showMessage(mContext, R.string.notice_msg_notallowview);
			list.remove(position);
			mAdapter.notifyDataSetChanged();
			return;
		}
		NotReadMessageModel item = list.get(position);

		if (item.rec > 0) {
			NoticeModel noticeModel = item.notice;
			if (noticeModel.announcementid > 0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("detail", noticeModel);
				bundle.putSerializable("noticeLimit", noticeLimit);
				intent.putExtras(bundle);
				intent.setClass(mContext, NoticeDetail.class);
				startActivityForResult(intent, 33);
			} else {
				ToastUtil.showMessage(mContext, R.string.notice_msg_announcementnotexsit);
				list.remove(position);
				mAdapter.notifyDataSetChanged();
				return;
			}
			removeSameItem(item.rec);
		} else {
			ToastUtil.showMessage(mContext, R.string.notice_msg_notexsit);
			list.remove(position);
			mAdapter.notifyDataSetChanged();
			return;
		}
	}

	private void removeSameItem(int rec) {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).rec == rec) {
				list.remove(i);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (33 == requestCode) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "NoticeMsgListp");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "NoticeMsgListp");
	}
}
