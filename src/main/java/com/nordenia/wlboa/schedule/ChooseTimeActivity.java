/*
 * Lets the user pick a start and an end date-time on scrolling wheels and returns both to the
 * caller. onCreate reads a ten-int "time" extra (start year, month, day, hour, minute, then the
 * same for the end), shows both in text views and builds the year, month, day, hour and minute
 * wheels. selectStartTime and selectEndTime load one side's values into the wheels and slide the
 * chooser panel in. Each time a wheel stops, onScrollingFinished writes all five wheel values into
 * that side and checks them against the other side. The complete menu item is hidden while the
 * panel is open and returns the ten values in the same order unless timeError marks them invalid.
 */
package com.nordenia.wlboa.schedule;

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
import com.nordenia.wlbmiddleware.wheel.adapter.NumericWheelAdapter;
import com.nordenia.wlbmiddleware.wheel.widget.OnWheelChangedListener;
import com.nordenia.wlbmiddleware.wheel.widget.OnWheelClickedListener;
import com.nordenia.wlbmiddleware.wheel.widget.OnWheelScrollListener;
import com.nordenia.wlbmiddleware.wheel.widget.WheelView;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.DateArrayAdapter;
import com.nordenia.wlboa.adapter.DateNumericAdapter;
import com.nordenia.wlboa.adapter.TimeNumericAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChooseTimeActivity extends Activity implements
		OnWheelScrollListener {

	RelativeLayout rl_timechooser;
	TextView tv_starttime, tv_endtime;
	WheelView wheel_year;
	WheelView wheel_month;
	WheelView wheel_day;
	Calendar calendar;
	SimpleDateFormat sdf;

	// Time
	WheelView wheel_hour;
	WheelView wheel_minute;

	int currentStartYear = 0;
	int currentStartMonth = 0;
	int currentStartDay = 0;
	int currentStartHour = 0;
	int currentStartMinute = 0;

	int currentEndYear = 0;
	int currentEndMonth = 0;
	int currentEndDay = 0;
	int currentEndHour = 0;
	int currentEndMinute = 0;

	Animation push_bottom_in, push_bottom_out;

	/**
	 * Chooses which side the wheels edit: true for start, false for end. onScrollingFinished
	 * writes to that side and compares it against the other.
	 */
	boolean isStartTimeClicked = true;

	/**
	 * Read by onPrepareOptionsMenu; it is false while the chooser panel is visible, so the
	 * complete item is hidden.
	 */
	boolean showActionItem = true;

	/**
	 * Lowest year on the year wheel, 25 below the current year. A wheel index is year - yearMin,
	 * so with current year Y a start year of Y-1 sits at index 24.
	 */
	int yearMin;

	private static final int FORMAT_YEAR = 1;
	private static final int FORMAT_DAY = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosetime);
		getActionBar().setTitle("时间");
		getActionBar().setDisplayHomeAsUpEnabled(true);

		rl_timechooser = (RelativeLayout) findViewById(R.id.rl_timechooser);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		wheel_year = (WheelView) findViewById(R.id.wheel_year);
		wheel_month = (WheelView) findViewById(R.id.wheel_month);
		wheel_day = (WheelView) findViewById(R.id.wheel_day);
		calendar = Calendar.getInstance();
		sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

		// Expects at least ten ints, start then end, each as year, month (1-12), day, hour and
		// minute; a missing extra or a shorter array throws here.
		int[] time = getIntent().getExtras().getIntArray("time");

		// This runs before the wheels exist, which works because these setters only fill the text
		// views and fields and do not use yearMin.
		setStartTime(time[0], time[1], time[2], time[3], time[4]);
		setEndTime(time[5], time[6], time[7], time[8], time[9]);

		push_bottom_in = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in);
		push_bottom_out = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_out);

		rl_timechooser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showActionItem = true;
				invalidateOptionsMenu();
				rl_timechooser.setAnimation(push_bottom_out);
				push_bottom_out.start();
				rl_timechooser.setVisibility(View.INVISIBLE);
			}
		});

		// initDate must run first because it sets yearMin, which the index arithmetic below uses.
		// The start side is selected at first, so the wheels open on the start values.
		initDate();
		initTime();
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

	/**
	 * according showActionItem should item be show or not
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem menuItem = menu.findItem(R.id.action_complete);
		if (showActionItem) {
			menuItem.setVisible(true);
		} else {
			menuItem.setVisible(false);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	private void setStartTime(int year, int month, int day, int hour, int minute) {
		// Month, day, hour and minute are zero-padded to two digits (9 becomes "09"); the year is
		// passed unchanged.
		String date = getString(R.string.schedule_datetime, year + "",
				String.format("%02d", month), String.format("%02d", day),
				String.format("%02d", hour), String.format("%02d", minute));

		tv_starttime.setText(date);

		currentStartYear = year;
		currentStartMonth = month;
		currentStartDay = day;
		currentStartHour = hour;
		currentStartMinute = minute;
	}

	private void setEndTime(int year, int month, int day, int hour, int minute) {
		String date = getString(R.string.schedule_datetime, year + "",
				String.format("%02d", month), String.format("%02d", day),
				String.format("%02d", hour), String.format("%02d", minute));

		tv_endtime.setText(date);

		currentEndYear = year;
		currentEndMonth = month;
		currentEndDay = day;
		currentEndHour = hour;
		currentEndMinute = minute;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.menu_choosetime, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up navigation closes the screen without setting a result.
		case android.R.id.home:
			this.finish();
			break;
		case R.id.action_complete:
			// An invalid pair keeps the activity open, and timeIsCorrect shows the toast.
			if (timeIsCorrect()) {
				Intent intent = new Intent(this, AddScheduleActivity.class);
				Bundle bundle = new Bundle();
				// Uses the same order as the incoming "time" extra, so the caller can read it back
				// the same way.
				int[] time = new int[] { currentStartYear, currentStartMonth,
						currentStartDay, currentStartHour, currentStartMinute,
						currentEndYear, currentEndMonth, currentEndDay,
						currentEndHour, currentEndMinute };

				bundle.putIntArray("time", time);
				intent.putExtras(bundle);
				this.setResult(RESULT_OK, intent);
				finish();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void selectStartTime(View v) {
		// Loads the start values into the wheels before the panel opens, so the wheels show what
		// the text shows; the next scroll stop then writes to the start side.
		isStartTimeClicked = true;
		setWheelData(currentStartYear, currentStartMonth, currentStartDay,
				currentStartHour, currentStartMinute);
		timeChooserDiaplay();
	}

	private void timeChooserDiaplay() {
		// The flag is set before invalidateOptionsMenu so that onPrepareOptionsMenu reads the new
		// value. While the panel is visible, the complete item stays hidden.
		if (rl_timechooser.getVisibility() == View.INVISIBLE) {

			showActionItem = false;
			invalidateOptionsMenu();
			rl_timechooser.setAnimation(push_bottom_in);
			push_bottom_in.start();
			rl_timechooser.setVisibility(View.VISIBLE);

		} else {
			showActionItem = true;
			invalidateOptionsMenu();
			rl_timechooser.setAnimation(push_bottom_out);
			push_bottom_out.start();
			rl_timechooser.setVisibility(View.INVISIBLE);
		}
	}

	public void selectEndTime(View v) {
		isStartTimeClicked = false;
		setWheelData(currentEndYear, currentEndMonth, currentEndDay,
				currentEndHour, currentEndMinute);
		timeChooserDiaplay();
	}

	/**
	 * Set the data, shown when open the selecting time rl
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param minute
	 */
	private void setWheelData(int year, int month, int day, int hour, int minute) {
		// Turns values into indexes: the year is offset by yearMin, and the month and day are
		// shifted down by one. Hour and minute indexes equal their values because those wheels
		// start at 0. Both initDate and initTime must have run.
		wheel_year.setCurrentItem(year - yearMin);
		wheel_month.setCurrentItem((month - 1));
		wheel_day.setCurrentItem((day - 1));

		wheel_hour.setCurrentItem(hour);
		wheel_minute.setCurrentItem(minute);
	}

	/**
	 * Set date and the day change listener
	 */
	private void initDate() {
		// A change of year or month rebuilds the day wheel, because the number of days depends on
		// both.
		final OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(wheel_year, wheel_month, wheel_day);
			}

		};

		int curYear = calendar.get(Calendar.YEAR);

		yearMin = curYear - 25;
		// The wheel spans yearMin to 100 years past the current year.
		NumericWheelAdapter yearAdapter = new DateNumericAdapter(this,
				yearMin, curYear + 100, 0, FORMAT_YEAR);

		wheel_year.setViewAdapter(yearAdapter);
		wheel_year.setCyclic(true);
		wheel_year.addChangingListener(wheelListener);
		wheel_year.addScrollingListener(this);

		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1月", "2月", "3月", "4月", "5月",
				"6月", "7月", "8月", "9月", "10月", "11月", "12月" };

		DateArrayAdapter monthAdapter = new DateArrayAdapter(this,
				months, curMonth);
		wheel_month.setViewAdapter(monthAdapter);
		wheel_month.setCyclic(true);
		wheel_month.addChangingListener(wheelListener);
		wheel_month.addScrollingListener(this);

		updateDays(wheel_year, wheel_month, wheel_day);
		wheel_day.setCyclic(true);

	}

	private void initTime() {
		wheel_hour = (WheelView) findViewById(R.id.wheel_hour);

		TimeNumericAdapter timeNumericAdapter = new TimeNumericAdapter(this, 0,
				23, "%02d");
		wheel_hour.setViewAdapter(timeNumericAdapter);
		wheel_hour.setCyclic(true);

		wheel_minute = (WheelView) findViewById(R.id.wheel_minute);
		TimeNumericAdapter timeNumericAdapter2 = new TimeNumericAdapter(this, 0,
				59, "%02d");
		wheel_minute.setViewAdapter(timeNumericAdapter2);
		wheel_minute.setCyclic(true);

		// The wheels open on the start hour and minute, which matches the start side being
		// selected first.
		wheel_hour.setCurrentItem(currentStartHour);
		wheel_minute.setCurrentItem(currentStartMinute);

		OnWheelClickedListener click = new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		};

		wheel_hour.addClickingListener(click);
		wheel_minute.addClickingListener(click);

		wheel_hour.addScrollingListener(this);
		wheel_minute.addScrollingListener(this);
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);

		// Year and month come from the wheel indexes; the day is set to the 1st first, so a
		// shorter month does not roll over into the next.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, yearMin + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// For example, month index 1 gives 29 in a leap year and 28 otherwise.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, today - 1, FORMAT_DAY));
		// Keeps the chosen day if it still fits and otherwise clamps it to the last day. Day index
		// 30 (the 31st) moved into a 30-day month becomes the 30th, index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);

		day.setCurrentItem(curDay - 1, true);

		day.addScrollingListener(this);
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	/**
	 * Builds a date from its parts; null if it cannot be parsed.
	 */
	private Date getDate(int year, int month, int day, int hour, int minute) {
		// The fields are not zero-padded, but numeric pattern letters still parse single digits.
		// Month 3, day 7, hour 9 and minute 5 give "-3-7 9:5" after the year, which reads as
		// 09:05.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = formatter.parse(year + "-" + month + "-" + day + " " + hour
					+ ":" + minute);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * -1 when the start time is later than the end time,
	 * -2 when the end time is earlier than the start time, 0 otherwise
	 */
	int timeError = 0;

	/**
	 * check time; if(timeError = -1) start time is later than end time;
	 * if(timeError = -2) end time is earlier than start time.
	 */
	private boolean timeIsCorrect() {
		boolean isCorrect = true;
		switch (timeError) {
		case -1:
			ToastUtil.showMessage(this, "开始时间不能晚于结束时间");
			isCorrect = false;
			break;
		case -2:
			isCorrect = false;
			ToastUtil.showMessage(this, "结束时间不能早于开始时间");
			break;
		}

		return isCorrect;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {

		// All five wheels are read whichever one stopped, and indexes become values by reversing
		// setWheelData.
		int year = yearMin + wheel_year.getCurrentItem();
		int month = wheel_month.getCurrentItem() + 1;
		int day = wheel_day.getCurrentItem() + 1;

		int hour = wheel_hour.getCurrentItem();
		int minute = wheel_minute.getCurrentItem();

		Date date = getDate(year, month, day, hour, minute);

		if (isStartTimeClicked) {
			// Compare start time to end time.
			Date dateTemp = getDate(currentEndYear, currentEndMonth,
					currentEndDay, currentEndHour, currentEndMinute);
			// Equal times pass, because after and before are strict. On an error only the edited
			// side turns red; a valid result resets both colors, which clears a red mark left on
			// the other side.
			if (date.after(dateTemp)) {
				tv_starttime.setTextColor(getResources().getColor(R.color.red));
				timeError = -1;
			} else {
				tv_starttime.setTextColor(getResources().getColor(
						R.color.oa_theme_color));
				tv_endtime.setTextColor(getResources().getColor(
						R.color.oa_theme_color));
				timeError = 0;
			}

			// set start time
			setStartTime(year, month, day, hour, minute);
		} else {
			// End Time
			Date dateTemp = getDate(currentStartYear, currentStartMonth,
					currentStartDay, currentStartHour, currentStartMinute);
			if (date.before(dateTemp)) {
				tv_endtime.setTextColor(getResources().getColor(R.color.red));
				timeError = -2;
			} else {
				timeError = 0;
				tv_starttime.setTextColor(getResources().getColor(
						R.color.oa_theme_color));
				tv_endtime.setTextColor(getResources().getColor(
						R.color.oa_theme_color));
			}
			// The values are stored even when the check fails, so the text shows the choice while
			// timeError blocks completion.
			setEndTime(year, month, day, hour, minute);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the onPageEnd call in onPause so that the statistics service
		// can pair the two.
		StatService.onPageStart(this, "ChooseTimeActivityp");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "ChooseTimeActivityp");
	}
}
