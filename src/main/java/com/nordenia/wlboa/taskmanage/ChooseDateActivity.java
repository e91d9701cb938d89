/*
 * Lets the user pick a start date and an end date (year, month, day) on three wheels inside a
 * sliding panel, then hands both dates back to the caller. onCreate reads a six-int "time" extra,
 * shows both dates and builds the wheels. Tapping a date field loads that date into the wheels and
 * toggles the panel. When a wheel stops, onScrollingFinished writes the wheel date to the side
 * chosen by isStartTimeClicked, compares it with the other side and records timeError. The
 * complete menu item returns the six ints with RESULT_OK only while timeError is 0, and it is
 * hidden whenever the panel is open.
 */
package com.nordenia.wlboa.taskmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.wheel.widget.OnWheelChangedListener;
import com.nordenia.wlbmiddleware.wheel.widget.OnWheelScrollListener;
import com.nordenia.wlbmiddleware.wheel.widget.WheelView;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.DateArrayAdapter;
import com.nordenia.wlboa.adapter.DateNumericAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChooseDateActivity extends Activity implements OnWheelScrollListener {
	WheelView wheel_year, wheel_month, wheel_hour, wheel_minute, wheel_day;
	TextView tv_starttime,tv_endtime;
	RelativeLayout rl_timechooser;
	Calendar calendar;
	SimpleDateFormat sdf;
	Animation push_bottom_in,push_bottom_out;
	/**
	 * Months and days are kept 1-based, but wheel indices are 0-based, so every wheel conversion
	 * adds or subtracts 1.
	 */
	int currentStartYear = 0, currentStartMonth = 0, currentStartDay = 0;
	int currentEndYear = 0, currentEndMonth=0, currentEndDay=0;
	/**
	 * Chooses which date onScrollingFinished overwrites: true means the start date, false the end
	 * date.
	 */
	boolean isStartTimeClicked = true;
	private final static int FORMAT_YEAR = 1, FORMAT_DAY = 2;
	/**
	 * Read by onPrepareOptionsMenu; each change is followed by invalidateOptionsMenu so the menu
	 * is rebuilt.
	 */
	boolean showActionItem = true;
	/**
	 * 0 means valid, -1 means the start is after the end, -2 means the end is before the start;
	 * timeIsCorrect turns it into a toast.
	 */
	int timeError = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosetime);
		getActionBar().setTitle("选择时间");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		rl_timechooser = (RelativeLayout) findViewById(R.id.rl_timechooser);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_endtime =(TextView) findViewById(R.id.tv_endtime);
		wheel_year = (WheelView) findViewById(R.id.wheel_year);
		wheel_month = (WheelView) findViewById(R.id.wheel_month);
		wheel_day = (WheelView) findViewById(R.id.wheel_day);
		findViewById(R.id.wheel_hour).setVisibility(View.GONE);
		findViewById(R.id.wheel_minute).setVisibility(View.GONE);
		calendar = Calendar.getInstance();
		sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

		// The extra must hold at least six ints in the order start year, month, day, end year,
		// month, day, with months 1-based.
		int[] timeArray = getIntent().getExtras().getIntArray("time");
		setStartTime(timeArray[0], timeArray[1], timeArray[2]);
		setEndTime(timeArray[3], timeArray[4], timeArray[5]);
		
		//动画
		push_bottom_in = AnimationUtils.loadAnimation(ChooseDateActivity.this, R.anim.push_bottom_in);  
		push_bottom_out = AnimationUtils.loadAnimation(ChooseDateActivity.this, R.anim.push_bottom_out);  

		// Tapping the panel itself closes it and brings back the complete item.
		rl_timechooser.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showActionItem = true;
				invalidateOptionsMenu();
				rl_timechooser.setAnimation(push_bottom_out);  
				push_bottom_out.start();
				rl_timechooser.setVisibility(View.INVISIBLE);
			}
		});
	
		// Must run before the wheels are positioned, because it sets yearMin, which the index
		// arithmetic below relies on.
		initDate();	
		// The flag still has its initial value true here, so the wheels open on the start date.
		if (isStartTimeClicked) {
			wheel_year.setCurrentItem(currentStartYear - yearMin);
			wheel_month.setCurrentItem(currentStartMonth - 1);
			wheel_day.setCurrentItem(currentStartDay - 1);
		} else {
			wheel_year.setCurrentItem(currentEndYear - yearMin);
			wheel_month.setCurrentItem(currentEndMonth - 1);
			wheel_day.setCurrentItem(currentEndDay - 1);
		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.action_complete);
		if(showActionItem){
			item.setVisible(true);
		}else{
			item.setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	private void setStartTime(int currentYear, int currentMonth, int currentDay) {
		// Month and day are zero-padded to two digits, so month 3 is shown as "03".
		String time = getString(R.string.schedule_date, currentYear+"", String.format("%02d", currentMonth), String.format("%02d", currentDay));
		tv_starttime.setText(time);
		currentStartYear = currentYear;
		currentStartMonth = currentMonth;
		currentStartDay = currentDay;
	}
	
	private void setEndTime(int currentYear, int currentMonth, int currentDay) {
		String time = getString(R.string.schedule_date, currentYear+"", String.format("%02d", currentMonth), String.format("%02d", currentDay));
		tv_endtime.setText(time);
		currentEndYear = currentYear;
		currentEndMonth = currentMonth;
		currentEndDay = currentDay;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = new MenuInflater(this);
		mi.inflate(R.menu.menu_choosetime, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_complete:
			// Only the result of the last wheel comparison is checked; the dates are not compared
			// again here.
			if(timeIsCorrect()){
				Intent intent = new Intent(ChooseDateActivity.this, AddTaskActivity.class);
				Bundle bundle = new Bundle();
				// Uses the same order as the incoming "time" extra, so the caller reads both
				// arrays the same way.
				int[] temp = {currentStartYear,currentStartMonth,currentStartDay,currentEndYear,currentEndMonth,currentEndDay};
				bundle.putIntArray("time", temp);
				intent.putExtras(bundle);	
				setResult(RESULT_OK, intent);
				finish();
			}				
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void selectStartTime(View view) {
		isStartTimeClicked = true;
		setWheelData(currentStartYear, currentStartMonth, currentStartDay);
		timeChooserDisplay();
	}
	
	/**
	 * Opening the panel hides the complete item, so the user cannot submit while the panel is
	 * open. Closing sets VISIBLE first so the out-animation has a visible view to play on before
	 * it is made invisible.
	 */
	private void timeChooserDisplay(){
		if(rl_timechooser.getVisibility() == View.INVISIBLE){
			showActionItem = false;
			invalidateOptionsMenu();
			rl_timechooser.setAnimation(push_bottom_in);
			push_bottom_in.start();
			rl_timechooser.setVisibility(View.VISIBLE);
		}else{
			showActionItem = true;
			invalidateOptionsMenu();
			rl_timechooser.setVisibility(View.VISIBLE);
			rl_timechooser.setAnimation(push_bottom_out);  
			push_bottom_out.start();
			rl_timechooser.setVisibility(View.INVISIBLE);
		}
	}

	public void selectEndTime(View view) {
		isStartTimeClicked = false;
		setWheelData(currentEndYear, currentEndMonth, currentEndDay);
		timeChooserDisplay();
	}

	/**
	 * The year index is the offset from yearMin. For example, with yearMin equal to the current
	 * year minus 25, the current year maps to index 25.
	 */
	private void setWheelData(int year, int month, int day) {
		wheel_year.setCurrentItem(year - yearMin);
		wheel_month.setCurrentItem(month - 1);
		wheel_day.setCurrentItem(day - 1);
	}

	/**
	 * Lowest year on the year wheel. The wheel runs from 25 years before the current year to 100
	 * years after it, which is 126 entries.
	 */
	int yearMin;
	private void initDate() {
		// Any change to the year or the month resizes the day wheel, so February or a 30-day month
		// gets the right length.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
					updateDays(wheel_year, wheel_month, wheel_day);
			}
		};
		
		int curYear = calendar.get(Calendar.YEAR);
		yearMin = curYear - 25;
		DateNumericAdapter dateNumericAdapter = new DateNumericAdapter(this, yearMin, curYear + 100, 0, FORMAT_YEAR);
		wheel_year.setViewAdapter(dateNumericAdapter);
		wheel_year.setCyclic(true);
		// currentStartYear has already been filled from the intent extra when this runs.
		wheel_year.setCurrentItem(currentStartYear - yearMin);
		wheel_year.addChangingListener(listener);
		wheel_year.addScrollingListener(this);
		
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1月", "2月", "3月", "4月", "5月", "6月","7月", "8月", "9月", "10月", "11月", "12月" };
		DateArrayAdapter dateArrayAdapter = new DateArrayAdapter(this, months, curMonth);
		wheel_month.setViewAdapter(dateArrayAdapter);
		wheel_month.setCyclic(true);
		wheel_month.addChangingListener(listener);
		wheel_month.addScrollingListener(this);
		
		// Builds the day wheel for whatever year and month are selected now.
		updateDays(wheel_year, wheel_month, wheel_day);
		wheel_day.setCyclic(true);
		// Starts on today's day of the month; onCreate then moves it to the chosen date.
		wheel_day.setCurrentItem(calendar.get(Calendar.DATE) - 1);		
	}
	
	/**
	 * Updates days wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// This local calendar hides the field; today's day is passed to the adapter as its current
		// value.
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DATE);
		// The day is set to 1 before the year and month change, so a day such as the 31st cannot
		// roll over into the next month.
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.YEAR, yearMin + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// For example, February of a leap year gives 29 and April gives 30.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		DateNumericAdapter dateNumericAdapter = new DateNumericAdapter(this, 1, maxDays, today - 1, FORMAT_DAY);
		day.setViewAdapter(dateNumericAdapter);
		// Clamps the selected day to the new month. If the 31st was selected and the month changes
		// to April, curDay becomes 30 (index 29).
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
		day.addScrollingListener(this);
	}

	public void onScrollingStarted(WheelView wheel) {
	}

	@SuppressLint("SimpleDateFormat")
	private Date getDate(int currentYear, int currentMonth, int currentDay) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date toDate = null;
		try {
			toDate = sdf.parse(currentYear + "-" + currentMonth + "-" + currentDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return toDate;
	}

	/**
	 * Shows the message for a non-zero timeError and returns false; any other value passes.
	 */
	private boolean timeIsCorrect(){
		boolean isCorrect = true;
		switch (timeError) {
		case -1:
			ToastUtil.showMessage(ChooseDateActivity.this, "开始时间不能晚于结束时间");
			isCorrect = false;
			break;
		case -2:
			ToastUtil.showMessage(ChooseDateActivity.this, "结束时间不能早于开始时间");
			isCorrect = false;
			break;
		default:
			break;
		}
		return isCorrect;
	}
	
	/**
	 * Runs when any wheel stops. It converts the wheel indices to a 1-based date and compares that
	 * date against the side not being edited. The comparisons are strict, so equal start and end
	 * dates are accepted.
	 */
	public void onScrollingFinished(WheelView wheel) {
		int currentYear = yearMin + wheel_year.getCurrentItem();
		int currentMonth = wheel_month.getCurrentItem() + 1;
		int currentDay = wheel_day.getCurrentItem() + 1;	
		Date toDate = getDate(currentYear, currentMonth, currentDay);
		if (isStartTimeClicked) {
			Date temp = getDate(currentEndYear, currentEndMonth, currentEndDay);
			if (toDate.after(temp)) {
				tv_starttime.setTextColor(getResources().getColor(R.color.red));
				timeError = -1;
			}else{
				tv_starttime.setTextColor(getResources().getColor(R.color.oa_theme_color));
				tv_endtime.setTextColor(getResources().getColor(R.color.oa_theme_color));
				timeError = 0;
			}
			// The date is stored even when it is invalid, so the red value stays on screen and is
			// used in the next comparison.
			setStartTime(currentYear, currentMonth, currentDay);
		} else {
			Date temp = getDate(currentStartYear, currentStartMonth, currentStartDay);
			if (toDate.before(temp)) {
				tv_endtime.setTextColor(getResources().getColor(R.color.red));
				timeError = -2;
			}else{
				timeError = 0;
				tv_starttime.setTextColor(getResources().getColor(R.color.oa_theme_color));
				tv_endtime.setTextColor(getResources().getColor(R.color.oa_theme_color));
			}
			setEndTime(currentYear, currentMonth, currentDay);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		StatService.onPageStart(ChooseDateActivity.this, "ChooseDateActivityp");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(ChooseDateActivity.this, "ChooseDateActivityp");
	}

}
