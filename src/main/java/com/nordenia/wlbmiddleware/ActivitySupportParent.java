/*
 * Base activity for the screens: it sets mContext, finishes on the action bar home icon, and holds
 * a shared date and time selection. SelectDataInit or SelectDateOnClick fill mYear through
 * mLastDay, and the pickers update them. The subclass override of SetSelectDate then shows the
 * result, using dateTag to tell which field was picked. Further helpers cover menu permission
 * checks in the local database, press-back-twice to exit, config saving, keyboard hiding and
 * network state.
 */
package com.nordenia.wlbmiddleware;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.basefile.CtypeListActivity;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 所有界面的基类
 */
public class ActivitySupportParent extends FragmentActivity {

	// 当前帐套的数据库, 登录时打开
	protected static SQLiteTemplate db;

	// 上次按返回键的时间
	private long lastBackTime = 0;

	protected Context mContext;

	// 日期选择: 选中的年, 月(1-12), 日, 时, 分, 该月最后一天, 选的是哪个日期(1 开始, 2 结束)
	protected int mYear;
	protected int mMonthOfYear;
	protected int mDayOfMonth;
	protected int mHour;
	protected int mMinute;
	protected int mLastDay;
	protected int dateTag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate before they use mContext.
		mContext = this;
	}

	/**
	 * 点击左上角返回图标时关闭界面
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 以一个Fragment作为整个界面
	 */
	protected void createFragment(Fragment fragment) {
		// Replaces whatever fills the window's content area with this fragment.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}

	/**
	 * 选择的日期时间初始为现在
	 */
	protected void SelectDataInit() {
		setSelected(Calendar.getInstance());
	}

	private void setSelected(Calendar calendar) {
		mYear = calendar.get(Calendar.YEAR);
		// Calendar months are 0-based, so one is added to make mMonthOfYear run from 1 to 12.
		mMonthOfYear = calendar.get(Calendar.MONTH) + 1;
		mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		mMinute = calendar.get(Calendar.MINUTE);
		// The last day of the selected month, such as 29 for February in a leap year.
		mLastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 从 current("yyyy-MM-dd HH:mm")开始选择日期, withTime 时接着选择时间, 选好后调用 SetSelectDate
	 */
	protected void SelectDateOnClick(final Context context, int tag, final boolean withTime, String current) {
		// Set before the dialogs open, so SetSelectDate knows which field to fill.
		dateTag = tag;
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(current));
			setSelected(calendar);
		} catch (ParseException e) {
			// Text that does not parse, or null text, falls back to the current time.
			SelectDataInit();
		} catch (NullPointerException e) {
			SelectDataInit();
		}
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar calendar = Calendar.getInstance();
				// The date dialog gives a 0-based month, which matches Calendar.set; hour and
				// minute carry over from the earlier selection.
				calendar.set(year, month, day, mHour, mMinute);
				// Recomputes every field, including mLastDay for the newly picked month.
				setSelected(calendar);
				if (!withTime) {
					SetSelectDate();
					return;
				}
				// The time dialog opens in 24-hour mode, seeded with the carried-over hour and
				// minute.
				new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hour, int minute) {
						// Only hour and minute change here; the date fields keep the values chosen
						// in the date dialog.
						mHour = hour;
						mMinute = minute;
						SetSelectDate();
					}
				}, mHour, mMinute, true).show();
			}
		}, mYear, mMonthOfYear - 1, mDayOfMonth).show();
	}

	/**
	 * 日期时间选好后调用, 由界面显示所选的日期
	 */
	protected void SetSelectDate() {
	}

	/**
	 * 选择客户分类, 结果(typeid, name)以请求码 6 返回
	 */
	protected void Ctype() {
		// Subclasses read the result in onActivityResult under request code 6.
		startActivityForResult(new Intent(this, CtypeListActivity.class), 6);
	}

	public WlbMiddlewareApplication getWlbMiddlewareApplication() {
		return (WlbMiddlewareApplication) getApplication();
	}

	/**
	 * 当前用户是否有名为menuName的菜单权限
	 */
	public boolean getHasLimit(String menuName) {
		// The query yields a row only when a menu with that name is granted to the logged-in
		// operator in t_base_menulimit.
		return SQLiteTemplate.getDBInstance().getBooleanFromSQL(
				"select 1 from t_base_menu m inner join t_base_menulimit l on l.menuid=m.menuid where m.menuname=? and l.loginid=?",
				new String[] { menuName, WlbMiddlewareApplication.OPERATORID });
	}

	/**
	 * 当前用户是否有编号为menuId的菜单权限
	 */
	public boolean getHasLimitByID(String menuId) {
		return SQLiteTemplate.getDBInstance().getBooleanFromSQL(
				"select 1 from t_base_menulimit where menuid=? and loginid=?",
				new String[] { menuId, WlbMiddlewareApplication.OPERATORID });
	}

	/**
	 * 两秒内第二次按返回键时返回true, 第一次提示再按一次退出
	 */
	public boolean isDoubleClick(Context context) {
		long now = System.currentTimeMillis();
		// For example, two presses 1500 ms apart return true, while presses 2500 ms apart only
		// show the hint again.
		if (now - lastBackTime < 2000) {
			// Reset to 0 so that a third quick press starts a new pair.
			lastBackTime = 0;
			return true;
		}
		lastBackTime = now;
		ToastUtil.showMessage(context, R.string.pressagaintoexit);
		return false;
	}

	/**
	 * 退出程序
	 */
	public void doLogOut() {
		getWlbMiddlewareApplication().exit();
		finish();
	}

	/**
	 * 保存当前帐套的配置项
	 */
	public void setConfig(String name, String value) {
		SQLiteTemplate accountDb = SQLiteTemplate.getDBInstance();
		// Deleting and then inserting keeps at most one row per name, which works as an upsert.
		accountDb.deleteByField("t_sys_serverconfig", "name", name);
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("value", value);
		accountDb.insert("t_sys_serverconfig", values);
	}

	/**
	 * 关闭软键盘
	 */
	public void closeKeybord() {
		View view = getCurrentFocus();
		// With no focused view there is no window token, so nothing is hidden.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void closeInput() {
		closeKeybord();
	}

	public void showToast(int resId) {
		ToastUtil.showMessage(mContext, resId);
	}

	public void showToast(String msg) {
		ToastUtil.showMessage(mContext, msg);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that exists but is not connected counts as unavailable, and a missing service
		// gives false.
		return info != null && info.isConnected();
	}
}
