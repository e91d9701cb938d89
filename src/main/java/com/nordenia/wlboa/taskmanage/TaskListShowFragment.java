package com.nordenia.wlboa.taskmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nordenia.wlbcommon.model.TaskModel;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.xlistview.IXListViewLoadMore;
import com.nordenia.wlbmiddleware.xlistview.IXListViewRefreshListener;
import com.nordenia.wlbmiddleware.xlistview.XListView;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.TaskListAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个页签的任务列表: 未完成(isover 0)或已完成(isover 1), 取自服务器并存入 t_app_task;
 * 下拉重新取第一页, 上拉接着取下一页; 点击打开任务详情
 */
@SuppressLint("ValidFragment")
public class TaskListShowFragment extends Fragment {

	private static final int REQUEST_DETAIL = 38;

	public final List<TaskModel> list = new ArrayList<TaskModel>();
	public TaskListAdapter adapter;
	private final int isover;
	private XListView listView;

	public TaskListShowFragment() {
		this(0);
	}

	public TaskListShowFragment(int isover) {
		this.isover = isover;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		adapter = new TaskListAdapter(activity, list);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_xlistview, container, false);
		rootView.findViewById(R.id.ll_loading).setVisibility(View.GONE);
		listView = (XListView) rootView.findViewById(R.id.xlist);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(new IXListViewRefreshListener() {
			@Override
			public void onRefresh() {
				refreshList();
			}
		});
		listView.setPullLoadEnable(new IXListViewLoadMore() {
			@Override
			public void onLoadMore() {
				load(list.size());
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
				intent.putExtra("data", adapter.getItem(position - listView.getHeaderViewsCount()));
				startActivityForResult(intent, REQUEST_DETAIL);
			}
		});
		refreshList();
		return rootView;
	}

	/**
	 * 重新取第一页
	 */
	public void refreshList() {
		if (listView != null) {
			load(0);
		}
	}

	private void load(final int pageindex) {
		HttpUtils.httpGetArray(getActivity(), new String[] { "FuncType" }, new String[] { "GetTaskList" }, -1,
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {
					@Override
					public void doHttpSucess(JSONArray result) {
						if (pageindex == 0) {
							list.clear();
						}
						for (int i = 0; i < result.length(); i++) {
							TaskModel task = toTask(result.optJSONObject(i));
							list.add(task);
							save(task);
						}
						adapter.notifyDataSetChanged();
						stopLoading();
						listView.hidePullLoad(result.length());
					}
				}, new HttpAsyncTaskBase.OnHttpProcessListener() {
					@Override
					public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
						try {
							JSONObject json = new JSONObject().put("isover", isover)
									.put("pagesize", WlbMiddlewareApplication.PAGESIZE).put("pageindex", pageindex);
							nameValuePairs.add(new BasicNameValuePair("json", CompressUtils.compressString(json.toString())));
							return true;
						} catch (JSONException e) {
							return false;
						} catch (IOException e) {
							return false;
						}
					}
				}, new HttpAsyncTaskBase.OnHttpErroListener() {
					@Override
					public void doHttpError() {
						ToastUtil.showMessage(getActivity(), R.string.connect_error);
						stopLoading();
					}
				}, false);
	}

	private void stopLoading() {
		listView.stopRefresh(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
		listView.stopLoadMore();
	}

	/**
	 * 服务器返回的任务行, 字段同名
	 */
	static TaskModel toTask(JSONObject row) {
		TaskModel task = new TaskModel();
		for (Field field : TaskModel.class.getFields()) {
			try {
				field.set(task, row.optString(field.getName()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return task;
	}

	/**
	 * 存入本地任务表, 同一任务只存一行
	 */
	private static void save(TaskModel task) {
		SQLiteTemplate db = SQLiteTemplate.getDBInstance();
		ContentValues values = new ContentValues();
		for (Field field : TaskModel.class.getFields()) {
			try {
				values.put(field.getName(), (String) field.get(task));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		db.deleteByField("t_app_task", "rec", task.rec);
		db.insert("t_app_task", values);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
			// 删除的任务直接移除, 编辑或其他操作后重新取
			if ("delete".equals(data.getStringExtra("operation"))) {
				adapter.removeListItem(data.getStringExtra("rec"));
				SQLiteTemplate.getDBInstance().deleteByField("t_app_task", "rec", data.getStringExtra("rec"));
			} else {
				refreshList();
			}
		}
	}
}
