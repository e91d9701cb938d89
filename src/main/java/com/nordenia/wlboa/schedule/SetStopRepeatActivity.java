/*
 * Lets the user pick when a repeating schedule stops, from a list of options passed in by the
 * caller, where any row other than "永不" opens a slide-in year/month/day wheel picker. The intent
 * extras "selected", "list" and "startdate" seed the state. When a wheel stops scrolling, the
 * chosen date is checked against startdate: it may not be earlier, nor more than two years later.
 * A valid date is written into the tapped row and into list element 0. The "完成" action returns the
 * chosen text in the "selected" extra with RESULT_OK.
 */
package com.nordenia.wlboa.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.wheel.adapter.NumericWheelAdapter;
import com.nordenia.wlbmiddleware.wheel.widget.OnWheelChangedListener;
import com.nordenia.wlbmiddleware.wheel.widget.OnWheelScrollListener;
import com.nordenia.wlbmiddleware.wheel.widget.WheelView;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.DateArrayAdapter;
import com.nordenia.wlboa.adapter.DateNumericAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements OnWheelScrollListener so all three wheels report scroll ends to onScrollingFinished,
 * which validates the date.
 */
public class SetStopRepeatActivity extends Activity implements OnWheelScrollListener {
	ListView lv;//listView

	ListViewAdapter adapter;

	WheelView wheel_year;
	WheelView wheel_month;
	WheelView wheel_day;//时间滚轮


	Calendar calendar;
	RelativeLayout rl_timechooser;

