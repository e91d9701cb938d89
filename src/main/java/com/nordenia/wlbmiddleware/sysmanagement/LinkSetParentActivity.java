/*
 * Connection settings screen. The save button passes the trimmed name, address and port to
 * addServer, which asks the server at that address for the guid. saveServer then stores or updates
 * the row in t_sys_serverlist and closes the screen, relaunching the launcher activity when the
 * screen was opened from login. Nothing is saved when the request fails or the server reports a
 * nonzero code.
 */
package com.nordenia.wlbmiddleware.sysmanagement;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接设置: 按名称, 地址和端口加入帐套, 帐套的guid向该地址的服务器查询
 */
public class LinkSetParentActivity extends ActivitySupportParent {

	private EditText etName;
	private EditText etAddress;
	private EditText etPort;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linkset_layout);
		setTitle(R.string.linksetting);
		etName = (EditText) findViewById(R.id.linkset_name);
		etAddress = (EditText) findViewById(R.id.linkset_address);
		etPort = (EditText) findViewById(R.id.linkset_port);
		findViewById(R.id.linkset_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addServer(etName.getText().toString().trim(), etAddress.getText().toString().trim(),
						etPort.getText().toString().trim());
			}
		});
	}

	private void addServer(final String name, final String address, final String port) {
		// The URL comes from the typed address and port rather than the current server, and the
		// request is a GET with a loading dialog. failResId -1 means any failure without a server
		// message, including an unparseable reply, reaches the error listener below.
		// HttpAsyncTaskBase also appends the current guid, login and device fields.
		new HttpAsyncTaskBase<JSONObject>(mContext, JSONObject.class, WlbMiddlewareApplication.GetWebService(address, port),
				false, R.string.loading, -1, new HttpAsyncTaskBase.OnHttpSucessListener<JSONObject>() {
					@Override
					public void doHttpSucess(JSONObject result) {
						try {
							// Code 0 means success, and any other code shows the server's message.
							// A reply without these keys throws JSONException and shows
							// connect_error.
							if (result.getInt("code") == 0) {
								saveServer(name, address, port, result.getString("guid"));
							} else {
								ToastUtil.showMessage(mContext, result.getString("message"));
							}
						} catch (JSONException e) {
							ToastUtil.showMessage(mContext, R.string.connect_error);
						}
					}
				}, new HttpAsyncTaskBase.OnHttpErroListener() {
					@Override
					public void doHttpError() {
						ToastUtil.showMessage(mContext, R.string.connect_error);
					}
				}, false).start(new String[] { "FuncType", "servername" }, new String[] { "GetServerGuid", name }, null);
	}

	private void saveServer(String name, String address, String port, String guid) {
		SQLiteTemplate sysDb = SQLiteTemplate.getSysDBInstance();
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("address", address);
		values.put("port", port);
		values.put("guid", guid);
		// The name is the key. An existing row gets the new address, port and guid but keeps its
		// current, sys and deletebaseinfo values, which are set only on a new row.
		if (sysDb.isExistsByField("t_sys_serverlist", "name", name)) {
			sysDb.update("t_sys_serverlist", values, "name=?", new String[] { name });
		} else {
			values.put("current", 0);
			values.put("sys", "yes");
			values.put("deletebaseinfo", "False");
			sysDb.insert("t_sys_serverlist", values);
		}
		// 从登录界面进入时, 回到不自动登录的登录界面
		if (getIntent().getBooleanExtra("isLogin", false)) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			// CLEAR_TOP removes the activities above an existing launcher instance instead of
			// stacking a new one over them.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("from", "setting");
			startActivity(intent);
		}
		// finish runs in both branches, so the screen closes after any successful save.
		finish();
	}
}
