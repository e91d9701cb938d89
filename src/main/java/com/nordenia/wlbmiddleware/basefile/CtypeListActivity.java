/*
 * Shows customers fetched from the server and returns the tapped one to the calling activity. The
 * request runs once in onCreate. On success each JSON object goes into customers and its name into
 * the adapter, so both grow in the same order and a row position indexes both. A tap puts typeid
 * and name into the result Intent with RESULT_OK and finishes. A failed request only shows a toast
 * and leaves the list empty.
 */
package com.nordenia.wlbmiddleware.basefile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择客户: 服务器上的客户列表, 点击返回 typeid 和 name
 */
public class CtypeListActivity extends ActivitySupportParent {

	/**
	 * Parallel to the adapter's rows: entry i holds the full object for row i, which the click
	 * handler needs because the adapter keeps only the name.
	 */
	private final List<JSONObject> customers = new ArrayList<JSONObject>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosefrequency);
		getActionBar().setTitle(R.string.choose_customer);
		ListView list = (ListView) findViewById(R.id.lv_choosefrequency);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// optString returns an empty string for a missing key, so a customer without
				// typeid still comes back with "".
				setResult(RESULT_OK, new Intent().putExtra("typeid", customers.get(position).optString("typeid"))
						.putExtra("name", customers.get(position).optString("name")));
				finish();
			}
		});
		HttpUtils.httpGetArray(mContext, new String[] { "FuncType" }, new String[] { "GetCustomerList" }, R.string.loading,
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {
					@Override
					public void doHttpSucess(JSONArray result) {
						for (int i = 0; i < result.length(); i++) {
							customers.add(result.optJSONObject(i));
							adapter.add(result.optJSONObject(i).optString("name"));
						}
					}
				}, null, new HttpAsyncTaskBase.OnHttpErroListener() {
					@Override
					public void doHttpError() {
						ToastUtil.showMessage(mContext, R.string.connect_error);
					}
				}, false);
	}
}
