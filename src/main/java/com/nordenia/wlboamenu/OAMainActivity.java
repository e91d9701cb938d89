package com.nordenia.wlboamenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nordenia.wlbcommon.storemanagement.SignActivity;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlboa.HomePageActivity;
import com.nordenia.wlboa.activitybusiness.ActivityBusinessMain;
import com.nordenia.wlboa.contacts.ContactsActivity;
import com.nordenia.wlboa.schedule.ScheduleActivity;
import com.nordenia.wlboa.taskmanage.TaskListActivity;

/**
 * 主界面: OA模块列表
 */
public class OAMainActivity extends ActivitySupportParent {

	// 模块名称和界面
	private static final int[] MODULE_NAMES = { R.string.module_homepage, R.string.module_schedule, R.string.module_task, R.string.menu_contacts,
			R.string.activitybusiness, R.string.signin };
	private static final Class<?>[] MODULE_CLASSES = { HomePageActivity.class, ScheduleActivity.class, TaskListActivity.class,
			ContactsActivity.class, ActivityBusinessMain.class, SignActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oamain_layout);
		WlbMiddlewareApplication.getInstance().addActivity(this);
		setTitle(WlbMiddlewareApplication.SERVERNAME + " - " + WlbMiddlewareApplication.LOGINNAME);

		String[] names = new String[MODULE_NAMES.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = getString(MODULE_NAMES[i]);
		}
		ListView list = (ListView) findViewById(R.id.oamain_list);
		list.setEmptyView(findViewById(R.id.oamain_empty));
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(mContext, MODULE_CLASSES[position]));
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (isDoubleClick(mContext)) {
			doLogOut();
		}
	}
}
