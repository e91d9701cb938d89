/*
 * Exercises the month calendar screen, ScheduleActivity with its ScheduleFragment. Schedules are
 * seeded into the stub server, the screen loads the month into the local t_app_schedule table, and
 * the chosen day's rows go into the static ScheduleParent.list. Tests wait on that list or on the
 * month title before asserting. Grid cells are addressed by index, with seven heading cells first
 * and then blank lead cells before the first of the month. Some tests call the fragment's
 * onActivityResult, postParam or addTextToTopTextView directly and set its year_c, month_submit
 * and calV fields.
 */
package com.nordenia.wlboa.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nordenia.stubserver.State;
import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.xlistview.HasDeleteXListView;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.adapter.CalendarView;

import java.util.Calendar;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** On a phone's height, where the whole month fits above the day's list. */
@Config(qualifiers = "h800dp")
public class ScheduleActivityTest extends StubServerTest {

    /**
     * Logs in as the demo user and takes the activity through create, start and resume. Every test
     * seeds the server before calling this.
     */
    private ScheduleActivity start() {
        loginDemo();
        return Robolectric.buildActivity(ScheduleActivity.class).setup().get();
    }

    /**
     * The fragment is added as the activity's content, so it is found under android.R.id.content.
     */
    private static ScheduleActivity.ScheduleFragment fragment(ScheduleActivity activity) {
        return (ScheduleActivity.ScheduleFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String title(ScheduleActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_top_currmonthtitle)).getText().toString();
    }

    private static GridView grid(ScheduleActivity activity) {
        // the flipper holds the one grid of the month shown
        return (GridView) ((ViewFlipper) activity.findViewById(R.id.flipper)).getChildAt(0);
    }

