package com.nordenia.wlboa.activitybusiness;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlbmiddleware.util.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建或编辑活动(id): 类型(取自服务器, 存入 t_app_activitytype), 内容, 审核人(从同事中选)
 */
public class ActivityEditActivity extends ActivitySupportParent {

	private Spinner spType;
	private EditText etContent;
	private TextView tvAuditor;
	// 类型编号, 第0项是"请选择"
	private final List<String> typeIds = new ArrayList<String>();
	// 审核人: 编号 -> 姓名
	private final Map<String, String> auditors = new LinkedHashMap<String, String>();
	private String rec = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activityedit);
		getActionBar().setTitle(R.string.activitybusiness);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		spType = (Spinner) findViewById(R.id.sp_activitytype);
		etContent = (EditText) findViewById(R.id.et_activitycontent);
		tvAuditor = (TextView) findViewById(R.id.tv_auditor);
		tvAuditor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseAuditors();
			}
		});
		if (getIntent().hasExtra("id")) {
			rec = getIntent().getStringExtra("id");
		}
		loadTypes();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_choosetime, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_complete) {
			if (spType.getSelectedItemPosition() <= 0) {
				ToastUtil.showMessage(mContext, R.string.saveactivity_msg_activitytype);
			} else if (etContent.getText().toString().trim().equals("")) {
				ToastUtil.showMessage(mContext, R.string.saveactivity_msg_activitycontent);
			} else {
				save();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private abstract class Listener<T> implements HttpAsyncTaskBase.OnHttpSucessListener<T>,
			HttpAsyncTaskBase.OnHttpErroListener {
		@Override
		public void doHttpError() {
			ToastUtil.showMessage(mContext, R.string.connect_error);
		}
	}

	/**
	 * 取活动类型存入本地, 再显示; 编辑时接着取该活动
	 */
	private void loadTypes() {
		Listener<JSONArray> listener = new Listener<JSONArray>() {
			@Override
			public void doHttpSucess(JSONArray result) {
				db.getDatabase().beginTransaction();
				db.execSQL("delete from t_app_activitytype");
				for (int i = 0; i < result.length(); i++) {
					JSONObject row = result.optJSONObject(i);
					ContentValues values = new ContentValues();
					values.put("rec", row.optString("rec"));
					values.put("typeid", row.optString("activitytype"));
					values.put("name", row.optString("activitytypename"));
					db.insert("t_app_activitytype", values);
				}
				db.getDatabase().setTransactionSuccessful();
				db.getDatabase().endTransaction();
				showTypes();
				if (!"0".equals(rec)) {
					loadActivity();
				}
			}
		};
		HttpUtils.httpGetArray(mContext, new String[] { "FuncType" }, new String[] { "GetActivityType" }, R.string.loading,
				listener, null, listener, false);
	}

	private void showTypes() {
		List<String> names = new ArrayList<String>();
		typeIds.add("");
		names.add(getString(R.string.activitytype));
		for (String[] type : db.queryForList(new SQLiteTemplate.RowMapper<String[]>() {
			@Override
			public String[] mapRow(Cursor cursor, int index) {
				return new String[] { cursor.getString(0), cursor.getString(1) };
			}
		}, "select typeid, name from t_app_activitytype order by typeid", null)) {
			typeIds.add(type[0]);
			names.add(type[1]);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spType.setAdapter(adapter);
	}

	private void loadActivity() {
		Listener<JSONObject> listener = new Listener<JSONObject>() {
			@Override
			public void doHttpSucess(JSONObject result) {
				spType.setSelection(Math.max(0, typeIds.indexOf(result.optString("activitytype"))));
				etContent.setText(result.optString("content"));
				String[] codes = result.optString("auditor").split(",");
				String[] names = result.optString("auditorname").split(",");
				for (int i = 0; i < codes.length && i < names.length; i++) {
					if (!codes[i].equals("")) {
						auditors.put(codes[i], names[i]);
					}
				}
				showAuditors();
			}
		};
		HttpUtils.httpGetObject(mContext, new String[] { "FuncType", "rec" }, new String[] { "GetActivity", rec },
				R.string.loading, listener, null, listener, false);
	}

	private void showAuditors() {
		tvAuditor.setText(TextUtils.join(",", auditors.values()));
	}

	/**
	 * 从同事中多选审核人
	 */
	private void chooseAuditors() {
		Listener<JSONArray> listener = new Listener<JSONArray>() {
			@Override
			public void doHttpSucess(JSONArray result) {
				final String[] codes = new String[result.length()];
				final String[] names = new String[result.length()];
				final boolean[] checked = new boolean[result.length()];
				for (int i = 0; i < result.length(); i++) {
					codes[i] = result.optJSONObject(i).optString("usercode");
					names[i] = result.optJSONObject(i).optString("fullname");
					checked[i] = auditors.containsKey(codes[i]);
				}
				new AlertDialog.Builder(mContext).setTitle(R.string.activity_auditor)
						.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which, boolean isChecked) {
								checked[which] = isChecked;
							}
						}).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								auditors.clear();
								for (int i = 0; i < codes.length; i++) {
									if (checked[i]) {
										auditors.put(codes[i], names[i]);
									}
								}
								showAuditors();
							}
						}).setNegativeButton(R.string.cancel, null).show();
			}
		};
		HttpUtils.httpGetArray(mContext, new String[] { "FuncType", "json" }, new String[] { "GetContactsList",
				"{\"searchstr\":\"\"}" }, R.string.loading, listener, null, listener, false);
	}

	private void save() {
		Listener<JSONObject> listener = new Listener<JSONObject>() {
			@Override
			public void doHttpSucess(JSONObject result) {
				ToastUtil.showMessage(mContext, result.optString("message"));
				if (result.optString("code").equals("0")) {
					closeKeybord();
					Intent data = new Intent();
					data.putExtra("operation", "edit");
					data.putExtra("isauditor", auditors.containsKey(WlbMiddlewareApplication.LOGINCODE));
					setResult(RESULT_OK, data);
					finish();
				}
			}
		};
		HttpUtils.httpGetObject(mContext, new String[] { "FuncType" }, new String[] { "SaveActivity" }, R.string.uploading,
				listener, new HttpAsyncTaskBase.OnHttpProcessListener() {
					@Override
					public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
						try {
							JSONObject json = new JSONObject().put("rec", rec)
									.put("activitytype", typeIds.get(spType.getSelectedItemPosition()))
									.put("content", etContent.getText().toString().trim())
									.put("auditor", TextUtils.join(",", auditors.keySet()));
							nameValuePairs.add(new BasicNameValuePair("json", CompressUtils.compressString(json.toString())));
							return true;
						} catch (JSONException e) {
							return false;
						} catch (IOException e) {
							return false;
						}
					}
				}, listener, false);
	}
}
