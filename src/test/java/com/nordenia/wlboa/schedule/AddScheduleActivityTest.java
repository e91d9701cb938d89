/*
 * Drives the schedule editor and its chooser screens under Robolectric against the stub server's
 * state. Each test logs in, builds an activity with setup(), acts on its views or menu items, and
 * then checks labels, toasts, the result intent, the server's schedule list or the local
 * t_app_schedule table. Saves and loads are asynchronous, so they are awaited with waitUntil,
 * while wheel turns are settled by idling the main looper. A chooser is reached by building an
 * activity from the intent the editor started, and its answer goes back through receiveResult, so
 * editor and choosers are tested together without a real back stack.
 */
package com.nordenia.wlboa.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nordenia.stubserver.State;
import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbcommon.model.ScheduleDetailModel;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.wheel.widget.WheelView;
import com.nordenia.wlboa.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class AddScheduleActivityTest extends StubServerTest {

    /**
     * Reads a view's text by id; it throws a ClassCastException if the view is not a TextView and
     * a NullPointerException if the id is not in the layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the test account's schedules array, the same one seed adds to, so reads here see
     * what the app saved on the server.
     */
    private JSONArray schedules() throws Exception {
        return State.list(server.getState().account(WlbMiddlewareApplication.TESTSERVERGUID), "schedules");
    }

    /** Turns the wheel to the item as a drag would, so its scrolling listeners hear it. */
    private static void turn(Activity activity, int wheelId, int item) {
        ((WheelView) activity.findViewById(wheelId)).setCurrentItem(item, true);
        // Two seconds of simulated main-looper time let the animated scroll finish, so the wheel's
        // scrolling listeners run and update labels or raise toasts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aNewScheduleStartsNowAndIsSavedOnTheServer() throws Exception {
        loginDemo();
        AddScheduleActivity activity = Robolectric.buildActivity(AddScheduleActivity.class).setup().get();
        // The start label must begin with today's date. The end label is the start's next whole
        // hour, so at 10:15 it reads 11:00. The day is taken from the advanced calendar so that a
        // start after 23:00 rolls the end to tomorrow.
        Calendar now = Calendar.getInstance();
        String today = ScheduleTestSupport.day(now);
        assertTrue(text(activity, R.id.tv_starttime).startsWith(today + " "));
        now.add(Calendar.HOUR_OF_DAY, 1);
        assertEquals(ScheduleTestSupport.day(now) + String.format(" %02d:00", now.get(Calendar.HOUR_OF_DAY)), text(activity, R.id.tv_endtime));
        // A new schedule never repeats, which is why the stop-repeat row stays hidden.
        assertEquals("永不", text(activity, R.id.tv_frequency));
        assertEquals(View.GONE, activity.findViewById(R.id.container_endrepeat).getVisibility());

        // Completing with no title only raises the empty-title toast, and a title of spaces is
        // refused as well, leaving the activity open.
        shadowOf(activity).clickMenuItem(R.id.action_complete);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_scheduletitle)).setText("   ");
        shadowOf(activity).clickMenuItem(R.id.action_complete);
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_scheduletitle)).setText("项目评审");
        // Six hundred characters go in but only 500 stay, so the note field caps its length and
        // the saved content has that same length.
        char[] longNote = new char[600];
        Arrays.fill(longNote, '记');
        ((EditText) activity.findViewById(R.id.et_note)).setText(new String(longNote));
        assertEquals(500, ((EditText) activity.findViewById(R.id.et_note)).getText().length());
        shadowOf(activity).clickMenuItem(R.id.action_complete);
        // The activity finishes with RESULT_OK only once the save returns, so the server list is
        // read after that point.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject saved = schedules().getJSONObject(0);
        assertEquals("项目评审", saved.getString("title"));
        // The server stores the start exactly as the label shows it, and the default repeat and
        // remind types travel as the string 0.
        assertEquals(text(activity, R.id.tv_starttime), saved.getString("starttime"));
        assertEquals("0", saved.getString("repeattype"));
        assertEquals("0", saved.getString("remindtype"));
        assertEquals(500, saved.getString("content").length());
    }

    @Test
    public void anEditLoadsTheRowAndUpdatesServerAndTable() throws Exception {
        // Seeds row 5 with repeattype 2 and a stop date, then opens the schedule screen so the row
        // is loaded into ScheduleParent.list before the editor opens.
        String today = ScheduleTestSupport.day(Calendar.getInstance());
        ScheduleTestSupport.seed(server, "5", "晨会", today, "2026-01-01 08:00:00").put("repeattype", "2")
                .put("repeatenddate", "2026-12-31");
        loginDemo();
        Robolectric.buildActivity(ScheduleActivity.class).setup();
        waitUntil(() -> ScheduleParent.list.size() == 1 && "晨会".equals(ScheduleParent.list.get(0).title));

        // rec and idtag select the row to edit, and position is handed back in the result so the
        // caller knows which list entry changed.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddScheduleActivity.class).putExtra("rec", "5")
                .putExtra("idtag", "5").putExtra("position", 0);
        AddScheduleActivity activity = Robolectric.buildActivity(AddScheduleActivity.class, edit).setup().get();
        assertEquals("晨会", text(activity, R.id.et_scheduletitle));
        // The seeded start is the day at 09:00, shown without seconds. Repeattype 2 shows as
        // weekly and reveals the stop-repeat row.
        assertEquals(today + " 09:00", text(activity, R.id.tv_starttime));
        assertEquals("每周", text(activity, R.id.tv_frequency));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_endrepeat).getVisibility());

        ((EditText) activity.findViewById(R.id.et_scheduletitle)).setText("部门晨会");
        shadowOf(activity).clickMenuItem(R.id.action_complete);
        waitUntil(activity::isFinishing);
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        // The edit must reach both the server's row and the local table row keyed by the same rec
        // and idtag.
        assertEquals("部门晨会", State.find(schedules(), "rec", "5").getString("title"));
        assertEquals("部门晨会", SQLiteTemplate.getDBInstance()
                .getStringFromSQL("select title from t_app_schedule where rec='5' and idtag='5'", null));
    }

    @Test
    public void theRowsOpenTheirChoosersAndTakeTheirAnswers() throws Exception {
        loginDemo();
        ActivityController<AddScheduleActivity> controller = Robolectric.buildActivity(AddScheduleActivity.class).setup();
        AddScheduleActivity activity = controller.get();
        // Both time rows open ChooseTimeActivity with ten ints: year, month, day, hour and minute
        // for the start and then for the end, in the same order the chooser test below passes
        // them.
        for (int row : new int[] { R.id.container_starttime, R.id.container_endtime }) {
            activity.findViewById(row).performClick();
            Intent time = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChooseTimeActivity.class.getName(), time.getComponent().getClassName());
            assertEquals(10, time.getIntArrayExtra("time").length);
        }

        // The repeat row's intent is replayed into SetFrequencyActivity. Its list holds six
        // choices, and item 2 answers weekly, which the editor shows once it receives the result.
        activity.findViewById(R.id.container_repeat).performClick();
        Intent repeat = shadowOf(activity).getNextStartedActivity();
        SetFrequencyActivity frequency = Robolectric.buildActivity(SetFrequencyActivity.class, repeat).setup().get();
        ListView names = (ListView) frequency.findViewById(R.id.lv_choosefrequency);
        assertEquals(6, names.getAdapter().getCount());
        shadowOf(names).performItemClick(2);
        assertEquals("每周", shadowOf(frequency).getResultIntent().getStringExtra("selected"));
        shadowOf(activity).receiveResult(repeat, Activity.RESULT_OK, shadowOf(frequency).getResultIntent());
        assertEquals("每周", text(activity, R.id.tv_frequency));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_endrepeat).getVisibility());
        // Choosing a repeat sets the stop date to the last day of the current year by default.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-12-31", text(activity, R.id.tv_endrepeatat));

        // The remind row opens a chooser that is given the table name t_app_remindtype. The
        // stop-repeat row passes the first ten characters of the start label, its yyyy-MM-dd date.
        activity.findViewById(R.id.container_remind).performClick();
        Intent remind = shadowOf(activity).getNextStartedActivity();
        assertEquals("t_app_remindtype", remind.getStringExtra("table"));
        activity.findViewById(R.id.container_endrepeat).performClick();
        Intent stop = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetStopRepeatActivity.class.getName(), stop.getComponent().getClassName());
        assertEquals(text(activity, R.id.tv_starttime).substring(0, 10), stop.getStringExtra("startdate"));
    }

    @Test
    public void fromAReminderTheFormIsReadOnly() {
        loginDemo();
        ScheduleDetailModel model = new ScheduleDetailModel();
        model.rec = "9";
        model.title = "提醒的日程";
        model.content = "";
        model.starttime = "2026-05-06 14:30";
        model.endtime = "2026-05-06 15:30";
        model.repeattype = "0";
        model.repeatenddate = "";
        model.remindtype = "3";
        model.sourceid = "0";
        // With remind set, the editor takes the whole ScheduleDetailModel from the data extra and
        // shows it read-only. Remindtype 3 is labelled as fifteen minutes before, the time rows
        // are hidden, the title cannot take focus and the complete action is hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddScheduleActivity.class).putExtra("remind", true)
                .putExtra("data", model);
        AddScheduleActivity activity = Robolectric.buildActivity(AddScheduleActivity.class, intent).setup().get();
        assertEquals("15分钟前", text(activity, R.id.tv_remindfrequency));
        assertEquals(View.GONE, activity.findViewById(R.id.container_choosetime).getVisibility());
        assertFalse(activity.findViewById(R.id.et_scheduletitle).isFocusable());
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_complete).isVisible());
    }

    @Test
    public void theTimeChooserRefusesAStartAfterTheEndAndAnEndBeforeTheStart() {
        // The array is start then end. Month 5 comes back as 05 in the label, so the months here
        // are one-based.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTimeActivity.class)
                .putExtra("time", new int[] { 2026, 5, 6, 14, 30, 2026, 5, 6, 15, 0 });
        ChooseTimeActivity chooser = Robolectric.buildActivity(ChooseTimeActivity.class, intent).setup().get();

        // Clicking the start label opens the wheel panel for the start. Hour item 16 gives hour
        // 16, so hour items count from zero.
        chooser.findViewById(R.id.tv_starttime).performClick();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.rl_timechooser).getVisibility());
        turn(chooser, R.id.wheel_hour, 16);
        assertEquals("2026-05-06 16:30", text(chooser, R.id.tv_starttime));
        // The start at 16:30 now lies after the 15:00 end, so completing is refused with a toast
        // and the chooser stays open.
        shadowOf(chooser).clickMenuItem(R.id.action_complete);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());

        // A click on the panel closes it, and the end label reopens it for the end. Hour 13 puts
        // the end before the 16:30 start and is refused; hour 18 is accepted, and the end keeps
        // its minute of 0.
        chooser.findViewById(R.id.rl_timechooser).performClick();
        chooser.findViewById(R.id.tv_endtime).performClick();
        turn(chooser, R.id.wheel_hour, 13);
        shadowOf(chooser).clickMenuItem(R.id.action_complete);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());

        turn(chooser, R.id.wheel_hour, 18);
        shadowOf(chooser).clickMenuItem(R.id.action_complete);
        assertTrue(chooser.isFinishing());
        assertEquals("[2026, 5, 6, 16, 30, 2026, 5, 6, 18, 0]",
                Arrays.toString(shadowOf(chooser).getResultIntent().getIntArrayExtra("time")));
    }

    /**
     * Native graphics mode renders real pixels, so the wheels' drawn digits can be counted.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTimeChoosersWheelsShowTheirNumbers() {
        loginDemo();
        AddScheduleActivity activity = Robolectric.buildActivity(AddScheduleActivity.class).setup().get();
        activity.findViewById(R.id.container_starttime).performClick();
        ChooseTimeActivity chooser = Robolectric.buildActivity(ChooseTimeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        chooser.findViewById(R.id.tv_starttime).performClick();
        for (int id : new int[] { R.id.wheel_year, R.id.wheel_month, R.id.wheel_day, R.id.wheel_hour, R.id.wheel_minute }) {
            View wheel = chooser.findViewById(id);
            // Each wheel is drawn into a bitmap and its pixels with a red channel below 0x80 are
            // counted. More than 50 such dark pixels means digits were drawn.
            Bitmap shot = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
            wheel.draw(new Canvas(shot));
            int dark = 0;
            for (int x = 0; x < shot.getWidth(); x++) {
                for (int y = 0; y < shot.getHeight(); y++) {
                    dark += Color.red(shot.getPixel(x, y)) < 0x80 ? 1 : 0;
                }
            }
            assertTrue("the digits of wheel " + chooser.getResources().getResourceEntryName(id), dark > 50);
        }
    }

    @Test
    public void theStopRepeatDateMustFallWithinTwoYearsAfterTheStart() {
        // The stop-repeat chooser offers never and on-a-date. Picking never shows the complete
        // action; picking on-a-date opens the date wheels at today.
        ArrayList<String> rows = new ArrayList<String>(Arrays.asList("永不", "于日期"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetStopRepeatActivity.class)
                .putExtra("startdate", "2026-05-06").putExtra("selected", "永不").putStringArrayListExtra("list", rows);
        SetStopRepeatActivity chooser = Robolectric.buildActivity(SetStopRepeatActivity.class, intent).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.lv_choosefrequency);
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(chooser).getOptionsMenu().findItem(R.id.action_complete).isVisible());
        shadowOf(list).performItemClick(1);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.rl_timechooser).getVisibility());
        // Day items are zero-based, so day N of the month sits at item N-1.
        assertEquals(Calendar.getInstance().get(Calendar.DATE) - 1, ((WheelView) chooser.findViewById(R.id.wheel_day)).getCurrentItem());
        // The year wheel starts 25 years before the current year, so year Y is item Y - yearMin.
        // Month item 4 is the fifth month, and day item 0 is the first day.
        int yearMin = Calendar.getInstance().get(Calendar.YEAR) - 25;

        ((WheelView) chooser.findViewById(R.id.wheel_year)).setCurrentItem(2026 - yearMin);
        ((WheelView) chooser.findViewById(R.id.wheel_month)).setCurrentItem(4);
        // Resetting before each turn means each assertion sees only the toast that turn raised.
        ShadowToast.reset();
        turn(chooser, R.id.wheel_day, 0);
        // Day 1 of the start's month comes before the start day, so the chooser refuses it and
        // names the start date in the toast.
        assertEquals("结束重复日期不能小于开始时间\n(2026-05-06)", ShadowToast.getTextOfLatestToast());

        ((WheelView) chooser.findViewById(R.id.wheel_year)).setCurrentItem(2028 - yearMin);
        ShadowToast.reset();
        turn(chooser, R.id.wheel_day, 6);
        // Two years on, day item 6 is one day past the start day, so the gap exceeds two years.
        assertEquals("结束重复日期与开始时间的间隔不能大于两年\n(2026-05-06)", ShadowToast.getTextOfLatestToast());

        ((WheelView) chooser.findViewById(R.id.wheel_year)).setCurrentItem(2027 - yearMin);
        // One year on, day item 9, the tenth day, is in range. Closing the panel and completing
        // then returns that date as yyyy-MM-dd.
        turn(chooser, R.id.wheel_day, 9);
        chooser.findViewById(R.id.rl_timechooser).performClick();
        shadowOf(chooser).clickMenuItem(R.id.action_complete);
        assertNotNull(shadowOf(chooser).getResultIntent());
        assertEquals("2027-05-10", shadowOf(chooser).getResultIntent().getStringExtra("selected"));
    }
}