    /**
     * Gives the drawable resource id that Robolectric recorded when the drawable was created, so
     * backgrounds can be matched to R.drawable ids.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void theMonthShowsTodaysSchedulesAndMovesAcrossMonths() throws Exception {
        // One schedule is seeded for today and one for another day of the same month: the 1st, or
        // the 2nd when today is the 1st, so the two days never coincide.
        Calendar now = Calendar.getInstance();
        ScheduleTestSupport.seed(server, "1", "周会", ScheduleTestSupport.day(now), "2026-01-01 08:00:00");
        Calendar other = Calendar.getInstance();
        other.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        ScheduleTestSupport.seed(server, "2", "月度总结", ScheduleTestSupport.day(other), "2026-01-01 08:00:00");

        ScheduleActivity activity = start();
        // Only today's row reaches ScheduleParent.list, while the local table holds both rows of
        // the month.
        waitUntil(() -> grid(activity) != null && ScheduleParent.list.size() == 1 && "周会".equals(ScheduleParent.list.get(0).title));
        assertTrue(title(activity).startsWith(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月"));
        assertEquals(2, SQLiteTemplate.getDBInstance().queryForList((c, i) -> i, "select rec from t_app_schedule", null).size());

        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the weeks start on Sunday. If the 1st is a Wednesday
        // (4), lead is 3, and the 10th sits at cell 7 + 3 + 9 = 19.
        int lead = first.get(Calendar.DAY_OF_WEEK) - 1;
        GridView grid = grid(activity);
        CalendarView calendar = (CalendarView) grid.getAdapter();
        int todayCell = 7 + lead + now.get(Calendar.DAY_OF_MONTH) - 1;
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid has a child for every cell, so the whole month is laid out.
        assertEquals(calendar.getCount(), grid.getChildCount());
        // Today's cell gets the mark background and a bottom compound drawable, which is index 3
        // in left, top, right, bottom order.
        View today = calendar.getView(todayCell, null, grid);
        assertEquals(R.drawable.item_canlendar_mark, resId(today.getBackground()));
        assertEquals(R.drawable.item_canlendar_mark3, resId(((TextView) today).getCompoundDrawables()[3]));
        // the mark sits below both lines of text
        TextView shown = (TextView) grid.getChildAt(todayCell);
        // The text layout must fit inside the cell's padded height, or the bottom mark would
        // overlap the second line of text.
        assertTrue(shown.getLayout().getHeight() <= shown.getHeight() - shown.getCompoundPaddingTop() - shown.getCompoundPaddingBottom());
        // Cell 1 is the Monday heading, which follows Sunday at cell 0.
        assertEquals("一", calendar.getItem(1));

        int otherCell = 7 + lead + other.get(Calendar.DAY_OF_MONTH) - 1;
        // Tapping another day loads that day's rows and moves the selection background, mark2,
        // onto its cell.
        shadowOf(grid).performItemClick(otherCell);
        waitUntil(() -> ScheduleParent.list.size() == 1 && "月度总结".equals(ScheduleParent.list.get(0).title));
        assertEquals(R.drawable.item_canlendar_mark2, resId(calendar.getView(otherCell, null, grid).getBackground()));

        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // One step forward and then two back land on the month before the current one, and the
        // title's year follows across a year boundary.
        activity.findViewById(R.id.btn_nextmonth).performClick();
        waitUntil(() -> title(activity).startsWith(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月"));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        activity.findViewById(R.id.btn_lastmonth).performClick();
        activity.findViewById(R.id.btn_lastmonth).performClick();
        waitUntil(() -> title(activity).startsWith(last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月"));
    }

    @Test
    public void aRowOpensTheEditorAndItsDeleteButtonDeletesOnTheServer() throws Exception {
        Calendar now = Calendar.getInstance();
        ScheduleTestSupport.seed(server, "7", "拜访客户", ScheduleTestSupport.day(now), "2026-01-01 08:00:00");
        ScheduleActivity activity = start();
        waitUntil(() -> ScheduleParent.list.size() == 1 && "拜访客户".equals(ScheduleParent.list.get(0).title));
        HasDeleteXListView list = (HasDeleteXListView) activity.findViewById(R.id.xlist);

        // Position 1 is the first row, because the list's header sits at 0. The row opens the
        // editor with its rec passed as both rec and idtag.
        shadowOf(list).performItemClick(1);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddScheduleActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("7", edit.getStringExtra("rec"));
        assertEquals("7", edit.getStringExtra("idtag"));

        // The server's row is changed and its modifytime advanced. The editor's result with
        // request code 44 is then delivered straight to the fragment, which reloads and shows the
        // new title.
        State.find(State.list(server.getState().account(WlbMiddlewareApplication.TESTSERVERGUID), "schedules"), "rec", "7")
                .put("title", "拜访新客户").put("modifytime", "2026-01-02 08:00:00");
        fragment(activity).onActivityResult(44, android.app.Activity.RESULT_OK, new Intent().putExtra("position", 0));
        waitUntil(() -> ScheduleParent.list.size() == 1 && "拜访新客户".equals(ScheduleParent.list.get(0).title));

        // A leftward swipe across the row shows the delete popup. Clicking its content deletes the
        // row on the server, which is confirmed by a toast and leaves the account with no
        // schedules.
        View row = list.getChildAt(1);
        swipe(list, row);
        ShadowToast.reset();
        View delete = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        delete.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        JSONArray left = State.list(server.getState().account(WlbMiddlewareApplication.TESTSERVERGUID), "schedules");
        assertEquals(0, left.length());
    }

    @Test
    public void theAddActionMakesANewScheduleThatShowsAfterReturn() {
        ScheduleActivity activity = start();
        waitUntil(() -> grid(activity) != null);
        shadowOf(activity).clickMenuItem(R.id.abtn_add);
        org.robolectric.shadows.ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        // A fragment's request code reaches the activity with the fragment's index packed into the
        // upper bits, so only the low 16 bits carry the fragment's own code of 45.
        assertEquals(45, add.requestCode & 0xffff);
        AddScheduleActivity editor = Robolectric.buildActivity(AddScheduleActivity.class, add.intent).setup().get();
        ((android.widget.EditText) editor.findViewById(R.id.et_scheduletitle)).setText("项目评审");
        shadowOf(editor).clickMenuItem(R.id.action_complete);
        waitUntil(editor::isFinishing);
        // The editor's result goes to the activity, which hands it to the fragment, and the new
        // row then appears in today's list.
        shadowOf(activity).receiveResult(add.intent, android.app.Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitUntil(() -> ScheduleParent.list.size() == 1 && "项目评审".equals(ScheduleParent.list.get(0).title));
        assertEquals(View.VISIBLE, grid(activity).getVisibility());
    }

    @Test
    public void aRefreshReloadsTheMonthOnScreenInAnotherYear() throws Exception {
        Calendar january = Calendar.getInstance();
        // The schedule falls on January 15 of next year, which is reached by pressing next once
        // for each month from now through December.
        january.set(january.get(Calendar.YEAR) + 1, Calendar.JANUARY, 15);
        ScheduleTestSupport.seed(server, "3", "年会", ScheduleTestSupport.day(january), "2026-01-01 08:00:00");
        ScheduleActivity activity = start();
        waitUntil(() -> grid(activity) != null);
        // From MONTH 9, October, the loop presses three times, landing on November, December and
        // then January.
        for (int month = Calendar.getInstance().get(Calendar.MONTH); month < 12; month++) {
            activity.findViewById(R.id.btn_nextmonth).performClick();
        }
        waitUntil(() -> title(activity).startsWith(january.get(Calendar.YEAR) + "年1月"));
        GridView before = grid(activity);
        // A result reloads the month now on screen, so the grid is replaced and the local table
        // then holds the seeded January row rather than this month's rows.
        fragment(activity).onActivityResult(44, android.app.Activity.RESULT_OK, new Intent().putExtra("position", 0));
        waitUntil(() -> grid(activity) != before);
        assertEquals("3", SQLiteTemplate.getDBInstance().getStringFromSQL("select rec from t_app_schedule", null));
    }

    /**
     * Sends a down, two moves and an up 10 pixels in from the right edge at the row's vertical
     * middle. The finger travels 150 pixels left over 60 ms, and the list reads this as a
     * horizontal swipe.
     */
    private static void swipe(View list, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 60, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 150, y, 0));
    }

    @Test
    public void postParamCarriesTheMonthIntoTheYear() throws Exception {
        ScheduleActivity.ScheduleFragment fragment = fragment(start());
        int year = fragment.year_c;
        // month_submit may fall outside 1 to 12, and postParam folds it into the year. For
        // example, 13 gives January of the next year, 0 gives December of the previous year, and
        // -12 gives December two years back.
        int[][] cases = { { 13, year + 1, 1 }, { 12, year, 12 }, { 24, year + 1, 12 }, { 5, year, 5 }, { 0, year - 1, 12 },
                { -1, year - 1, 11 }, { -12, year - 2, 12 } };
        for (int[] c : cases) {
            fragment.month_submit = c[0];
            org.json.JSONObject sent = new org.json.JSONObject(fragment.postParam());
            assertEquals("year for " + c[0], c[1], sent.getInt("year"));
            assertEquals("month for " + c[0], c[2], sent.getInt("month"));
        }
    }

    @Test
    public void theTitleShowsTheLeapMonthAndTheLunarYear() {
        ScheduleActivity activity = start();
        ScheduleActivity.ScheduleFragment fragment = fragment(activity);
        TextView view = new TextView(activity);
        // This month holds a lunar leap month. The title shows it with the zodiac year only while
        // ISLUNARCALENDER is set, and the flag is restored in finally because it is a static that
        // later tests share.
        fragment.calV = new CalendarView(activity, activity.getResources(), 0, 0, 2025, 7, 1);
        WlbMiddlewareApplication.ISLUNARCALENDER = true;
        try {
            fragment.addTextToTopTextView(view);
        } finally {
            WlbMiddlewareApplication.ISLUNARCALENDER = false;
        }
        assertEquals("2025年7月\t闰六月\t蛇年(乙巳年)", view.getText().toString());

        // With the flag off, the title ends in a tab and has no lunar parts. getDateByClickItem
        // takes a cell index, and cell 9 lies past the seven headings.
        fragment.calV = new CalendarView(activity, activity.getResources(), 1, 0, 2026, 11, 1);
        fragment.addTextToTopTextView(view);
        assertEquals("2026年12月\t", view.getText().toString());
        assertEquals("1.廿三", fragment.calV.getDateByClickItem(7 + 2));
    }
}
