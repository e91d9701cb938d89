/*
 * Shows the schedule list for the "date" extra, using the list, adapter and loading inherited from
 * ScheduleParent. onCreate resets the list and page index, sets up the adapter and gives initData
 * two callbacks: one refreshes the view after a delete, and the other opens AddScheduleActivity
 * for editing with request code 44. When that activity returns OK with a position, the list is
 * cleared and reloaded; Up navigation returns the position this screen was opened with.
 */
package com.nordenia.wlboa.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbmiddleware.xlistview.HasDeleteXListView;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.ScheduleListAdapter;

/**
 * Show the list of schedule; editing an item opens the AddScheduleActivity
 * with parameter('rec').
 * */
public class ScheduleListActivity extends ScheduleParent{

	/**
	 * Position received from the caller (0 if absent), returned unchanged when the user navigates
	 * Up.
	 */
	private int position = -1;
	ScheduleListAdapter listAdapter;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){
			Intent intent = new Intent();
			intent.putExtra("position", position);
			setResult(RESULT_OK, intent);
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hasdeletexlistview);
		getActionBar().setTitle("我的日程");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		mCommonContext = this;

		xListView = (HasDeleteXListView) findViewById(R.id.xlist);

		date = getIntent().getStringExtra("date");
		position = getIntent().getIntExtra("position", 0);

		list.clear();
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		if(listAdapter != null){
			adapter = listAdapter;
		}else{
			listAdapter = new ScheduleListAdapter(mCommonContext, list);
			adapter = listAdapter;
		}

		pageIndex = 0;

		initData(new AfterDeleteScheduleListener() {

			@Override
			public void afterDeleteSchedule() {
				adapter.notifyDataSetChanged();
			}
		}, new EditScheduleListener() {

			@Override
			public void editSchedule(int position) {

				// Here position is the callback's parameter, which shadows the field and indexes
				// the adapter. The item's id goes out as "rec", and the position is sent along so
				// the editor can return it.
				Intent intent = new Intent();

				intent.setClass(mCommonContext, AddScheduleActivity.class);

				intent.putExtra("rec",
						adapter.getItem(position).id);
				intent.putExtra("idtag", adapter.getItem(position).idtag);

				intent.putExtra("position", position);

				startActivityForResult(intent, 44);

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 44 matches the request code used when opening the editor.
		if (resultCode == RESULT_OK && requestCode == 44 ) {
			// A result without "position" reads as -1 and leaves the list unchanged. Otherwise the
			// list is cleared, the adapter notified, and the data reloaded from
			// the first row.
			int position = data.getIntExtra("position", -1);
			if (position >= 0) {
				list.clear();
				pageIndex = 0;
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
				getListData();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "ScheduleListActivityp");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "ScheduleListActivityp");
	}
	
}
