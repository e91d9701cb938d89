/*
 * Report screen that asks the server for GetSignReport over a start and end time, then lists one
 * line per person with a count. onCreate fills both fields with the current month through the base
 * class date state. It hooks the two fields to the shared date and time pickers and runs the first
 * query at once. Each query sends the text shown in the two fields, so whatever the fields show is
 * exactly what the server receives.
 */
package com.nordenia.wlbcommon.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.DisPlayUtil;
import com.nordenia.wlbmiddleware.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到统计: 一段时间内每个人的签到次数, 默认为本月
 */
public class SigininReportCound extends ActivitySupportParent {

	private TextView tvStart;
	private TextView tvEnd;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signreport);
		getActionBar().setTitle(R.string.menu_detail_signinreport);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		tvStart = (TextView) findViewById(R.id.textview_startdate);
		tvEnd = (TextView) findViewById(R.id.textview_enddate);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		((ListView) findViewById(R.id.lv_signreport)).setAdapter(adapter);
		SelectDataInit();
		// dateTag 0 selects the whole-month default in SetSelectDate instead of filling just one
		// field.
		dateTag = 0;
		SetSelectDate();
		tvStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tag 1 sends the picked value to the start field, and tag 2 below sends it to the
				// end field; the current text seeds the pickers.
				SelectDateOnClick(mContext, 1, true, tvStart.getText().toString());
			}
		});
		tvEnd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectDateOnClick(mContext, 2, true, tvEnd.getText().toString());
			}
		});
		findViewById(R.id.btn_signreport_query).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				query();
			}
		});
		query();
	}

	@Override
	protected void SetSelectDate() {
		// Builds "yyyy-MM-dd HH:mm" from the picked fields, zero-padding each part with toDdbit.
		String date = mYear + "-" + DisPlayUtil.toDdbit(mMonthOfYear) + "-" + DisPlayUtil.toDdbit(mDayOfMonth) + " "
				+ DisPlayUtil.toDdbit(mHour) + ":" + DisPlayUtil.toDdbit(mMinute);
		if (dateTag == 1) {
			tvStart.setText(date);
		} else if (dateTag == 2) {
			tvEnd.setText(date);
		} else {
			// For example, in a 30-day month numbered 4, the range runs from day 01 at 00:00 to
			// day 30 at 23:59. mLastDay comes from setSelected and needs no padding, since it is
			// always at least 28.
			tvStart.setText(mYear + "-" + DisPlayUtil.toDdbit(mMonthOfYear) + "-01 00:00");
			tvEnd.setText(mYear + "-" + DisPlayUtil.toDdbit(mMonthOfYear) + "-" + mLastDay + " 23:59");
		}
	}

	private void query() {
		HttpUtils.httpGetArray(mContext, new String[] { "FuncType" }, new String[] { "GetSignReport" }, R.string.loading,
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {
					@Override
					public void doHttpSucess(JSONArray result) {
						// Old rows are cleared first, so a new query replaces the list rather than
						// appending to it.
						adapter.clear();
						for (int i = 0; i < result.length(); i++) {
							JSONObject row = result.optJSONObject(i);
							// Each row is formatted by the signreport_row string from efullname
							// and count; a missing count becomes 0.
							adapter.add(getString(R.string.signreport_row, row.optString("efullname"), row.optInt("count")));
						}
						if (result.length() == 0) {
							ToastUtil.showMessage(mContext, R.string.nodatafound);
						}
					}
				}, new HttpAsyncTaskBase.OnHttpProcessListener() {
					@Override
					public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
						try {
							// The fields are sent unchecked, so a start later than the end is
							// passed through as is.
							nameValuePairs.add(new BasicNameValuePair("json", new JSONObject()
									.put("begindate", tvStart.getText().toString()).put("enddate", tvEnd.getText().toString())
									.toString()));
							return true;
						} catch (JSONException e) {
							return false;
						}
					}
				}, new HttpAsyncTaskBase.OnHttpErroListener() {
					@Override
					public void doHttpError() {
						ToastUtil.showMessage(mContext, R.string.connect_error);
					}
				}, false);
	}
}
