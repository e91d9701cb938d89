/*
 * Shows a month calendar with the schedules of one chosen day listed under it. ScheduleActivity
 * hosts a single ScheduleFragment and passes touches to it so the list's delete popup closes. Each
 * month change, from the buttons or a horizontal fling on the grid, shifts jumpMonth and fetches
 * that month's schedules with GetScheduleMonthData. The reply replaces the local t_app_schedule
 * table, and only after that is a new calendar grid swapped into the ViewFlipper. Tapping a day
 * saves it under "currentscheduledate" and loads its list through getDateList. A successful return
 * from AddScheduleActivity with request code 44 or 45 rebuilds everything through refreashAll.
 */
package com.nordenia.wlboa.schedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbmiddleware.common.ComFunc;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.util.SharePreferenceUtil;
import com.nordenia.wlbmiddleware.xlistview.HasDeleteXListView;
import com.nordenia.wlbmiddleware.xlistview.XListView;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.CalendarView;
import com.nordenia.wlboa.adapter.ScheduleListAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts one ScheduleFragment, closes its delete popup when a touch starts, and reports resume and
 * pause to StatService.
 */
@SuppressLint("ValidFragment")
public class ScheduleActivity extends ScheduleParent {
    /**
     * Set only in onCreate and null before it, which is why onTouchEvent checks it.
     */
    private ScheduleFragment scheduleFragment;
    private static ScheduleActivity mScheduleActivity = null;

    /**
     * Returns the object cached in mScheduleActivity, building it with new on the first call and
     * returning that same object on every later call.
     */
    public static ScheduleActivity getScheduleInstance() {
        if (mScheduleActivity == null) {
            mScheduleActivity = new ScheduleActivity();
        }
        return mScheduleActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the no-argument constructor, so the fragment takes "today" from the moment it
        // is constructed.
        scheduleFragment = new ScheduleFragment();
        createFragment(scheduleFragment);
    }

    /**
     * 触屏事件监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the start of a touch closes the popup, and the event is still passed on to the
        // superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (scheduleFragment != null) {
                scheduleFragment.DismissDeletePop();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with StatService.onPause in onPause below.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Callback that getListData runs once the month's reply has been written to the local table;
     * it never runs when the request fails.
     */
    public interface DownListDataListener {
        void afterGetData();
    }

    /**
     * Drives the calendar grid and the day list, and handles gestures itself. Only onFling acts;
     * the other gesture callbacks do nothing.
     */
    public static class ScheduleFragment extends Fragment implements GestureDetector.OnGestureListener {
        public static final String ARG_PLANET_NUMBER = "planet_number";
        /**
         * Screen size in pixels, read by initParam and used only by addGridView to choose the
         * column width.
         */
        private int Width;
        private int Height;

        private Button btn_lastmonth;
        private Button btn_nextmonth;

        /**
         * Holds exactly one grid between month changes and briefly holds two while a change
         * animates.
         */
        ViewFlipper flipper = null;
        GestureDetector gestureDetector = null;

        CalendarView calV = null;
        GridView gridView = null;
        TextView top_currmonthtitle = null;
        int jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
        int jumpYear = 0;
        /**
         * year_c, month_c and day_c hold today's date and never change afterwards. jumpMonth
         * counts from month_c, so month_c + jumpMonth can go above 12 or below 1.
         */
        int year_c = 0;
        int month_c = 0;
        /**
         * Set to month_c + jumpMonth in getListData and then folded into 1..12 by postParam, with
         * updateyear holding the matching year.
         */
        public int month_submit = 0;
        int day_c = 0;
        private String currentDate = "";

        Context mFragmentContext = null;
        private Context mActivityContext;
        /**
         * Grid position of the last tapped day, or -1 when no day has been tapped. refreashAll
         * uses it to reselect that day and reload its list.
         */
        int deletePosition = -1;

        int updateyear = 0;
        SharePreferenceUtil util;

        ScheduleListAdapter listAdapter;

        /**
         * Both constructors read today's date at construction time, not when the view is created.
         */
        public ScheduleFragment() {
            createFragment();
        }

        public ScheduleFragment(Context mContext) {
            this.mActivityContext = mContext;
            createFragment();
        }

        /**
         * The pattern "yyyy-M-d" has no zero padding, so the date may come out as "2024-3-7".
         * Splitting on "-" gives year_c 2024, month_c 3 and day_c 7, and month_submit starts at 3.
         */
        @SuppressWarnings("deprecation")
        private void createFragment() {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            currentDate = sdf.format(date); // 当期日期

            year_c = Integer.parseInt(currentDate.split("-")[0]);
            month_c = Integer.parseInt(currentDate.split("-")[1]);
            day_c = Integer.parseInt(currentDate.split("-")[2]);
            month_submit = month_c;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_schedule, container, false);
            setHasOptionsMenu(true);

