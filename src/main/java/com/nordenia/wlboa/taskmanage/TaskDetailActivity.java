/*
 * Shows one task received in the launching intent under "data" and lets the signed-in user act on
 * it. In onCreate the login name is compared with the task's operator and leader names, and those
 * two flags plus the isover state decide which action views are visible. Replies are fetched from
 * the server a page at a time into replyList, which backs the reply list adapter. Each action
 * stores its name in the operation field before dealwithOperation sends it, and the success
 * handler reads the same field. Successful actions also update the local t_app_task row, and
 * shouldRefreshList makes back navigation return a result to the task list.
 */
package com.nordenia.wlboa.taskmanage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbcommon.adapter.LoadImageAdapter;
import com.nordenia.wlbcommon.adapter.ReplyAdapter;
import com.nordenia.wlbcommon.model.ReplayModel;
import com.nordenia.wlbcommon.model.TaskModel;
import com.nordenia.wlbcommon.oa.ImageBrowseActivity;
import com.nordenia.wlbcommon.oa.ReplyActivity;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.util.ImageTools;
import com.nordenia.wlbmiddleware.util.SharePreferenceUtil;
import com.nordenia.wlbmiddleware.xlistview.IXListViewLoadMore;
import com.nordenia.wlbmiddleware.xlistview.XListView;
import com.nordenia.wlboa.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the action views and as the item listener for the task image
 * grid.
 */
