package com.nordenia.wlboa.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.icu.util.ChineseCalendar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlboa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 日历表格的适配器: 第一行是星期, 其后是所显示月份的各天(含前后月补齐的天), 每天带农历日;
 * 今天, 选中的天和有日程的天有标记. 农历取自系统的 ChineseCalendar.
 */
public class CalendarView extends BaseAdapter {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final String[] LUNAR_MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] NUMBERS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
	private static final String[] ANIMALS = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };
	private static final String[] STEMS = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
	private static final String[] BRANCHES = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };

	private final Context context;
	private final Resources res;
	private final int showYear;
	private final int showMonth;
	private final Calendar today;
	// 星期行之后的各天
	private final List<Calendar> days = new ArrayList<Calendar>();
	private final List<String> lunarDays = new ArrayList<String>();
	private final Set<String> scheduleDays = new HashSet<String>();
	private final String leapMonth;
	private final String animalsYear;
	private final String cyclical;
	private int selection = -1;
	// 各格的高度: 两行字(日期和农历, 含字体留白)加日程标记
	private final int cellHeight;

	public CalendarView(Context context, Resources res, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
		this.context = context;
		this.res = res;
		TextView sample = new TextView(context);
		sample.setText("1\n" + NUMBERS[0]);
		sample.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		cellHeight = sample.getMeasuredHeight() + res.getDrawable(R.drawable.item_canlendar_mark3).getIntrinsicHeight();
		today = new GregorianCalendar(year_c, month_c - 1, day_c);
		Calendar first = new GregorianCalendar(year_c + jumpYear, month_c - 1 + jumpMonth, 1);
		showYear = first.get(Calendar.YEAR);
		showMonth = first.get(Calendar.MONTH) + 1;

		Calendar day = (Calendar) first.clone();
		day.add(Calendar.DATE, 1 - first.get(Calendar.DAY_OF_WEEK));
		int cells = first.get(Calendar.DAY_OF_WEEK) - 1 + first.getActualMaximum(Calendar.DAY_OF_MONTH);
		cells = (cells + 6) / 7 * 7;
		ChineseCalendar lunar = new ChineseCalendar();
		for (int i = 0; i < cells; i++) {
			days.add((Calendar) day.clone());
			lunar.setTimeInMillis(day.getTimeInMillis());
			lunarDays.add(lunarDay(lunar));
			day.add(Calendar.DATE, 1);
		}

		lunar.setTimeInMillis(first.getTimeInMillis());
		int cycleYear = lunar.get(ChineseCalendar.YEAR) - 1;
		animalsYear = ANIMALS[cycleYear % 12];
		cyclical = STEMS[cycleYear % 10] + BRANCHES[cycleYear % 12];
		leapMonth = leapMonthOf(lunar);
		loadScheduleDays();
	}

	/**
	 * 农历日: 初一显示月份名, 其余显示日
	 */
	private static String lunarDay(ChineseCalendar lunar) {
		int d = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		if (d == 1) {
			return (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
					+ LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月";
		}
		if (d <= 10) {
			return "初" + NUMBERS[d - 1];
		}
		if (d < 20) {
			return "十" + NUMBERS[d - 11];
		}
		if (d == 20) {
			return "二十";
		}
		if (d < 30) {
			return "廿" + NUMBERS[d - 21];
		}
		return "三十";
	}

	/**
	 * 该农历年的闰月, 如"六"; 没有闰月时为""
	 */
	private static String leapMonthOf(ChineseCalendar date) {
		ChineseCalendar month = (ChineseCalendar) date.clone();
		int year = month.get(ChineseCalendar.EXTENDED_YEAR);
		month.set(ChineseCalendar.MONTH, 0);
		month.set(ChineseCalendar.IS_LEAP_MONTH, 0);
		month.set(ChineseCalendar.DAY_OF_MONTH, 1);
		while (month.get(ChineseCalendar.EXTENDED_YEAR) == year) {
			if (month.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
				return LUNAR_MONTHS[month.get(ChineseCalendar.MONTH)];
			}
			month.add(ChineseCalendar.MONTH, 1);
		}
		return "";
	}

	private static String dateText(Calendar day) {
		return String.format(Locale.CHINA, "%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
				day.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 本地日程覆盖的天
	 */
	private void loadScheduleDays() {
		SQLiteTemplate db = SQLiteTemplate.getDBInstance();
		if (db == null) {
			return;
		}
		final String from = dateText(days.get(0));
		final String to = dateText(days.get(days.size() - 1));
		Cursor cursor = db.getDatabase().rawQuery("select substr(starttime,1,10), substr(endtime,1,10) from t_app_schedule "
				+ "where substr(starttime,1,10)<=? and substr(endtime,1,10)>=?", new String[] { to, from });
		try {
			while (cursor.moveToNext()) {
				for (Calendar day : days) {
					String text = dateText(day);
					if (text.compareTo(cursor.getString(0)) >= 0 && text.compareTo(cursor.getString(1)) <= 0) {
						scheduleDays.add(text);
					}
				}
			}
		} finally {
			cursor.close();
		}
	}

	@Override
	public int getCount() {
		return WEEK.length + days.size();
	}

	@Override
	public Object getItem(int position) {
		return position < WEEK.length ? WEEK[position] : getDateByClickItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		cell.setGravity(Gravity.CENTER);
		cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// 各格同高(两行字加日程标记): 表格按第一格(星期)的高度排每一行
		cell.setHeight(cellHeight);
		if (position < WEEK.length) {
			cell.setText(WEEK[position]);
			cell.setTextColor(res.getColor(R.color.oa_theme_color));
			cell.setBackgroundColor(Color.TRANSPARENT);
			return cell;
		}
		Calendar day = days.get(position - WEEK.length);
		cell.setText(day.get(Calendar.DAY_OF_MONTH) + "\n" + lunarDays.get(position - WEEK.length));
		cell.setTextColor(day.get(Calendar.MONTH) + 1 == showMonth ? Color.BLACK : Color.GRAY);
		if (position == selection) {
			cell.setBackgroundResource(R.drawable.item_canlendar_mark2);
		} else if (dateText(day).equals(dateText(today))) {
			cell.setBackgroundResource(R.drawable.item_canlendar_mark);
		} else {
			cell.setBackgroundResource(R.drawable.item_calendar);
		}
		if (scheduleDays.contains(dateText(day))) {
			cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.item_canlendar_mark3);
		}
		return cell;
	}

	public String getShowYear() {
		return String.valueOf(showYear);
	}

	public String getShowMonth() {
		return String.valueOf(showMonth);
	}

	public String getLeapMonth() {
		return leapMonth;
	}

	public String getAnimalsYear() {
		return animalsYear;
	}

	public String getCyclical() {
		return cyclical;
	}

	/**
	 * 点击的天: "公历日.农历日", 如"16.廿八"
	 */
	public String getDateByClickItem(int position) {
		Calendar day = days.get(position - WEEK.length);
		return day.get(Calendar.DAY_OF_MONTH) + "." + lunarDays.get(position - WEEK.length);
	}

	public String getYearByClickItem(int position) {
		return String.valueOf(days.get(position - WEEK.length).get(Calendar.YEAR));
	}

	public String getMonthByClickItem(int position) {
		return String.format(Locale.CHINA, "%02d", days.get(position - WEEK.length).get(Calendar.MONTH) + 1);
	}

	public void setSeclection(int position) {
		selection = position;
	}
}