            // Must run before the first grid is built, because addGridView reads Width and Height.
            initParam();

            mFragmentContext = rootView.getContext();

            util = new SharePreferenceUtil(mFragmentContext, WlbMiddlewareApplication.SAVE_FILENAME);
            // An empty value means no day is selected; onGridViewClick fills it in and
            // onDestroyView clears it again.
            util.save("currentscheduledate", "");

            xListView = (HasDeleteXListView)rootView.findViewById(R.id.xlist);

            // The fragment is its own listener; flings on the grid reach it through the grid's
            // touch listener set in addGridView.
            gestureDetector = new GestureDetector(this);

            flipper = (ViewFlipper)rootView.findViewById(R.id.flipper);
            top_currmonthtitle = (TextView)rootView.findViewById(R.id.tv_top_currmonthtitle);

            // 上个月
            btn_lastmonth = (Button)rootView.findViewById(R.id.btn_lastmonth);
            btn_lastmonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoLastMonth();
                }
            });

            // 下个月
            btn_nextmonth = (Button)rootView.findViewById(R.id.btn_nextmonth);
            btn_nextmonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoNextMonth();
                }
            });

            // With no day tapped, refreashAll's callback loads today's list when the current month
            // is shown.
            deletePosition = -1;
            refreashAll(true);

            return rootView;
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.menu_add, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == R.id.abtn_add) {
                // 新建日程, 请求码 45 返回后刷新
                startActivityForResult(new Intent(mFragmentContext, AddScheduleActivity.class), 45);
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onResume() {
            super.onResume();
            StatService.onPageStart(getActivity(), "ScheduleFragment");
        }

        @Override
        public void onPause() {
            super.onPause();
            StatService.onPageEnd(getActivity(), "ScheduleFragment");
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the selected date so it does not outlive this view.
            util.save("currentscheduledate", "");
            DismissDeletePop();
        }

        @Override
        public void onDetach() {
            super.onDetach();
        }

        /**
         * 取消出现任何操作栏
         */
        public void DismissDeletePop() {
            // The popup is left open while the list has focus.
            if (!xListView.isFocused()) {
                xListView.dismissPopWindow();
            }
        }

        /**
         * 获取当前分辨率的参数
         */
        private void initParam() {
            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();

            // Uses the deprecated Display getters, which give the size in pixels.
            Width = display.getWidth();

            Height = display.getHeight();
        }

        /**
         * 移动到上一个月
         */
        final void gotoLastMonth() {
            // jumpMonth changes before the request starts, so getListData asks for the month being
            // moved to.
            jumpMonth--; // 上一个月

            getListData(new DownListDataListener() {

                @Override
                public void afterGetData() {

                    addGridView(); // 添加一个gridView
                    calV = new CalendarView(mFragmentContext, getResources(), jumpMonth, jumpYear,
                            year_c, month_c, day_c);
                    gridView.setAdapter(calV);
                    int gvFlag = 0;
                    addTextToTopTextView(top_currmonthtitle);

                    gvFlag++;
                    // The flipper already holds the old grid at index 0, and the new grid goes in
                    // at index 1. From index 0, showPrevious wraps around to the last child, which
                    // is the new grid. Removing index 0 then leaves only the new grid, so the next
                    // change starts from the same layout.
                    flipper.addView(gridView, gvFlag);
                    flipper.setInAnimation(AnimationUtils.loadAnimation(mFragmentContext,
                            R.anim.push_right_in));
                    flipper.setOutAnimation(AnimationUtils.loadAnimation(mFragmentContext,
                            R.anim.push_right_out));
                    flipper.showPrevious();
                    flipper.removeViewAt(0);

                    // 清空
                    list.clear();
                    // Together with list.clear() above, this empties the day list and drops its
                    // adapter. No schedules are listed again until a day in the new month is
                    // tapped.
                    xListView.dismissPopWindow();
                    xListView.hidePullLoad();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    // notifyDataSetChanged runs before the reference is dropped so the list
                    // redraws empty first.
                    adapter = null;
                    calV.notifyDataSetChanged();
                }
            });
        }

        /**
         * 当月改变的话，则重新获取当月的数据
         */
        private void getListData(final DownListDataListener downListDataListener) {
            // month_submit is recomputed from jumpMonth before every request, because postParam
            // overwrites it.
            month_submit = month_c + jumpMonth;
            // Sends FuncType=GetScheduleMonthData with the month as a compressed "json" parameter.
            // On success the table is rewritten and then the caller's callback runs; on failure
            // only a toast appears.
            HttpUtils.httpGetArray(mFragmentContext, new String[] {
                "FuncType"
            }, new String[] {
                "GetScheduleMonthData"
            }, R.string.load_more, new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {
                @Override
                public void doHttpSucess(JSONArray result) {
                    // setMonthData runs first, so afterGetData always sees the table already
                    // holding this month's rows.
                    setMonthData(result);
                    downListDataListener.afterGetData();
                }
            }, new HttpAsyncTaskBase.OnHttpProcessListener() {
                @Override
                public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
                    // If compression throws, the parameter is not added, but returning true still
                    // lets the request go ahead.
                    try {
                        nameValuePairs.add(new BasicNameValuePair("json", CompressUtils
                                .compressString(postParam())));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }, new HttpAsyncTaskBase.OnHttpErroListener() {
                @Override
                public void doHttpError() {
                    ToastUtil.showMessage(mFragmentContext, R.string.connect_error);
                }
            }, false);
        }

        /**
         * 请求参数
         */
        final String postParam() {
            // Turns month_submit into a calendar month and year. Example with year_c 2024: 13
            // gives 2025 and 1, 12 gives 2024 and 12, 24 gives 2025 and 12. The value 0 goes to
            // the else branch and gives 2023 and 12. The value -1 gives 2023 and 11, because -1 /
            // 12 is 0 and -1 % 12 + 12 is 11.
            JSONObject row = new JSONObject();

            try {
                if (month_submit > 0) {
                    if (month_submit % 12 == 0) {
                        updateyear = year_c + month_submit / 12 - 1;
                        month_submit = 12;
                    }
                    else {
                        updateyear = year_c + month_submit / 12;
                        month_submit = (month_submit) % 12;
                    }
                }
                else {
                    updateyear = year_c - 1 + month_submit / 12;
                    month_submit = month_submit % 12 + 12;
                }

                row.put("year", updateyear);
                row.put("month", month_submit);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return row.toString();
        }

        /**
         * 将字符串转换为整数，无法转换时返回0
         */
        private static int parseIntOrZero(String value) {
            // " 3 " gives 3; "null", "" or "abc" give 0. A null argument would throw from trim,
            // but getString never returns null.
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Replaces the whole t_app_schedule table with the server's rows for the requested month.
         */
        final void setMonthData(JSONArray result) {
            String deleteSql = " delete from t_app_schedule ";
            // Every row is deleted first, so an empty reply leaves the table empty.
            db.execSQL(deleteSql);
            if (result.length() > 0) {
                for (int i = 0; i < result.length(); i++) {

                    try {
                        String sql = " insert into [t_app_schedule](rec,createtime,starttime,endtime,repeattype,repeatenddate,title,content,remindtype,schedulefrom,operatorid,modifytime,modifyid,iscmsend,sourceid) ";
                        JSONObject jsonObject = result.getJSONObject(i);
                        // Each row becomes its own INSERT ... SELECT. Text columns are escaped and
                        // quoted. The numeric columns (repeattype, remindtype, operatorid,
                        // iscmsend and sourceid) are written unquoted after parseIntOrZero, so a
                        // bad value is stored as 0.
                        sql += String
                                .format(
                                        "select '%s','%s','%s','%s',%s,'%s','%s','%s',%s,'%s',%s,'%s','%s',%s,%s union all ",
                                        ComFunc.sqliteEscape(jsonObject.getString("rec")),
                                        ComFunc.sqliteEscape(jsonObject.getString("createtime")),
                                        ComFunc.sqliteEscape(jsonObject.getString("starttime")),
                                        ComFunc.sqliteEscape(jsonObject.getString("endtime")),
                                        parseIntOrZero(jsonObject.getString("repeattype")),
                                        ComFunc.sqliteEscape(jsonObject.getString("repeatenddate")),
                                        ComFunc.sqliteEscape(jsonObject.getString("title")),
                                        ComFunc.sqliteEscape(jsonObject.getString("content")),
                                        parseIntOrZero(jsonObject.getString("remindtype")),
                                        ComFunc.sqliteEscape(jsonObject.getString("schedulefrom")),
                                        parseIntOrZero(jsonObject.getString("operatorid")),
                                        ComFunc.sqliteEscape(jsonObject.getString("modifytime")),
                                        ComFunc.sqliteEscape(jsonObject.getString("modifyid")),
                                        parseIntOrZero(
                                                jsonObject.getString("iscmsend")),
                                        parseIntOrZero(jsonObject.getString("sourceid")));
                        // Removes the trailing " union all ", which is 11 characters long, so the
                        // statement ends with the last selected value.
                        sql = sql.substring(0, sql.length() - 11);
                        db.execSQL(sql);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * 移动到下一个月
         */
        final void gotoNextMonth() {

            // Mirror of gotoLastMonth. Here showNext moves from index 0 to the new grid at index
            // 1, and the left-push animations are used.
            jumpMonth++; // 下一个月

            getListData(new DownListDataListener() {

                @Override
                public void afterGetData() {
                    addGridView(); // 添加一个gridView
                    calV = new CalendarView(mFragmentContext, getResources(), jumpMonth, jumpYear,
                            year_c, month_c, day_c);
                    gridView.setAdapter(calV);
                    addTextToTopTextView(top_currmonthtitle);
                    int gvFlag = 0;

                    gvFlag++;
                    flipper.addView(gridView, gvFlag);

                    flipper.setInAnimation(AnimationUtils.loadAnimation(mFragmentContext,
                            R.anim.push_left_in));
                    flipper.setOutAnimation(AnimationUtils.loadAnimation(mFragmentContext,
                            R.anim.push_left_out));
                    flipper.showNext();
                    flipper.removeViewAt(0);

                    // 清空
                    list.clear();
                    xListView.dismissPopWindow();
                    xListView.hidePullLoad();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    adapter = null;
                    calV.notifyDataSetChanged();

                }
            });

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            // The threshold is 120 pixels of horizontal travel. For example, a swipe from x 400 to
            // x 200 gives 200, which is more than 120, so the next month opens. A swipe from 200
            // to 400 gives -200, so the previous month opens.
            if ((e1.getX() - e2.getX()) > 120) {
                gotoNextMonth();
                result = true;
            }
            else if ((e1.getX() - e2.getX()) < -120) {
                gotoLastMonth();
                result = true;
            }
            return result;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false lets the grid handle the touch as well, so day taps still reach
            // onItemClick while the detector keeps seeing the gesture.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * 填充TOP标题
         */
        public void addTextToTopTextView(TextView view) {
            // For example, this gives "2024年3月" plus a tab, then the leap month and the lunar
            // animal and cycle year when those apply.
            StringBuffer textDate = new StringBuffer();
            textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月")
                    .append("\t");

            // A leap-month part is added only when calV reports a non-empty leap month.
            if (!calV.getLeapMonth().equals("") && calV.getLeapMonth() != null) {
                textDate.append("闰").append(calV.getLeapMonth()).append("月").append("\t");
            }

            // The lunar year part is shown only when the application flag ISLUNARCALENDER is set.
            if (WlbMiddlewareApplication.ISLUNARCALENDER) {
                textDate.append(calV.getAnimalsYear()).append("年").append("(")
                        .append(calV.getCyclical()).append("年)");
            }

            view.setText(textDate);
            view.setTextColor(Color.BLACK);
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }

        /**
         * 添加一个gridview
         */
        final void addGridView() {
            // Builds a fresh grid for each month change; the caller sets the adapter and puts it
            // in the flipper.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            gridView = new GridView(mFragmentContext);
            gridView.setNumColumns(7);

            gridView.setColumnWidth(46);
            // The width of 46 is replaced with 69 only on a 480 by 800 pixel screen.
            if (Width == 480 && Height == 800) {
                gridView.setColumnWidth(69);
            }

            gridView.setGravity(Gravity.CENTER_VERTICAL);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setVerticalSpacing(1);
            gridView.setHorizontalSpacing(1);
            gridView.setBackgroundResource(R.drawable.canlendar_gridview_bg);
            // Without this, a fling on the grid would not change the month.
            gridView.setOnTouchListener(new View.OnTouchListener() {
                // 将gridview中的触摸事件回传给gestureDetector
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Saved before loading so that refreashAll can restore this day later.
                    deletePosition = position;
                    xListView.clearChoices();
                    xListView.clearFocus();

                    onGridViewClick(position);
                }
            });
            gridView.setLayoutParams(params);
        }

        final void onGridViewClick(int position) {
            // Positions 0 to 6 are ignored, so taps in the first row of seven cells do nothing.
            if (position > 6) {
                DecimalFormat df = new DecimalFormat("00");
                // Keeps the text before the first "." of the cell's date and pads it to two
                // digits, so "5" becomes "05". The month text is used as calV returns it.
                String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0];

                scheduleDay = df.format(Integer.valueOf(scheduleDay));

                String scheduleYear = calV.getYearByClickItem(position);
                String scheduleMonth = calV.getMonthByClickItem(position);

                // The saved date has the form year-month-day. It is cleared when the view is
                // destroyed.
                util.save("currentscheduledate", scheduleYear + "-" + scheduleMonth + "-"
                        + scheduleDay);

                calV.setSeclection(position);

                getDateList(scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
            }
        }

        /**
         * For an on-screen row this returns the existing child. For example, with the first
         * visible position 5 and 4 children, positions 5 to 8 are shown, and position 7 maps to
         * child 2. Any other position gets a new view from the adapter.
         */
        public View getViewByPosition(int pos, XListView listView) {
            int firstListItemPosition = listView.getFirstVisiblePosition();
            int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

            if (pos < firstListItemPosition || pos > lastListItemPosition) {
                return listView.getAdapter().getView(pos, null, listView);
            }
            else {
                final int childIndex = pos - firstListItemPosition;
                return listView.getChildAt(childIndex);
            }
        }

        @Override
        public void onActivityResult(int requestcode, int resultcode, Intent data) {
            super.onActivityResult(requestcode, resultcode, data);
            // Request code 44 comes from editing a schedule in getDateList and 45 from the add
            // menu. Both refresh only when the result carries a "position" extra of 0 or more.
            if (resultcode == Activity.RESULT_OK) {
                if (requestcode == 44 || requestcode == 45) {
                    int position = data.getIntExtra("position", -1);
                    if (position >= 0) {
                        refreashAll(false);
                    }
                }
            }
        }

        /**
         * Refetches the current month and rebuilds the flipper with a single grid at child 0 and
         * no animation. It then either restores the tapped day or, in the current month with
         * nothing tapped, loads today.
         */
        final void refreashAll(boolean firstIn) {
            getListData(new DownListDataListener() {

                @Override
                public void afterGetData() {
                    int gvFlag = 0;
                    flipper.removeAllViews();
                    calV = new CalendarView(mFragmentContext, getResources(), jumpMonth, jumpYear,
                            year_c, month_c, day_c);

                    addGridView();
                    gridView.setAdapter(calV);
                    flipper.addView(gridView, gvFlag);
                    flipper.setDisplayedChild(0);
                    // Reselecting through onGridViewClick also reloads that day's list and saves
                    // its date again.
                    if (deletePosition != -1) {
                        calV.setSeclection(deletePosition);
                        calV.notifyDataSetChanged();
                        onGridViewClick(deletePosition);
                    }

                    // Today's list is loaded only when no day was tapped and the month offset is
                    // 0.
                    if (jumpMonth == 0 && deletePosition == -1) {
                        DecimalFormat df = new DecimalFormat("00");
                        // The month and day are padded to two digits, for example 3 becomes "03",
                        // as for a tapped day.
                        getDateList(year_c + "-" + df.format(month_c) + "-" + df.format(day_c));
                    }
                    addTextToTopTextView(top_currmonthtitle);
                }
            });

        }

        /**
         * One ScheduleListAdapter, listAdapter, is kept and reused for every date; the list is
         * cleared and paging restarts at 0 before loading.
         */
        final void getDateList(String currDate) {
            // Points the list at the given date and context, and stops the old list from showing
            // stale rows before initData loads the new ones.
            date = currDate;
            mCommonContext = mFragmentContext;
            list.clear();
            calV.notifyDataSetChanged();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            adapter = null;
            if (listAdapter != null) {
                adapter = listAdapter;
            }
            else {
                listAdapter = new ScheduleListAdapter(mCommonContext, list);
                adapter = listAdapter;
            }
            // Loading restarts from the first page for each date.
            pageIndex = 0;
            // After a schedule is deleted the whole month is reloaded, so the grid and the list
            // both reflect the deletion.
            initData(new AfterDeleteScheduleListener() {
                public void afterDeleteSchedule() {
                    adapter.notifyDataSetChanged();
                    refreashAll(false);
                }
            }, new EditScheduleListener() {
                // Opens the editor with the row's rec, idtag and position. A RESULT_OK return with
                // request code 44 comes back to onActivityResult, which refreshes the view.
                public void editSchedule(int position) {
                    Intent i = new Intent();
                    i.setClass(mCommonContext, AddScheduleActivity.class);
                    i.putExtra("rec", adapter.getItem(position).id);
                    i.putExtra("idtag", adapter.getItem(position).idtag);
                    i.putExtra("position", position);
                    startActivityForResult(i, 44);
                }
            });
        }
    }
}