public class TaskDetailActivity extends ActivitySupportParent implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Starts as the intent's task; mapRow in getTaskModelFromDB also reassigns it.
	 */
	private TaskModel taskModel;
	private TextView tv_context;
	private TextView tv_executor;
	private TextView tv_leader;
	private TextView tv_starttime;
	private TextView tv_endtime;
	private TextView tv_remindtype;
	private TextView tv_fromanddate;
	private TextView tv_operator;
	private ImageView iv_operator;

	private TextView tv_hasattachment;
	private TextView tv_reply;
	private TextView tv_edit;
	private TextView tv_delete;
	private TextView tv_over;
	private TextView tv_hasschedule;
	private TextView tv_restart;
	/**
	 * Task key, sent to the server as taskrec and used in every where rec= clause below.
	 */
	private String rec = "";
	/**
	 * Set by the click handlers before dealwithOperation, then read by preparJson, by the success
	 * handler and by backToTaskList.
	 */
	private String operation = "";
	/**
	 * Incremented by addReply; dealWithReplyView displays it and writes it to
	 * t_app_task.replaycount.
	 */
	private int replycount = 0;
	/**
	 * An offset, not a page number: onLoadMore sets it to the adapter's row count, so after 10
	 * replies the next request sends pageindex=10.
	 */
	private int pageindex = 0;
	private List<ReplayModel> replyList = new ArrayList<ReplayModel>();
	private TextView tv_replycount;
	private ReplyAdapter replyAdapter;
	private XListView xlv_replylist;
	private LinearLayout ll_loading;
	private TextView tv_reloading;
	private SharePreferenceUtil util;
	/**
	 * showDialog tells the three-entry array apart from the two-entry ones by its length, so index
	 * 1 means picture viewing only here.
	 */
	private String[] infodialog = { "回复", "查看图片", "取消" };
	private String[] infodialog2 = { "回复", "取消" };
	private String[] infodialog3 = { "查看图片", "取消" };
	/**
	 * Set after a successful operation or a returned reply; back and up then hand the changes to
	 * the task list.
	 */
	boolean shouldRefreshList = false;
	private TextView tv_noreply;
	/**
	 * True only while the first reply page is loading; complete and restart are refused while it
	 * is set.
	 */
	boolean isLoading = false;
	boolean isOperator = false;
	boolean isLeader = false;
	boolean remind = false;
	/**
	 * Becomes "1" after a successful complete and "0" after a restart; reply clicks treat "1" and
	 * "2" as a closed task.
	 */
	private String isover = "0";
	private String sourceid = "0";
	private GridView gv_photos;
	/**
	 * editTask sends this instead of taskModel when it is non-null.
	 */
	private TaskModel modelFromAddOrEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taskdetail);
		getActionBar().setTitle("任务详情");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		util = new SharePreferenceUtil(mContext,
				WlbMiddlewareApplication.SAVE_FILENAME);
		String loginName = util.getLoginName();
		// getExtras() can return null, and the resulting exception is caught, so a missing bundle
		// means not remind mode.
		try {
			remind = getIntent().getExtras().getBoolean("remind");
		} catch (Exception e) {
			remind = false;
		}

		// The task extra is required, since its operatorname, leadername and replaycount are
		// dereferenced below; both flags may become true.
		taskModel = (TaskModel) getIntent().getSerializableExtra("data");
		if (taskModel.operatorname.equals(loginName)) {
			isOperator = true;
		}

		if (taskModel.leadername.equals(loginName)) {
			isLeader = true;
		}
		rec = taskModel.rec;
		sourceid = taskModel.sourceid;
		// The role flags must already be set, because initWidget calls dealWithIsoverDisply, which
		// reads them.
		initWidget();
		initGridView();
		// replaycount is a numeric string; a non-numeric value throws NumberFormatException here.
		replycount = Integer.parseInt(taskModel.replaycount);
		dealWithReplyView(replycount);
		// No request is made for a task that has no replies; the no-reply text is already shown.
		if (replycount > 0) {
			getReplyListData();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// backToTaskList sets the result and finishes; super still runs afterwards.
			if (shouldRefreshList) {
				backToTaskList();
			}

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A finished task swaps the whole button row for the single restart view.
	 */
	private void showRestart() {
		tv_restart.setVisibility(View.VISIBLE);
		findViewById(R.id.ll_buttons).setVisibility(View.GONE);
	}

	/**
	 * A leader who is not the operator may only complete the task.
	 */
	private void showLeaderView() {
		tv_hasschedule.setVisibility(View.GONE);
		tv_over.setVisibility(View.VISIBLE);
		tv_edit.setVisibility(View.GONE);
		tv_delete.setVisibility(View.GONE);
	}

	private void showButtons() {
		tv_restart.setVisibility(View.GONE);
		findViewById(R.id.ll_buttons).setVisibility(View.VISIBLE);
	}

	/**
	 * Counts of zero or less show the no-reply text and hide the list and loading panel. Otherwise
	 * the count is displayed, the list height is recomputed and the count is persisted.
	 */
	private void dealWithReplyView(int count) {
		if (count <= 0) {

			ll_loading.setVisibility(View.GONE);
			xlv_replylist.setVisibility(View.GONE);
			tv_noreply.setVisibility(View.VISIBLE);
		} else {
			tv_replycount.setText(count + "");
			xlv_replylist.setVisibility(View.VISIBLE);
			tv_noreply.setVisibility(View.GONE);

			xlv_replylist.loadComplete(count,
					Integer.parseInt(WlbMiddlewareApplication.PAGESIZE));
			// The list height is set from its rows, so it has to be recomputed after every change
			// to the rows.
			CommonUtil.setListViewHeightBasedOnChildren(xlv_replylist);
			// Writes the replycount field, not the count argument; every caller passes replycount.
			setReplyCount(rec, replycount);
		}

	}

	private void setReplyListView() {
		xlv_replylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int location, long id) {
				// Position 0 is not a reply, so position 1 maps to replyList[0].
				final ReplayModel item = replyList.get(location - 1);
				// Replying is offered only on an open task outside remind mode. On a closed task
				// or in remind mode, a reply without a picture opens no dialog.
				if (!"1".equals(isover) && !"2".equals(isover)
						&& !getIntent().getBooleanExtra("remind", false)) {
					if (item.haspicture) {
						showDialog(item, infodialog, false);
					} else {
						showDialog(item, infodialog2, false);
					}
				} else {
					if (item.haspicture) {
						showDialog(item, infodialog3, true);
					}
				}
			}
		});

		// Pull-to-refresh is off; scrolling to the end requests the rows after those already
		// shown.
		xlv_replylist.disablePullRefreash();
		xlv_replylist.setPullLoadEnable(new IXListViewLoadMore() {
			@Override
			public void onLoadMore() {
				pageindex = replyAdapter.getCount();
				getReplyListData();
			}
		});
	}

	/**
	 * Used for isover 1 and 2. The operator or leader gets restart; anyone else gets an invisible
	 * button row that still keeps its space.
	 */
	private void taskisoverAndIsOperatorAndLeader() {
		if (isOperator || isLeader) {
			showRestart();
		} else if (isOperator || isLeader) {
			// 不控制
		} else {
			findViewById(R.id.ll_buttons).setVisibility(View.INVISIBLE);
		}
	}

	private void dealWithIsoverDisply() {
		// Parsed from the model, not from the isover field. Values other than 0, 1 and 2 leave the
		// layout as inflated.
		int taskisover = Integer.parseInt(taskModel.isover);
		switch (taskisover) {
		case 0:

			// An operator gets the full button row whether or not they are also the leader. A user
			// who is neither gets every action view hidden.
			if (isOperator || (isOperator && isLeader)) {
				showButtons();
			} else if (isLeader && !isOperator) {
				showLeaderView();
			} else if (isOperator || isLeader) {
				// 按钮不显示
			} else {
				tv_restart.setVisibility(View.GONE);
				tv_hasschedule.setVisibility(View.GONE);
				tv_over.setVisibility(View.GONE);
				tv_edit.setVisibility(View.GONE);
				tv_delete.setVisibility(View.GONE);
			}
			break;

		case 1:
			taskisoverAndIsOperatorAndLeader();
			break;
		case 2:
			taskisoverAndIsOperatorAndLeader();
			break;
		default:
			break;
		}

	}

	private void initWidget() {
		iv_operator = (ImageView) findViewById(R.id.iv_operator);
		tv_restart = (TextView) findViewById(R.id.tv_restart);
		tv_hasschedule = (TextView) findViewById(R.id.tv_hasschedule);
		tv_over = (TextView) findViewById(R.id.tv_over);
		tv_edit = (TextView) findViewById(R.id.tv_edit);
		tv_reply = (TextView) findViewById(R.id.tv_reply);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		tv_operator = (TextView) findViewById(R.id.tv_operator);
		tv_context = (TextView) findViewById(R.id.tv_content);
		tv_executor = (TextView) findViewById(R.id.tv_executor);
		tv_leader = (TextView) findViewById(R.id.tv_leader);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_remindtype = (TextView) findViewById(R.id.tv_remindtype);
		tv_fromanddate = (TextView) findViewById(R.id.tv_fromanddate);
		tv_replycount = (TextView) findViewById(R.id.tv_replycount);
		tv_hasattachment = (TextView) findViewById(R.id.tv_hasattachment);
		gv_photos = (GridView) findViewById(R.id.gv_photos);
		tv_noreply = (TextView) findViewById(R.id.tv_noreply);
		tv_reloading = (TextView) findViewById(R.id.tv_reloading);
		ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
		xlv_replylist = (XListView) findViewById(R.id.xlv_replylist);
		// Must run after every view above is looked up, because it toggles their visibility.
		dealWithIsoverDisply();
		replyAdapter = new ReplyAdapter(this, replyList);
		xlv_replylist.setAdapter(replyAdapter);
		setReplyListView();
		// In remind mode no listener is registered, including the reload view, and the action
		// views are disabled.
		if (!getIntent().getBooleanExtra("remind", false)) {
			setListener();
		} else {
			tv_hasschedule.setEnabled(false);
			tv_over.setEnabled(false);
			tv_edit.setEnabled(false);
			tv_reply.setEnabled(false);
			tv_delete.setEnabled(false);
			tv_restart.setEnabled(false);
		}
		initContent(taskModel);

	}

	private void setListener() {
		tv_hasschedule.setOnClickListener(this);
		tv_over.setOnClickListener(this);
		tv_edit.setOnClickListener(this);
		tv_reply.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		tv_restart.setOnClickListener(this);
		tv_reloading.setOnClickListener(this);
	}

	/**
	 * 获取图片完整路径
	 */
	public static ArrayList<String> getImagePaths(Context context, String name) {
		// Each comma-separated name is prefixed with the photo directory path, so "a.jpg,b.jpg"
		// yields two full paths.
		ArrayList<String> paths = new ArrayList<String>();
		String[] item = name.split(",");

		String path = ImageTools.getPhotoPath(context);
		for (int i = 0; i < item.length; i++) {
			paths.add(path + item[i]);
		}
		return paths;
	}

	@SuppressWarnings("unchecked")
	private void initGridView() {
		// An empty picname hides the grid. Otherwise the adapter gets the path and the
		// comma-separated names, the grid height is fitted, and taps go to onItemClick.
		if (taskModel.picname.equals("")) {
			gv_photos.setVisibility(View.GONE);
		} else {
			gv_photos.setVisibility(View.VISIBLE);
			gv_photos.setOnItemClickListener(this);
			LoadImageAdapter imageAdapter = new LoadImageAdapter(mContext,
					taskModel.picpath, taskModel.picname);
			gv_photos.setAdapter(imageAdapter);
			CommonUtil.setGridViewHeightBasedOnChildren(gv_photos);
		}
	}

	private void initContent(TaskModel model) {
		// Copies the task state into the field that reply clicks and operations read.
		isover = model.isover;
		CommonUtil.loadOperatorImage(mContext, iv_operator, model.userpicpath,
				model.userpicname);
		tv_operator.setText(model.operatorname);
		tv_context.setText(model.content);
		tv_executor.setText(model.executorname);
		tv_leader.setText(model.leadername);
		tv_starttime.setText(model.starttime);
		tv_endtime.setText(model.endtime);
		tv_fromanddate.setText(CommonUtil.DateTimeToTaskString(model.taskfrom,
				model.modifytime));
		tv_remindtype.setText(getRemindtypeName(model.remindtype));
		tv_replycount.setText(model.replaycount);
		if (CommonUtil.shouldShowAttachmentIcon(model.baffix, model.taskfrom)) {
			tv_hasattachment.setVisibility(View.VISIBLE);
		} else {
			tv_hasattachment.setVisibility(View.GONE);
		}

		// INVISIBLE rather than GONE keeps the marker's space in the layout.
		if (model.prioritytype.equals("important")) {
			findViewById(R.id.iv_important).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.iv_important).setVisibility(View.INVISIBLE);
		}
		// Only the operator sees the schedule state, and it is read from the local t_app_task row
		// rather than from the model.
		if (isOperator) {
			setScheduleIcon(getHasshedule(rec));

		}

	}

	private void setScheduleIcon(String hasschedule) {
		Drawable drawableTop;
		// "1" means already scheduled: the checked icon is shown and clicks are turned off,
		// matching putintoSchedule. Any other value leaves the view clickable.
		if (hasschedule.equals("1")) {
			drawableTop = getResources().getDrawable(
					R.drawable.oa_icon_putintoschedule_true);
			tv_hasschedule.setClickable(false);
		} else {
			drawableTop = getResources().getDrawable(
					R.drawable.oa_icon_hasschedule);
		}
		tv_hasschedule
				.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop,
						null, null);
	}

	/**
	 * Replies to one reply by passing its authorid as "secoundReplay" and its sourceid. Request
	 * code 32 is the same as replyTask's, so onActivityResult handles both.
	 */
	public void toReply(ReplayModel item) {

		Intent intent = new Intent();
		intent.putExtra("rec", taskModel.rec);
		intent.putExtra("secoundReplay", item.authorid);
		intent.putExtra("funcType", "TaskReply");
		intent.putExtra("sourceid", item.sourceid);
		intent.setClass(mContext, ReplyActivity.class);
		startActivityForResult(intent, 32);
	}

	/**
	 * Maps the chosen index to an action. Index 2, and index 1 of the two-entry arrays, are "取消"
	 * and only dismiss.
	 */
	private void showDialog(final ReplayModel item, final String[] info,
			final boolean pictureOnly) {

		AlertDialog dlg = new AlertDialog.Builder(mContext)
				.setTitle(R.string.hint)
				.setItems(info, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int position) {
						switch (position) {
						case 0:
							// pictureOnly is the dialog flag: for infodialog3, index 0 is picture
							// viewing rather than reply.
							if (pictureOnly) {
								toImageBrowse(item);
							} else {
								toReply(item);
							}
							break;
						case 1:
							if (info.length == 3) {
								toImageBrowse(item);
							} else {
								dialog.dismiss();
							}
							break;
						default:
							dialog.dismiss();
							break;
						}
					}
				}).create();
		dlg.show();

	}

	public void toImageBrowse(ReplayModel item) {
		// The viewer gets the picture count from the comma-separated list, so "a,b,c" gives 3, and
		// opens at the first picture.
		int piclength = item.picname.split(",").length;
		Intent intent = new Intent();
		intent.putExtra("picpath", item.picpath);
		intent.putExtra("picname", item.picname);
		intent.putExtra("piclength", piclength);
		intent.putExtra("index", 0);
		intent.putExtra("module", "taskreply");
		intent.putExtra("id", item.id);
		intent.putExtra("sourceid", item.sourceid);
		intent.setClass(mContext, ImageBrowseActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * Appends each row in server order. A row that fails to parse is skipped and the rest are
	 * still added.
	 */
	private void setReplyList(JSONArray result) {
		for (int i = 0; i < result.length(); i++) {
			JSONObject jsonObject;
			try {
				jsonObject = result.getJSONObject(i);
				ReplayModel model = getReplyModel(jsonObject);
				// Any reply already listed with the same id, such as one prepended by addReply, is
				// dropped first so the fetched copy appears once, at the end.
				removeSameModel(model);
				replyList.add(model);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Maps one reply row. On a JSONException the fields set before the failure are kept and the
	 * partly filled model is still returned.
	 */
	private ReplayModel getReplyModel(JSONObject jsonObject) {
		ReplayModel model = new ReplayModel();
		try {
			// With a secondaryusername the author reads "username 回复 secondaryusername"; otherwise
			// it is just username.
			if (jsonObject.getString("secondaryusername").equals("")) {
				model.author = jsonObject.getString("username");
			} else {
				model.author = jsonObject.getString("username") + " 回复 "
						+ jsonObject.getString("secondaryusername");
			}
			model.authorid = jsonObject.getString("replayid");
			model.context = jsonObject.getString("content");
			// replaytime is read as epoch milliseconds.
			model.date = CommonUtil.DateTimeToNoticeString("", new Date(
					jsonObject.getLong("replaytime")));
			model.id = jsonObject.getString("rec");
			model.haspicture = jsonObject.getBoolean("haspicture");
			// Every parsed reply gets sourceid "0", whatever the task's sourceid is.
			model.sourceid = "0";
			model.picpath = jsonObject.has("picpath") ? jsonObject
					.getString("picpath") : "";
			model.picname = jsonObject.has("picname") ? jsonObject
					.getString("picname") : "";
			String userpicpath = jsonObject.getString("userpicpath");
			String userpicname = jsonObject.getString("userpicname");
			// An avatar URL is built only when both the path and the name are present, with the
			// name URL-encoded as UTF-8.
			if (userpicpath.equals("") || userpicname.equals("")) {
				model.authorpicurl = "";
			} else {
				model.authorpicurl = ImageTools.getServerImageUrl(userpicpath
						+ URLEncoder.encode(userpicname, "UTF-8"), mContext);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return model;
	}

	private void removeSameModel(ReplayModel reply) {
		// Removes every match.
		for (int i = 0; i < replyList.size(); i++) {
			if (reply.id.equals(replyList.get(i).id)) {
				// Decrementing after remove re-examines the slot the next element shifted into;
				// for ids [a,a,b], both a entries are removed.
				replyList.remove(i--);
			}
		}
	}

	private void getReplyListData() {
		// Only the first page (offset 0) shows the loading panel and sets isLoading. That flag
		// blocks complete and restart until replies arrive. It is cleared on error and on any
		// success, even one with no rows.
		if (pageindex == 0) {
			isLoading = true;
			ll_loading.setVisibility(View.VISIBLE);
		}
		HttpUtils.httpGetArray(mContext, new String[] { "FuncType" },
				new String[] { "GetTaskReplyList" }, -1,
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {
					@Override
					public void doHttpSucess(JSONArray result) {
						// Any response, even an empty one, hides the loading panel and the reload
						// view and clears isLoading.
						ll_loading.setVisibility(View.GONE);
						tv_reloading.setVisibility(View.GONE);
						xlv_replylist.hidePullLoad(result.length());
						isLoading = false;
						// An empty page leaves the list and adapter untouched.
						if (result.length() != 0) {
							setReplyList(result);
							replyAdapter.notifyDataSetChanged();
							CommonUtil.setListViewHeightBasedOnChildren(xlv_replylist);
						}

					}
				}, new HttpAsyncTaskBase.OnHttpProcessListener() {
					@Override
					public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
						// Paging and task keys are added to the GetTaskReplyList request.
						nameValuePairs.add(new BasicNameValuePair("pagesize",
								WlbMiddlewareApplication.PAGESIZE + ""));
						nameValuePairs.add(new BasicNameValuePair("pageindex",
								pageindex + ""));
						nameValuePairs.add(new BasicNameValuePair("taskrec",
								rec));
						nameValuePairs.add(new BasicNameValuePair("sourceid",
								sourceid));
						return true;
					}
				}, new HttpAsyncTaskBase.OnHttpErroListener() {
					@Override
					public void doHttpError() {
						// The flag is cleared on failure too, so complete and restart are not
						// blocked forever.
						isLoading = false;
						ll_loading.setVisibility(View.GONE);
						xlv_replylist.hidePullLoad();
						ToastUtil.showMessage(mContext, R.string.connect_error);
					}
				}, false);
	}

	/**
	 * Returns rec, the last operation and the task in a bundle under "extra", then finishes.
	 */
	private void backToTaskList() {

		Intent intent = new Intent();
		intent.putExtra("rec", rec);
		intent.putExtra("operation", operation);
		Bundle b = new Bundle();
		b.putSerializable("task", taskModel);
		intent.putExtra("extra", b);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Sends the action named in operation, so callers must set that field first. The server's
	 * message is shown whatever its code; only code "0" changes state.
	 */
	public void dealwithOperation() {

		HttpUtils.httpGetObject(mContext, new String[] { "FuncType" },
				new String[] { "TaskOperation" }, R.string.loading,
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONObject>() {
					@Override
					public void doHttpSucess(JSONObject result) {
						try {
							ToastUtil.showMessage(mContext,
									result.getString("message"));
							if (result.getString("code").equals("0")) {
								closeKeybord();
								shouldRefreshList = true;
								// A successful delete leaves the screen at once.
								if (operation.equals("delete")) {
									backToTaskList();
								} else if (operation.equals("isover")
										|| operation.equals("restart")) {
									if (operation.equals("isover")) {
										isover = "1";
										showRestart();
									} else {
										isover = "0";
										showButtons();
									}
									// For complete and restart, the response object itself is
									// parsed as a reply row and placed at the top of the list.
									ReplayModel model = getReplyModel(result);
									removeSameModel(model);
									addReply(model);
									// addReply already incremented replycount; this shows the new
									// value and persists it.
									dealWithReplyView(replycount);
								} else if (operation.equals("hasschedule")) {
									putintoSchedule();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new HttpAsyncTaskBase.OnHttpProcessListener() {
					@Override
					public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
						// The request carries one parameter: the compressed JSON built by
						// preparJson.
						nameValuePairs.add(new BasicNameValuePair("json",
								preparJson()));
						return true;
					}
				}, new HttpAsyncTaskBase.OnHttpErroListener() {
					@Override
					public void doHttpError() {
						ToastUtil.showMessage(mContext, R.string.connect_error);
					}
				}, false);

	}

	/**
	 * Marks the task scheduled locally. The click is then disabled so the same operation is not
	 * sent again.
	 */
	private void putintoSchedule() {
		setHasshedule(rec, "1");
		tv_hasschedule.setCompoundDrawablesWithIntrinsicBounds(
				null,
				getResources().getDrawable(
						R.drawable.oa_icon_putintoschedule_true), null, null);
		tv_hasschedule.setClickable(false);

	}

	/**
	 * Builds {taskrec, sourceid, operation} and compresses it. If compression throws, an empty
	 * string is returned.
	 */
	private String preparJson() {
		JSONObject jObj = new JSONObject();
		String temp = "";

		try {
			jObj.put("taskrec", rec);
			jObj.put("sourceid", sourceid);
			jObj.put("operation", operation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			temp = CompressUtils.compressString(jObj.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return temp;
	}

	public void completeTask() {
		// Completing and restarting go through the same request; only the operation name differs.
		operation = "isover";
		dealwithOperation();
	}

	public void restartTask() {
		operation = "restart";
		dealwithOperation();
	}

	/**
	 * A top-level reply: no "secoundReplay" extra, and the task's sourceid is used.
	 */
	public void replyTask() {
		Intent intent = new Intent();
		intent.putExtra("rec", taskModel.rec);
		intent.putExtra("funcType", "TaskReply");
		intent.putExtra("sourceid", sourceid);
		intent.setClass(mContext, ReplyActivity.class);
		startActivityForResult(intent, 32);
	}

	/**
	 * Request code 37 ties the result to onActivityResult, which closes this screen once the edit
	 * succeeds.
	 */
	public void editTask() {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		if (modelFromAddOrEdit == null) {
			b.putSerializable("task", taskModel);
		} else {
			b.putSerializable("task", modelFromAddOrEdit);
		}
		intent.putExtra("extra", b);
		intent.putExtra("rec", rec);
		intent.putExtra("edit", true);
		intent.setClass(mContext, AddTaskActivity.class);
		startActivityForResult(intent, 37);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed child screens change nothing here.
		if (resultCode == RESULT_OK) {
			/**
			 * 回复成功后，更新回复列表
			 */
			shouldRefreshList = true;
			switch (requestCode) {
			case 32:
				// The reply screen must return its new reply as the "reply" extra; it goes to the
				// top and the count is refreshed.
				ReplayModel replayModel = (ReplayModel) data
						.getSerializableExtra("reply");
				addReply(replayModel);
				dealWithReplyView(replycount);
				break;
			case 37:
				// After an edit this screen returns only an edit flag and closes, instead of
				// redisplaying the task.
				Intent intent = new Intent();
				intent.putExtra("edit", true);
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 添加列表回复，并更新。
	 */
	private void addReply(ReplayModel replayModel) {
		replycount++;
		replyList.add(0, replayModel);
		replyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

		int viewId = v.getId();
		// Delete and schedule are not gated by isLoading; complete and restart are.
		if (viewId == R.id.tv_reply) { // 回复
			replyTask();
		} else if (viewId == R.id.tv_edit) { // 编辑
			editTask();
		} else if (viewId == R.id.tv_delete) { // 删除
			operation = "delete";
			dealwithOperation();
		} else if (viewId == R.id.tv_over) { // 完成
			if (isLoading) {
				ToastUtil.showMessage(mContext, "请等待加载完毕");
			} else {
				completeTask();
			}
		} else if (viewId == R.id.tv_restart) { // 重新开始
			if (isLoading) {
				ToastUtil.showMessage(mContext, "请等待加载完毕");
			} else {
				restartTask();
			}
		} else if (viewId == R.id.tv_hasschedule) { // 放入日常安排
			operation = "hasschedule";
			dealwithOperation();
		} else if (viewId == R.id.tv_reloading) { // 重新加载
			getReplyListData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the task's own pictures at the tapped grid position, tagged with module "task".
		int piclength = taskModel.picname.split(",").length;
		Intent intent = new Intent();
		intent.putExtra("picpath", taskModel.picpath);
		intent.putExtra("picname", taskModel.picname);
		intent.putExtra("piclength", piclength);
		intent.putExtra("index", position);
		intent.putExtra("module", "task");
		intent.putExtra("id", taskModel.rec);
		intent.putExtra("sourceid", taskModel.sourceid);
		intent.setClass(mContext, ImageBrowseActivity.class);
		mContext.startActivity(intent);
	}

	private String getRemindtypeName(String typeid) {
		// The typeid is bound as a parameter, not concatenated into the SQL.
		return db.getStringFromSQL(
				"select name from t_app_taskremindtype where typeid=?",
				new String[] { typeid });
	}

	private void setHasshedule(String rec, String hasshedule) {
		// sqlEscapeString wraps each value in single quotes and doubles any inner quote, so "1"
		// becomes '1'.
		db.execSQL("update t_app_task set hasschedule = "
				+ DatabaseUtils.sqlEscapeString(hasshedule) + " where rec="
				+ DatabaseUtils.sqlEscapeString(rec));
	}

	private String getHasshedule(String rec) {
		return db.getStringFromSQL(
				"select hasschedule from t_app_task where rec=?",
				new String[] { rec });
	}

	private String getReplyCount(String rec) {
		return db.getStringFromSQL(
				"select replaycount from t_app_task where rec=?",
				new String[] { rec });
	}

	private void setReplyCount(String rec, int count) {
		// count is an int concatenated directly; only rec goes through escaping.
		db.execSQL("update t_app_task set replaycount=" + count + " where rec="
				+ DatabaseUtils.sqlEscapeString(rec));
	}

	/**
	 * Maps the t_app_task row for rec. It assigns the result to the taskModel field as well as
	 * returning it.
	 */
	private TaskModel getTaskModelFromDB(final String rec) {

		return db.queryForObject(new SQLiteTemplate.RowMapper<TaskModel>() {

			@Override
			public TaskModel mapRow(Cursor cursor, int index) {

				taskModel = new TaskModel();
				taskModel.rec = rec;
				// getColumnIndexOrThrow throws IllegalArgumentException if a named column is
				// missing from the query.
				taskModel.isover = cursor.getString(cursor
						.getColumnIndexOrThrow("isover"));
				taskModel.operatorname = cursor.getString(cursor
						.getColumnIndexOrThrow("operatorname"));
				taskModel.title = cursor.getString(cursor
						.getColumnIndexOrThrow("title"));
				taskModel.content = cursor.getString(cursor
						.getColumnIndexOrThrow("content"));
				taskModel.hasschedule = cursor.getString(cursor
						.getColumnIndexOrThrow("hasschedule"));
				taskModel.prioritytype = cursor.getString(cursor
						.getColumnIndexOrThrow("prioritytype"));
				taskModel.executorname = cursor.getString(cursor
						.getColumnIndexOrThrow("executorname"));
				taskModel.taskfrom = cursor.getString(cursor
						.getColumnIndexOrThrow("taskfrom"));
				taskModel.createtime = cursor.getString(cursor
						.getColumnIndexOrThrow("createtime"));
				taskModel.starttime = cursor.getString(cursor
						.getColumnIndexOrThrow("starttime"));
				taskModel.endtime = cursor.getString(cursor
						.getColumnIndexOrThrow("endtime"));
				taskModel.remindtype = cursor.getString(cursor
						.getColumnIndexOrThrow("remindtype"));
				taskModel.replaycount = cursor.getString(cursor
						.getColumnIndexOrThrow("replaycount"));
				taskModel.picname = cursor.getString(cursor
						.getColumnIndexOrThrow("picname"));
				taskModel.picpath = cursor.getString(cursor
						.getColumnIndexOrThrow("picpath"));
				taskModel.iscmsend = cursor.getString(cursor
						.getColumnIndexOrThrow("iscmsend"));
				taskModel.userpicname = cursor.getString(cursor
						.getColumnIndexOrThrow("userpicname"));
				taskModel.userpicpath = cursor.getString(cursor
						.getColumnIndexOrThrow("userpicpath"));

				return taskModel;
			}
		}, "select * from t_app_task where rec=?", new String[] { rec });
	}

	@Override
	public void onBackPressed() {
		// When anything changed, the result is set and finish() is called before the default back
		// handling.
		if (shouldRefreshList) {
			backToTaskList();
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end are paired in onResume and onPause under the same page label.
		StatService.onPageStart(this, "TaskDetailActivityp");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "TaskDetailActivityp");
	}
}
