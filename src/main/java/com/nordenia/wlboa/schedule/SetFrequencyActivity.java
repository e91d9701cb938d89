/*
 * Shows a single-choice list of names read from the local table named by the "table" extra, with a
 * check mark on the entry equal to the "selected" extra. Tapping a row returns its name under
 * "selected" with RESULT_OK and closes the screen. onResume and onPause report page start and end
 * to StatService under one fixed page name.
 */
package com.nordenia.wlboa.schedule;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlboa.R;

import java.util.List;

public class SetFrequencyActivity extends ActivitySupportParent {
	ListView lv;
	ListViewAdapter adapter;
	List<String> list;
	String selected="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosefrequency);
		// The title extra is optional and falls back to an empty title.
		String title=getIntent().hasExtra("title")?getIntent().getStringExtra("title"):"";
		getActionBar().setTitle(title);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		lv=(ListView)findViewById(R.id.lv_choosefrequency);
		// Can be null when the extra is absent; getView then marks no row, because the row text
		// never equals null.
		selected=getIntent().getStringExtra("selected");
		final String table=getIntent().getStringExtra("table");
		list=db.queryForList(new SQLiteTemplate.RowMapper<String>() {

			@Override
			public String mapRow(Cursor cursor, int index) {
				String name=cursor.getString(cursor.getColumnIndexOrThrow("name"));
				return name;
			}
		}, "select name from \"" + table.replace("\"", "\"\"") + "\"", null);
		adapter=new ListViewAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// selected is updated before the adapter refreshes, because getView reads this
				// field to place the check mark.
				selected=list.get(position);
				adapter.setSelected(position);
				Intent data=new Intent(SetFrequencyActivity.this,AddScheduleActivity.class);
				data.putExtra("selected", adapter.getSelected(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// The same page name is used in onPause, so the start and end reports pair up.
		StatService.onPageStart(this, "SetFrequencyActivityp");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "SetFrequencyActivityp");
	}
	class Line{
		String name;
		String typeid;
	}

	/**
	 * Reads the outer list and selected fields directly, so changes to them appear after
	 * notifyDataSetChanged.
	 */
	class ListViewAdapter extends BaseAdapter {
		public ListViewAdapter() {
		}

		Context mContext;

		public ListViewAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * The position argument is not stored; this only redraws, and the check mark follows the
		 * outer selected field.
		 */
		public void setSelected( int postion) {
			this.notifyDataSetChanged();
		}
		public String getSelected(int position) {
			return list.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when there is no view to reuse, and keeps its views in a
			// ViewHolder tag so reused rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_choosefrequency, null);
				holder.tv = (TextView) convertView
						.findViewById(R.id.tv_item_choosefrequency);
				holder.iv = (ImageView) convertView
						.findViewById(R.id.iv_item_choosefrequency);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv.setTag(list.get(position));
			holder.tv.setText(list.get(position));
			// The row text is trimmed before the comparison, so an entry "A " is checked when
			// selected is "A".
			if(holder.tv.getTag().toString().trim().equals(selected)){
				holder.iv.setVisibility(View.VISIBLE);
			}else{
				holder.iv.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			TextView tv;
			ImageView iv;
		}
	}
}
