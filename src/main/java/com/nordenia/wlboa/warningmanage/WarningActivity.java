package com.nordenia.wlboa.warningmanage;

import android.os.Bundle;
import android.widget.ListView;

import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.WarningAdapter;
import com.nordenia.wlboa.model.WarningModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预警消息: 当前用户的预警, 取自服务器
 */
public class WarningActivity extends ActivitySupportParent {

	private final ArrayList<WarningModel> list = new ArrayList<WarningModel>();
	private WarningAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning);
		getActionBar().setTitle(R.string.warningtitle);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		adapter = new WarningAdapter(this, list);
		((ListView) findViewById(R.id.listview)).setAdapter(adapter);
		HttpUtils.httpGetArray(mContext, new String[] { "FuncType" }, new String[] { "GetWarningList" }, R.string.loading,
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {
					@Override
					public void doHttpSucess(JSONArray result) {
						list.clear();
						for (int i = 0; i < result.length(); i++) {
							JSONObject row = result.optJSONObject(i);
							WarningModel warning = new WarningModel();
							warning.vchtype = row.optString(WarningModel.TAG.VCHTYPE);
							warning.vchcode = row.optString(WarningModel.TAG.VCHCODE);
							warning.content = row.optString(WarningModel.TAG.CONTENT);
							warning.receiver = row.optString(WarningModel.TAG.RECEIVER);
							warning.createtime = row.optString(WarningModel.TAG.CREATETIME);
							list.add(warning);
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
}
