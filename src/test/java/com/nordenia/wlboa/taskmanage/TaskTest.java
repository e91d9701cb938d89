/*
 * Drives the task screens under Robolectric against the stub server's HQ account, whose tasks
 * array tasks() reads and changes. Tests log in as one of several users and open TaskListActivity.
 * They wait until its static tab fragments, f1 for open tasks and f2 for done ones, hold rows.
 * Then they build TaskDetailActivity, AddTaskActivity, the choosers or ReplyActivity from the
 * intents those screens start, and feed answers back with receiveResult. Assertions cover what
 * each viewer sees, the server's task and schedule lists after an action, the local t_app_task
 * table and the toasts.
 */
package com.nordenia.wlboa.taskmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.nordenia.stubserver.State;
import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbcommon.model.ReplayModel;
import com.nordenia.wlbcommon.model.TaskModel;
import com.nordenia.wlbcommon.oa.ImageBrowseActivity;
import com.nordenia.wlbcommon.oa.ReplyActivity;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.xlistview.XListView;
import com.nordenia.wlboa.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends StubServerTest {

    /**
     * Key of the account in the stub server's state; tasks() and the schedule lookup both read
     * this account.
     */
    private static final String HQ = "B7E1C2D4-5A6F-4E3B-9C8D-7F6E5D4C3B2A";

    private JSONArray tasks() throws Exception {
        return State.list(server.getState().account(HQ), "tasks");
    }

    /** Logs in as the user and opens the task list; gives it once its open tab has loaded. */
    private TaskListActivity openList(String user) {
        // Waits on the open tab's static fragment until its list has rows, so callers can read it
        // at once.
        loginHeadOffice(user);
        TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        waitUntil(() -> TaskListActivity.TaskListFragment.f1 != null && !TaskListActivity.TaskListFragment.f1.list.isEmpty());
        return activity;
    }

    /** The task of that rec as the list gives it, opened in its detail screen. */
    private TaskDetailActivity openDetail(String user, String rec, int tab) {
        TaskListActivity list = openList(user);
        // Tab 0 is f1, the open tasks, and tab 1 is f2, the done tasks. The done tab is awaited
        // again after the pager moves to it.
        TaskListShowFragment fragment = tab == 0 ? TaskListActivity.TaskListFragment.f1 : TaskListActivity.TaskListFragment.f2;
        if (tab == 1) {
            ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(1);
            waitUntil(() -> !fragment.list.isEmpty());
        }
        // The last matching row wins. If no row has the rec, task stays null and the detail screen
        // gets null data.
        TaskModel task = null;
        for (TaskModel t : fragment.list) {
            if (t.rec.equals(rec)) {
                task = t;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("data", task);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        // The detail counts as ready once the reply list has more than two adapter items, meaning
        // at least one reply beside the header and footer, or once the reply count reads 0.
        waitUntil(() -> ((XListView) detail.findViewById(R.id.xlv_replylist)).getAdapter().getCount() > 2
                || "0".equals(text(detail, R.id.tv_replycount)));
        return detail;
    }

    /** Whether a page of the pager shows a picture from the server rather than the placeholder. */
    private static boolean loaded(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.graphics.drawable.Drawable shown = ((android.widget.ImageView) pager.getChildAt(i)).getDrawable();
            // A page counts as loaded when its drawable came from anything but the placeholder
            // resource; a null drawable does not count.
            if (shown != null && shadowOf(shown).getCreatedFromResId() != com.nordenia.wlbcommon.R.drawable.message_placeholder_picture) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theTabsListTheUsersOpenAndDoneTasksAndOpenTheirDetail() throws Exception {
        // The operator sees one open task with two replies counted. Once its tab is clicked, the
        // done tab loads rec 2, which is also stored locally with isover 1.
        TaskListActivity activity = openList("赵六");
        TaskListShowFragment open = TaskListActivity.TaskListFragment.f1;
        assertEquals(1, open.list.size());
        assertEquals("准备季度报表", open.list.get(0).title);
        assertEquals("赵六", open.list.get(0).operatorname);
        assertEquals("2", open.list.get(0).replaycount);

        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabs);
        assertEquals("已完成", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        TaskListShowFragment done = TaskListActivity.TaskListFragment.f2;
        waitUntil(() -> done.list.size() == 1);
        assertEquals("客户回访", done.list.get(0).title);
        assertEquals("1", SQLiteTemplate.getDBInstance().getStringFromSQL("select isover from t_app_task where rec='2'", null));

        XListView list = (XListView) open.getView().findViewById(R.id.xlist);
        // Position 1 is the first row after the list's header.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", ((TaskModel) detail.getSerializableExtra("data")).rec);

        // Request code 38 with operation delete drops rec 1 from the list without a reload. A
        // result flagged edit reloads from the server, which by then has the new title.
        open.onActivityResult(38, Activity.RESULT_OK, new Intent().putExtra("rec", "1").putExtra("operation", "delete"));
        assertEquals(0, open.list.size());
        tasks().getJSONObject(0).put("title", "准备年度报表");
        open.onActivityResult(38, Activity.RESULT_OK, new Intent().putExtra("edit", true));
        waitUntil(() -> open.list.size() == 1 && "准备年度报表".equals(open.list.get(0).title));
    }

    @Test
    public void loadMoreAsksFromTheOffsetOfWhatIsListed() throws Exception {
        // The first task is copied twelve times as recs 3 to 14, with modifytimes on later days.
        // Newest first then puts rec 14 at the top, and the first page stops at ten rows.
        for (int i = 3; i <= 14; i++) {
            tasks().put(new JSONObject(tasks().getJSONObject(0).toString()).put("rec", String.valueOf(i))
                    .put("title", "任务" + i).put("modifytime", String.format("2026-11-%02d 09:00:00", i)));
        }
        openList("赵六");
        TaskListShowFragment open = TaskListActivity.TaskListFragment.f1;
        waitUntil(() -> open.list.size() == 10);
        assertEquals("任务14", open.list.get(0).title);
        XListView list = (XListView) open.getView().findViewById(R.id.xlist);
        // The footer click fetches the next page from offset ten, bringing the three remaining
        // open tasks, with the original task last because it sorts oldest.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        waitUntil(() -> open.list.size() == 13);
        assertEquals("准备季度报表", open.list.get(12).title);
    }

    @Test
    public void theOperatorRepliesCompletesRestartsSchedulesAndDeletes() throws Exception {
        // Opens rec 1 as its operator from the open tab. The detail shows executor, leader and the
        // important flag, and reply item 1 is the newest reply.
        TaskDetailActivity detail = openDetail("赵六", "1", 0);
        assertEquals("孙七", text(detail, R.id.tv_executor));
        assertEquals("王五", text(detail, R.id.tv_leader));
        assertTrue(shown(detail, R.id.iv_important));
        XListView replies = (XListView) detail.findViewById(R.id.xlv_replylist);
        assertEquals("注意核对华东区的数据", ((ReplayModel) replies.getAdapter().getItem(1)).context);

        GridView photos = (GridView) detail.findViewById(R.id.gv_photos);
        assertEquals(2, photos.getAdapter().getCount());
        // both pictures in one row of the grid's four columns
        assertEquals(photos.getChildAt(0).getHeight(), photos.getLayoutParams().height);
        // Tapping picture 1 opens the browser with index 1 and all names joined by commas. The
        // counter is one-based, so index 1 shows 2/2 and page 0 shows 1/2.
        shadowOf(photos).performItemClick(1);
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(1, browse.getIntExtra("index", -1));
        assertEquals("a.png,b.png", browse.getStringExtra("picname"));
        ImageBrowseActivity pictures = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
        TextView counter = (TextView) pictures.findViewById(com.nordenia.wlbcommon.R.id.tv_imagebrowse_index);
        assertEquals("2/2", counter.getText().toString());
        ViewPager pager = (ViewPager) pictures.findViewById(com.nordenia.wlbcommon.R.id.vp_imagebrowse);
        waitUntil(() -> loaded(pager));
        pager.setCurrentItem(0);
        assertEquals("1/2", counter.getText().toString());

        // A reply sent through ReplyActivity appears at the top of the reply list and raises the
        // count from 2 to 3.
        detail.findViewById(R.id.tv_reply).performClick();
        Intent replyIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("TaskReply", replyIntent.getStringExtra("funcType"));
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, replyIntent).setup().get();
        ((EditText) reply.findViewById(com.nordenia.wlbcommon.R.id.et_reply)).setText("数据已汇总");
        shadowOf(reply).clickMenuItem(com.nordenia.wlbcommon.R.id.action_send);
        waitUntil(reply::isFinishing);
        shadowOf(detail).receiveResult(replyIntent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        assertEquals("数据已汇总", ((ReplayModel) replies.getAdapter().getItem(1)).context);
        assertEquals("3", text(detail, R.id.tv_replycount));

        // Completing sets isover to 1 on the server, adds an automatic reply and shows the restart
        // button. Restarting sets isover back to 0 and brings back the button row.
        detail.findViewById(R.id.tv_over).performClick();
        waitUntil(() -> shown(detail, R.id.tv_restart));
        assertEquals("1", tasks().getJSONObject(0).getString("isover"));
        assertEquals("完成了任务", ((ReplayModel) replies.getAdapter().getItem(1)).context);
        assertEquals("4", text(detail, R.id.tv_replycount));
        detail.findViewById(R.id.tv_restart).performClick();
        waitUntil(() -> shown(detail, R.id.ll_buttons));
        assertEquals("0", tasks().getJSONObject(0).getString("isover"));

        // Scheduling the task creates a server schedule with the task's title, starting at 09:00
        // on its start day. It also sets hasschedule to 1 in the local table and makes the button
        // unclickable.
        detail.findViewById(R.id.tv_hasschedule).performClick();
        waitUntil(() -> "1".equals(SQLiteTemplate.getDBInstance().getStringFromSQL("select hasschedule from t_app_task where rec='1'", null)));
        assertFalse(detail.findViewById(R.id.tv_hasschedule).isClickable());
        JSONObject schedule = State.list(server.getState().account(HQ), "schedules").getJSONObject(0);
        assertEquals("准备季度报表", schedule.getString("title"));
        assertEquals("2026-10-08 09:00", schedule.getString("starttime"));

        // Edit opens AddTaskActivity with edit set. Delete finishes with operation delete and
        // leaves a single task on the server.
        detail.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("edit", false));

        detail.findViewById(R.id.tv_delete).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("delete", shadowOf(detail).getResultIntent().getStringExtra("operation"));
        assertEquals(1, tasks().length());
    }

    @Test
    public void theButtonsFollowTheViewerAndTheState() throws Exception {
        // The leader may complete but not edit, delete or schedule. On the done task, restart
        // shows and the button row is hidden. The executor may reply but not complete or edit.
        TaskDetailActivity leader = openDetail("王五", "1", 0);
        assertTrue(shown(leader, R.id.tv_over));
        assertFalse(shown(leader, R.id.tv_edit));
        assertFalse(shown(leader, R.id.tv_delete));
        assertFalse(shown(leader, R.id.tv_hasschedule));

        TaskDetailActivity done = openDetail("王五", "2", 1);
        assertTrue(shown(done, R.id.tv_restart));
        assertFalse(shown(done, R.id.ll_buttons));

        TaskDetailActivity executor = openDetail("孙七", "1", 0);
        assertTrue(shown(executor, R.id.tv_reply));
        assertFalse(shown(executor, R.id.tv_over));
        assertFalse(shown(executor, R.id.tv_edit));

        // replies gone since the list counted them
        tasks().getJSONObject(0).put("replies", new JSONArray());
        // The detail is rebuilt from the leader's intent, whose task model still counts two
        // replies. Completing must still work once loading ends with no replies from the server.
        loginHeadOffice("王五");
        TaskDetailActivity noReplies = Robolectric.buildActivity(TaskDetailActivity.class, leader.getIntent()).setup().get();
        waitUntil(() -> !shown(noReplies, R.id.ll_loading));
        noReplies.findViewById(R.id.tv_over).performClick();
        waitUntil(() -> shown(noReplies, R.id.tv_restart));
    }

    @Test
    public void aRemindedTaskIsReadOnly() throws Exception {
        openList("赵六");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("data", TaskListActivity.TaskListFragment.f1.list.get(0)).putExtra("remind", true);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        assertFalse(detail.findViewById(R.id.tv_reply).isEnabled());
        assertFalse(detail.findViewById(R.id.tv_delete).isEnabled());
    }

    @Test
    public void aNewTaskForAColleagueIsSavedAndAnEmptyOneRefused() throws Exception {
        // Coming from contacts, the executor is preset from usercode and fullname, and the
        // reminder defaults to none.
        loginHeadOffice("赵六");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class).putExtra("fromContacts", true)
                .putExtra("usercode", "1003").putExtra("fullname", "孙七");
        AddTaskActivity add = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        assertEquals("孙七", text(add, com.nordenia.wlbcommon.R.id.tv_executor));
        assertEquals("不提醒", text(add, com.nordenia.wlbcommon.R.id.tv_remindtype));

        // The title is checked before the content, and each refusal has its own toast.
        shadowOf(add).clickMenuItem(com.nordenia.wlbcommon.R.id.action_complete);
        assertEquals("任务标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(com.nordenia.wlbcommon.R.id.et_tasktitle)).setText("整理合同");
        shadowOf(add).clickMenuItem(com.nordenia.wlbcommon.R.id.action_complete);
        assertEquals("任务内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(com.nordenia.wlbcommon.R.id.et_taskcontent)).setText("归档十月的合同");

        ((View) add.findViewById(com.nordenia.wlbcommon.R.id.tv_starttime).getParent()).performClick();
        // The start label's parent row opens ChooseDateActivity with six ints: start year, month
        // and day, then end year, month and day. The answer sets both dates, with the start shown
        // as yyyy-MM-dd.
        Intent dates = shadowOf(add).getNextStartedActivity();
        assertEquals(ChooseDateActivity.class.getName(), dates.getComponent().getClassName());
        assertEquals(6, dates.getIntArrayExtra("time").length);
        Bundle chosen = new Bundle();
        chosen.putIntArray("time", new int[] { 2026, 12, 20, 2026, 12, 24 });
        shadowOf(add).receiveResult(dates, Activity.RESULT_OK, new Intent().putExtras(chosen));
        assertEquals("2026-12-20", text(add, com.nordenia.wlbcommon.R.id.tv_starttime));

        shadowOf(add).clickMenuItem(com.nordenia.wlbcommon.R.id.action_complete);
        waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new task is appended after the two existing ones. It carries the logged-in user's
        // operatorid and the end date from the chooser.
        JSONObject saved = tasks().getJSONObject(2);
        assertEquals("整理合同", saved.getString("title"));
        assertEquals("1003", saved.getString("executorcode"));
        assertEquals("2", saved.getString("operatorid"));
        assertEquals("2026-12-24", saved.getString("endtime"));
        assertEquals("0", saved.getString("remindtype"));
    }

    @Test
    public void theDateChooserRefusesAStartAfterTheEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseDateActivity.class)
                .putExtra("time", new int[] { 2026, 12, 20, 2026, 12, 24 });
        ChooseDateActivity chooser = Robolectric.buildActivity(ChooseDateActivity.class, intent).setup().get();
        // Day items are zero-based. Item 25 is day 26, after the end day 24, so completing is
        // refused. Item 21 is day 22, which is accepted and returned with the end unchanged.
        chooser.findViewById(R.id.tv_starttime).performClick();
        ((com.nordenia.wlbmiddleware.wheel.widget.WheelView) chooser.findViewById(R.id.wheel_day)).setCurrentItem(25, true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shadowOf(chooser).clickMenuItem(R.id.action_complete);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());

        ((com.nordenia.wlbmiddleware.wheel.widget.WheelView) chooser.findViewById(R.id.wheel_day)).setCurrentItem(21, true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shadowOf(chooser).clickMenuItem(R.id.action_complete);
        assertEquals("[2026, 12, 22, 2026, 12, 24]",
                java.util.Arrays.toString(shadowOf(chooser).getResultIntent().getIntArrayExtra("time")));
    }

    @Test
    public void anEmptyReplyIsRefusedUnlessAllowed() {
        // Without isAllowEmpty, an empty reply is refused at once. With it, the same refusal toast
        // comes only later, so the test waits for it, and no result is set either way.
        loginHeadOffice("赵六");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class).putExtra("rec", "1")
                .putExtra("funcType", "TaskReply").putExtra("sourceid", "0");
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        shadowOf(reply).clickMenuItem(com.nordenia.wlbcommon.R.id.action_send);
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());

        ShadowToast.reset();
        ReplyActivity allowed = Robolectric.buildActivity(ReplyActivity.class, new Intent(intent).putExtra("isAllowEmpty", true))
                .setup().get();
        shadowOf(allowed).clickMenuItem(com.nordenia.wlbcommon.R.id.action_send);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(allowed).getResultIntent());
    }
}