	/**
	 * Text of the checked row; getView shows the check icon on every row whose tag equals it.
	 */
	String selected = "";
	/**
	 * Options from the caller; it must be non-null because getCount reads its size, and element 0
	 * is overwritten with each valid picked date.
	 */
	ArrayList<String> list;
	/**
	 * Row text view last tapped to open the picker; it stays null until such a tap, and
	 * onScrollingFinished writes the picked date into it.
	 */
	TextView tv_date;
	Animation push_bottom_in, push_bottom_out;
	/**
	 * Must parse as yyyy-MM-dd, since onScrollingFinished parses it on every scroll end.
	 */
	private String startdate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_stoprepeat);
		getActionBar().setTitle("结束重复");
		getActionBar().setDisplayHomeAsUpEnabled(true);

		//进行初始化
		lv = (ListView) findViewById(R.id.lv_choosefrequency);
		rl_timechooser = (RelativeLayout) findViewById(R.id.rl_timechooser);

		wheel_year = (WheelView) findViewById(R.id.wheel_year);
		wheel_month = (WheelView) findViewById(R.id.wheel_month);
		wheel_day = (WheelView) findViewById(R.id.wheel_day);
		calendar = Calendar.getInstance();

		selected = getIntent().getStringExtra("selected");
		list = getIntent().getStringArrayListExtra("list");
		startdate = getIntent().getStringExtra("startdate");

		//给列表ListView设置适配器和监听器
		adapter = new ListViewAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedPositon = position;
				ListViewAdapter.ViewHolder holder = (ListViewAdapter.ViewHolder) view.getTag();
				selected = list.get(position);
				adapter.setSelected(position);
				// The tag holds the row's list string, set in getView, so a row already showing a
				// picked date yields that date here.
				String date = holder.tv.getTag().toString().trim();

				if (!date.equals("永不")) {
					// Hides the completion action through onPrepareOptionsMenu while the picker
					// is open.
					showActionItem = false;
					SetStopRepeatActivity.this.invalidateOptionsMenu();
					// "于日期" is the placeholder with no date, so the wheels keep their positions;
					// any other tag must split on '-' into three integers.
					if (!date.equals("于日期")) {
						String[] dates = date.split("-");
						setDate(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2]));//设置日期滚轮
					}
					tv_date = holder.tv;
					rl_timechooser.setAnimation(push_bottom_in);
					push_bottom_in.start();//滑入显示时间选择器
					rl_timechooser.setVisibility(View.VISIBLE);
				}
			}
		});

		// Loaded after the row listener is registered but still inside onCreate, so the animation
		// exists before any tap can use it.
		push_bottom_in = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);//显示滚轮动画
		push_bottom_out = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);//隐藏滚轮动画
		// Tapping the overlay only hides the picker and restores the action, because valid dates
		// were already applied when scrolling finished.
		rl_timechooser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showActionItem = true;
				SetStopRepeatActivity.this.invalidateOptionsMenu();

				rl_timechooser.setAnimation(push_bottom_out);
				push_bottom_out.start();//滑出日历滚轮
				rl_timechooser.setVisibility(View.INVISIBLE);
			}
		});
		initDate();//初始化时间滚轮

	}

	/**
	 * The "完成" action is hidden while a row's picker is open and shown again when the picker
	 * overlay is tapped away.
	 */
	boolean showActionItem = true;

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Called after invalidateOptionsMenu, so visibility always tracks showActionItem.
		MenuItem item = menu.findItem(R.id.action_complete);
		if (showActionItem)
			item.setVisible(true);
		else
			item.setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.menu_choosetime, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_complete)//点击 "完成"
		{
			Intent intent = new Intent(SetStopRepeatActivity.this, AddScheduleActivity.class);
			// The tapped row's current text wins over the value captured at click time, because a
			// later scroll may have replaced that row's text; the "于日期" placeholder is never
			// returned this way.
			if (tv_date != null && !tv_date.getText().toString().trim().equals("于日期"))
				selected = tv_date.getText().toString().trim();
			intent.putExtra("selected", selected);
			this.setResult(RESULT_OK, intent);
			finish();
		} else if (id == android.R.id.home) {
			// No setResult here, so the caller gets Activity's default RESULT_CANCELED.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	int selectedPositon = 0;

	int yearMin;

	private void initDate() {
		// Any year or month change rebuilds the day adapter, so the day range matches the shown
		// month.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(wheel_year, wheel_month, wheel_day);
			}
		};

		int curYear = calendar.get(Calendar.YEAR);
		// For a current year Y the wheel spans Y-25 to Y+100, 126 entries, and a year's index is
		// year minus yearMin.
		yearMin = curYear - 25;
		NumericWheelAdapter yearAdapter = new DateNumericAdapter(this, yearMin, curYear + 100, 0, FORMAT_YEAR);
		wheel_year.setViewAdapter(yearAdapter);
		wheel_year.setCyclic(true);
		wheel_year.setCurrentItem(curYear - yearMin);
		wheel_year.addChangingListener(listener);
		wheel_year.addScrollingListener(this);

		//Initialize month adapter  
		int curMonth = calendar.get(Calendar.MONTH);
		String month[] = new String[] { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月" };

		wheel_month.setViewAdapter(new DateArrayAdapter(this, month, curMonth));
		wheel_month.setCyclic(true);
		// Month index 0 to 11 matches Calendar.MONTH directly.
		wheel_month.setCurrentItem(calendar.get(Calendar.MONTH));
		wheel_month.addChangingListener(listener);
		wheel_month.addScrollingListener(this);

		// Update days  
		updateDays(wheel_year, wheel_month, wheel_day);
		wheel_day.setCyclic(true);
		// Day index is day of month minus 1; updateDays has already sized the day adapter.
		wheel_day.setCurrentItem(calendar.get(Calendar.DATE) - 1);
	}

	/**
	 * Takes 1-based month and day and converts them to wheel indexes without range checks.
	 */
	private void setDate(int year, int month, int date) {
		wheel_year.setCurrentItem(year - yearMin);
		wheel_month.setCurrentItem(month - 1);
		wheel_day.setCurrentItem(date - 1);
	}

	static final private int FORMAT_YEAR = 1;
	static final private int FORMAT_DAY = 2;

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DATE);
		// Day is set to 1 before year and month so a lenient Calendar holding day 31 cannot roll
		// into the next month when the target month is shorter.
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.YEAR, yearMin + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// For example February of a leap year gives 29, otherwise 28.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		DateNumericAdapter dayAdapter = new DateNumericAdapter(this, 1, maxDays, today - 1,
				FORMAT_DAY);
		day.setViewAdapter(dayAdapter);

		// Keeps the old day unless it no longer exists: index 30 (day 31) moving into a 30-day
		// month gives min(30, 31) = 30, so index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
		day.addScrollingListener(this);
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	/**
	 * Builds an unpadded y-M-d string that the yyyy-MM-dd pattern still parses; returns null if
	 * parsing fails.
	 */
	private Date getDate(int yearValue, int monthValue, int dayValue) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(yearValue + "-" + monthValue + "-" + dayValue);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Turns wheel indexes back into calendar values: year adds yearMin, month and day add 1.
		int yearValue = yearMin + wheel_year.getCurrentItem();
		int monthValue = wheel_month.getCurrentItem() + 1;
		int dayValue = wheel_day.getCurrentItem() + 1;

		Date dateChoosed = getDate(yearValue, monthValue, dayValue);//所选日期 
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			//开始的日期
			Date temp = format.parse(startdate);

			// after is strict, so choosing the start date itself is accepted.
			if (temp.after(dateChoosed)) {
				ToastUtil.showMessage(this, "结束重复日期不能小于开始时间\n(" + startdate + ")");
			} else {
				Calendar ca = Calendar.getInstance();
				ca.setTime(temp);
				// Upper bound is the start date plus two years; choosing exactly that day is
				// accepted, since after is again strict.
				ca.set(Calendar.YEAR, ca.get(Calendar.YEAR) + 2);
				temp = ca.getTime();
				if (dateChoosed.after(temp)) {
					ToastUtil.showMessage(this, "结束重复日期与开始时间的间隔不能大于两年\n(" + startdate + ")");
					ca.set(Calendar.YEAR, ca.get(Calendar.YEAR) - 2);

				} else {
					// Month and day are zero-padded, and the same text goes into the tag so a
					// later tap on this row reads it back in onItemClick.
					String text = getString(R.string.schedule_date, yearValue + "", String.format("%02d", monthValue),
							String.format("%02d", dayValue));
					tv_date.setText(text);
					tv_date.setTag(text);
					// Replacing element 0 makes getView redraw that row with the picked date.
					list.set(0, text);

				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is paired with onPageEnd in onPause under the same page name.
		StatService.onPageStart(this, "SetStopRepeatActivityp");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "SetStopRepeatActivityp");
	}

	//列表适配器 

	class ListViewAdapter extends BaseAdapter {

		public ListViewAdapter() {
			super();
		}

		public ListViewAdapter(Context context) {
			mContext = context;
		}

		Context mContext;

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
		 * The position is ignored; redrawing lets getView move the check icon to the row matching
		 * selected.
		 */
		public void setSelected(int position) {
			this.notifyDataSetChanged();
		}

		public String getSelected(int position) {
			return list.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choosefrequency, null);
				holder.tv = (TextView) convertView.findViewById(R.id.tv_item_choosefrequency);
				holder.iv = (ImageView) convertView.findViewById(R.id.iv_item_choosefrequency);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			// The tag mirrors the text and is what onItemClick and the check comparison below
			// read.
			holder.tv.setTag(list.get(position));
			holder.tv.setText(list.get(position));
			// Compares against the activity's selected field, so several rows with identical text
			// would all show the icon.
			if (holder.tv.getTag().toString().trim().equals(selected))
				holder.iv.setVisibility(View.VISIBLE);
			else
				holder.iv.setVisibility(View.INVISIBLE);

			return convertView;
		}

		class ViewHolder {
			TextView tv;
			ImageView iv;
		}

	}

}
