/*
 * Loads one day's schedule list from the server through shared static state, copies each returned
 * row into the local t_app_schedule table, and fills a list view adapter. initData must run after
 * xListView, adapter, mCommonContext and date are assigned; it sends the first request and wires
 * the pull-to-refresh, load-more, item-click and delete-button callbacks. Each request sends
 * postParams, which reads the newest list entry and dealtype, as a compressed "json" parameter.
 * The success callback stores the rows through insertOrUpdateSchedule, then puts them at the front
 * or the end of list depending on dealtype.
 */
package com.nordenia.wlboa.schedule;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.xlistview.HasDeleteXListView;
import com.nordenia.wlbmiddleware.xlistview.IXListViewLoadMore;
import com.nordenia.wlbmiddleware.xlistview.IXListViewRefreshListener;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.ScheduleListAdapter;
import com.nordenia.wlboa.model.ScheduleListModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleParent extends ActivitySupportParent {

	protected static HasDeleteXListView xListView;
	/**
	 * Sent as the "pageindex" string. initData resets it to 0, and each refresh or load-more sets
	 * it to the adapter's current item count.
	 */
	protected static int pageIndex = 0;//页码
	/**
	 * Collections.synchronizedList makes single add and get calls synchronized, but the loops in
	 * this class read size and elements in separate calls.
	 */
	protected static List<ScheduleListModel> list = Collections
			.synchronizedList(new ArrayList<ScheduleListModel>());//日程列表
	protected static ScheduleListAdapter adapter = null;//日程适配器
	/**
	 * Sent as the "date" parameter and also bound twice in the local delete, where it is compared
	 * as text with the first 10 characters of starttime and endtime.
	 */
	protected static String date;//获取日程的日期
	protected static Context mCommonContext = null;
	/**
	 * "PullRefresh" puts new rows at the front of list and any other value appends them. It is
	 * static, so the last gesture's value carries over to the next initData request.
	 */
	private static String dealtype = "PullRefresh";

	/**
	 * Writes the rows to the table first, then builds one model per row; a schedulefrom of
	 * "mobiletask" picks the task icon. A row missing a key throws JSONException and is skipped
	 * here and in insertOrUpdateSchedule independently, so the table and the list can differ when
	 * the missing key is used by only one of them.
	 */
	protected static void setListData(JSONArray result) {
		insertOrUpdateSchedule(result);
		if (result.length() > 0) {
			for (int i = 0; i < result.length(); i++) {
				try {
					JSONObject jsonObject = result.getJSONObject(i);
					ScheduleListModel model = new ScheduleListModel();
					if (jsonObject.getString("schedulefrom").equals(
							"mobiletask")) {
						model.pic = R.drawable.icon_task_blue;
					} else {
						model.pic = R.drawable.oa_icon_putintoschedule_normal;
					}
					model.id = jsonObject.getString("rec");
					model.idtag = jsonObject.getString("id");
					model.content = jsonObject.getString("content");
					model.title = jsonObject.getString("title");
					model.modifytime = jsonObject.getString("modifytime");
					model.sourceid = jsonObject.getString("sourceid");
					// In refresh mode every row goes to index 0, so a batch A, B, C ends up as C,
					// B, A ahead of the existing entries.
					if (dealtype == "PullRefresh") {
						list.add(0, model);
					} else {
						list.add(model);
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected static boolean hasThisRec(String rec) {
		return db.isExistsByField("t_app_schedule", "rec", rec);
	}

	/**
	 * 删除本地覆盖该日期的日程并清空idtag，再写入接口返回的日程
	 */
	protected static void insertOrUpdateSchedule(JSONArray result) {
		// Removes a row when date falls between its start day and end day inclusive. For example,
		// a row starting on day X and ending on day Z is deleted for any date with X <= date <= Z.
		String sql = " delete from t_app_schedule where ?>=substr(starttime,1,10) and ?<=substr(endtime,1,10) ";
		db.getDatabase().execSQL(sql, new Object[] { date, date });
		// Clears idtag on every row in the table, not only for this date. After the inserts below,
		// only the rows just received carry the server "id".
		String sqlupdate = " update t_app_schedule set idtag='' ";
		db.execSQL(sqlupdate);
		for (int i = 0; i < result.length(); i++) {
			try {
				JSONObject jObj = result.getJSONObject(i);
				ContentValues values = new ContentValues();
				values.put("rec", jObj.getString("rec"));
				values.put("createtime", jObj.getString("createtime"));
				values.put("starttime", jObj.getString("starttime"));
				values.put("endtime", jObj.getString("endtime"));
				values.put("repeattype", jObj.getString("repeattype"));
				values.put("repeatenddate", jObj.getString("repeatenddate"));
				values.put("title", jObj.getString("title"));
				values.put("content", jObj.getString("content"));
				values.put("remindtype", jObj.getString("remindtype"));
				values.put("schedulefrom", jObj.getString("schedulefrom"));
				values.put("operatorid", jObj.getString("operatorid"));
				values.put("modifytime", jObj.getString("modifytime"));
				values.put("modifyid", jObj.getString("modifyid"));
				values.put("iscmsend", jObj.getString("iscmsend"));
				values.put("sourceid", jObj.getString("sourceid"));
				values.put("idtag", jObj.getString("id"));
				jObj.getString("rec");
				db.insert("t_app_schedule", values);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs asynchronously. On success it stores and shows the rows, then stops the refresh
	 * indicator with the current time as HH:mm and stops load-more. On error it shows a toast and
	 * stops both indicators without changing list.
	 */
	protected static void getListData() {
		HttpUtils.httpGetArray(mCommonContext, new String[] { "FuncType" },
				new String[] { "getschedulelistbyday" }, -1,
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {

					@Override
					public void doHttpSucess(JSONArray result) {
						setListData(result);
						adapter.notifyDataSetChanged();
						xListView.hidePullLoad(result.length());
						xListView.stopRefresh(new SimpleDateFormat("HH:mm",
								Locale.CHINA).format(new Date()));
						xListView.stopLoadMore();
						adapter.notifyDataSetChanged();
					}

				}, new HttpAsyncTaskBase.OnHttpProcessListener() {

					@Override
					public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
						try {
							// Encoding and compression failures are only logged; the "json" pair
							// is then missing, but the method still returns true.
							nameValuePairs.add(new BasicNameValuePair("json",
									CompressUtils.compressString(postParams())));
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						return true;
					}
				}, new HttpAsyncTaskBase.OnHttpErroListener() {

					@Override
					public void doHttpError() {
						ToastUtil.showMessage(mCommonContext,
								R.string.connect_error);
						xListView.stopRefresh(
								new SimpleDateFormat("HH:mm", Locale.CHINA)
										.format(new Date()));
						xListView.stopLoadMore();
						adapter.notifyDataSetChanged();
					}
				}, false);
	}

	/**
	 * freshdate is the modifytime of the first list entry, which after a refresh is the last row
	 * of the latest batch. It is an empty string when the list is empty.
	 */
	private static String postParams() {
		String modifytime = "";
		if (list.size() > 0) {
			ScheduleListModel model = list.get(0);
			modifytime = model.modifytime;
		}
		JSONObject row = new JSONObject();
		try {
			row.put("freshdate", modifytime);
			row.put("dealtype", dealtype);
			row.put("date", date);
			row.put("pagesize", WlbMiddlewareApplication.PAGESIZE);
			row.put("pageindex", Integer.toString(pageIndex));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return row.toString();
	}

	/**
	 * Order matters: pageIndex is reset and the first request is sent before the listeners and the
	 * adapter are attached. That first request uses whatever dealtype was last set, "PullRefresh"
	 * initially.
	 */
	protected static void initData(final AfterDeleteScheduleListener afterDeleteScheduleListener, final EditScheduleListener editScheduleListener) {
		xListView.dismissPopWindow();
		pageIndex = 0;
		getListData();
		xListView.setPullRefreshEnable(new IXListViewRefreshListener() {
			@Override
			public void onRefresh() {
				// Both gestures use the number of items shown as the page index; for example, 20
				// items shown gives pageindex "20".
				pageIndex = adapter.getCount();
				dealtype = "PullRefresh";
				getListData();

			}
		});
		xListView.setPullLoadEnable(new IXListViewLoadMore() {
			@Override
			public void onLoadMore() {
				pageIndex = adapter.getCount();
				dealtype = "PullLoad";
				getListData();

			}

		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Removes the header offset; with one header view, a click at position 3 edits
				// item 2.
				int i = position - xListView.getHeaderViewsCount();
				editScheduleListener.editSchedule(i);
			}
		});
		xListView
				.setDelButtonClickListener(new HasDeleteXListView.DelButtonClickListener() {

					@Override
					public void clickHappend(int position) {
						int i = position - xListView.getHeaderViewsCount();
						ScheduleListModel model = adapter.getItem(i);
						deleteSchedule(model, i, afterDeleteScheduleListener);
					}
				});
		xListView.setAdapter(adapter);
	}

	/***
	 * 删除日程
	 */
	private static void deleteSchedule(final ScheduleListModel model,
			final int position, final AfterDeleteScheduleListener afterDeleteScheduleListener) {
		// Sends rec and sourceid and shows the server's message. Only code "0" removes the item
		// from the adapter and the local row by rec. The after-delete listener runs for any code,
		// but not on a JSON or network error.
		HttpUtils.httpGetObject(mCommonContext,
				new String[] { "FuncType" }, new String[] { "DeleteSchedule" },
				R.string.loading, new HttpAsyncTaskBase.OnHttpSucessListener<JSONObject>() {
					@Override
					public void doHttpSucess(JSONObject result) {
						try {
							ToastUtil.showMessage(mCommonContext,
									result.getString("message"));
							if (result.getString("code").equals("0")) {
								adapter.remove(position);
								db.deleteByField("t_app_schedule", "rec",
										model.id);
							}
							afterDeleteScheduleListener.afterDeleteSchedule();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new HttpAsyncTaskBase.OnHttpProcessListener() {

					@Override
					public boolean doHttpProcess(
							List<NameValuePair> nameValuePairs) {
						nameValuePairs
								.add(new BasicNameValuePair("rec", model.id));
						nameValuePairs.add(new BasicNameValuePair("sourceid",
								model.sourceid));
						return true;
					}
				}, new HttpAsyncTaskBase.OnHttpErroListener() {

					@Override
					public void doHttpError() {
						ToastUtil.showMessage(mCommonContext,
								R.string.connect_error);
					}
				}, false);
	}
	public interface AfterDeleteScheduleListener{
		void afterDeleteSchedule();
	}
	public interface EditScheduleListener{
		void editSchedule(int position);
	}
}
