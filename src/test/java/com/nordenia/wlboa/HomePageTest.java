/*
 * Drives the home summary screen and the four message lists it opens against the server's
 * per-account state, and checks what each screen shows and how it reacts to taps. The state helper
 * returns a live JSON list, so a test edits the data the server will answer with before it logs in
 * and builds a screen. The list and rows helpers turn a screen's rows into strings, so a whole
 * summary can be compared in one assertion. Screens load asynchronously after setup, so each test
 * waits for the values it needs before it asserts anything.
 */
package com.nordenia.wlboa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordenia.stubserver.State;
import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbcommon.model.NoticeDetailLimit;
import com.nordenia.wlbcommon.model.NoticeModel;
import com.nordenia.wlbcommon.oa.NoticeDetail;
import com.nordenia.wlbcommon.model.TaskModel;
import com.nordenia.wlboa.activitybusiness.ActivityBusinessDetail;
import com.nordenia.wlboa.activitybusiness.ActivityMsgList;
import com.nordenia.wlboa.model.ActivityBusinessListModel;
import com.nordenia.wlboa.notice.NoticeMsgList;
import com.nordenia.wlboa.taskmanage.AddTaskActivity;
import com.nordenia.wlboa.taskmanage.TaskDetailActivity;
import com.nordenia.wlboa.taskmanage.TaskMsgList;
import com.nordenia.wlboa.warningmanage.WarningActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomePageTest extends StubServerTest {

    /**
     * Account key under which the server keeps this test data; every state lookup in this class
     * goes through it.
     */
    private static final String HQ = "B7E1C2D4-5A6F-4E3B-9C8D-7F6E5D4C3B2A";

    /**
     * Returns the live JSONArray, not a copy taken here, so puts on it change what the server
     * answers on later requests; such edits must come before the screen that loads them.
     */
    private JSONArray state(String list) throws Exception {
        return State.list(server.getState().account(HQ), list);
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    /** Each row as "title count time", with "-" for a hidden count and time. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the result does not
            // depend on which rows the ListView has laid out.
            View row = list.getAdapter().getView(i, null, list);
            TextView count = (TextView) row.findViewById(R.id.item_count);
            // A hidden count becomes "-", so "任务动态 -" means the row shows no count at all, which
            // differs from a count of zero.
            rows.add(((TextView) row.findViewById(R.id.item_title)).getText() + " "
                    + (count.getVisibility() == View.VISIBLE ? count.getText() : "-"));
        }
        return rows;
    }

    private HomePageActivity home() {
        // Builds the screen through setup so it is created, started and resumed, as a real launch
        // would do.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Waits only until the four summary rows exist; their counts can arrive later, so callers
        // wait again for the values they check.
        waitUntil(() -> list(home).getAdapter() != null && list(home).getAdapter().getCount() == 4);
        return home;
    }

    @Test
    public void theSummaryCountsUnreadMessagesOpensEachListAndReloadsOnReturn() throws Exception {
        // Logs in before building any screen, so that screen's requests run as this user.
        loginHeadOffice("赵六");
        HomePageActivity home = home();
        // The wait in home() only guarantees four rows, so this waits for the second row's count
        // of 3 before comparing the whole summary.
        waitUntil(() -> rows(list(home)).get(1).endsWith(" 3"));
        // The warning count of 2 matches the two rows the warning list shows further down; the
        // task and activity rows keep their counts hidden.
        assertEquals("[预警消息 2, 商机动态 3, 任务动态 -, 活动动态 -]", rows(list(home)).toString());
        View first = list(home).getAdapter().getView(0, null, list(home));
        // The first row uses the warning drawable and shows a warning's text as its content line.
        assertEquals(R.drawable.warning, shadowOf(((android.widget.ImageView) first.findViewById(R.id.item_pic)).getDrawable())
                .getCreatedFromResId());
        assertEquals("到货日期已过三天", ((TextView) first.findViewById(R.id.item_content)).getText().toString());

        // Row order fixes the target screen, and row i must start screens[i]; reordering the
        // summary rows breaks this loop.
        String[] screens = { WarningActivity.class.getName(), NoticeMsgList.class.getName(), TaskMsgList.class.getName(),
                ActivityMsgList.class.getName() };
        for (int i = 0; i < 4; i++) {
            shadowOf(list(home)).performItemClick(i);
            // getNextStartedActivity removes each intent as it returns it, so every click is
            // checked against its own intent only.
            assertEquals(screens[i], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // Opens the warning list directly and checks the voucher code, voucher type and receiver
        // fields of its first row.
        WarningActivity warnings = Robolectric.buildActivity(WarningActivity.class).setup().get();
        waitUntil(() -> list(warnings).getAdapter().getCount() == 2);
        View warning = list(warnings).getAdapter().getView(0, null, list(warnings));
        assertEquals("JH-2026-1130", ((TextView) warning.findViewById(R.id.item_vchcode)).getText().toString());
        assertEquals("进货单", ((TextView) warning.findViewById(R.id.item_vchtype)).getText().toString());
        assertEquals("赵六", ((TextView) warning.findViewById(R.id.item_receiver)).getText().toString());

        // The summary lives in a fragment attached to android.R.id.content, and calling its
        // onActivityResult directly acts as the return from a list screen.
        HomePageActivity.HomePageFragment fragment = (HomePageActivity.HomePageFragment) home.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // Request code 33 reloads the counts even with RESULT_CANCELED and a null intent; after
        // the warning list has been opened, the warning count comes back hidden.
        fragment.onActivityResult(33, Activity.RESULT_CANCELED, null);
        waitUntil(() -> rows(list(home)).get(0).equals("预警消息 -"));
    }

    @Test
    public void theCacheShowsBeforeTheAnswerAndBigCountsShowAs99Plus() throws Exception {
        // Adds 120 copies of the first warning with recs 10 to 129, 122 warnings in all. Each copy
        // round-trips the first object through toString, so changing rec leaves the original
        // untouched. Counts above 99 are shown as "99+".
        for (int i = 0; i < 120; i++) {
            state("warnings").put(new JSONObject(state("warnings").getJSONObject(0).toString()).put("rec", String.valueOf(10 + i)));
        }
        loginHeadOffice("赵六");
        HomePageActivity first = home();
        waitUntil(() -> rows(list(first)).get(0).equals("预警消息 99+"));

        // Stopping the server makes the next screen's request fail, so any rows it shows can only
        // come from what the first screen cached.
        server.stop();
        HomePageActivity cached = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Asserted with no wait, so the cached summary must already be on screen when setup
        // returns.
        assertEquals("[预警消息 99+, 商机动态 3, 任务动态 -, 活动动态 -]", rows(list(cached)).toString());
        // The failed request then shows connect_error as a toast, and the cached rows stay.
        waitUntil(() -> cached.getString(R.string.connect_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noticeMessagesOpenWithTheViewRightAndDropGoneNotices() throws Exception {
        loginHeadOffice("赵六");
        NoticeMsgList notices = Robolectric.buildActivity(NoticeMsgList.class).setup().get();
        waitUntil(() -> list(notices).getAdapter().getCount() == 3);

        // The first message opens the detail with the notice and its limits as serializable
        // extras; the limits must grant the view right.
        shadowOf(list(notices)).performItemClick(0);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        NoticeModel notice = (NoticeModel) detail.getSerializableExtra("detail");
        assertEquals("年终总结会通知", notice.title);
        assertEquals(true, ((NoticeDetailLimit) detail.getSerializableExtra("noticeLimit")).hasView());
        // Opening a message also removes it from the list, so the count drops from 3 to 2.
        assertEquals(2, list(notices).getAdapter().getCount());

        // Each tap hits the current head of the list, because the previous tap removed the row
        // above it. The two remaining messages give their own missing-notice toasts and are
        // dropped as well, which leaves the list empty.
        shadowOf(list(notices)).performItemClick(0);
        assertEquals(notices.getString(R.string.notice_msg_notexsit), ShadowToast.getTextOfLatestToast());
        shadowOf(list(notices)).performItemClick(0);
        assertEquals(notices.getString(R.string.notice_msg_announcementnotexsit), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(notices).getAdapter().getCount());

        // Feeds the captured intent to NoticeDetail, which shows the title, author and content,
        // and one picture in the grid.
        NoticeDetail shown = Robolectric.buildActivity(NoticeDetail.class, detail).setup().get();
        assertEquals("年终总结会通知", ((TextView) shown.findViewById(com.nordenia.wlbcommon.R.id.notice_title)).getText().toString());
        assertEquals("王五", ((TextView) shown.findViewById(com.nordenia.wlbcommon.R.id.notice_author)).getText().toString());
        assertEquals("12月28日下午两点在三楼会议室召开年终总结会",
                ((TextView) shown.findViewById(com.nordenia.wlbcommon.R.id.notice_content)).getText().toString());
        assertEquals(1, ((GridView) shown.findViewById(com.nordenia.wlbcommon.R.id.notice_pictures)).getAdapter().getCount());
    }

    @Test
    public void withoutTheViewRightANoticeMessageOnlyGoes() {
        // This user lacks the view right, so tapping the only message shows notallowview and still
        // removes the message.
        loginHeadOffice("孙七");
        NoticeMsgList notices = Robolectric.buildActivity(NoticeMsgList.class).setup().get();
        waitUntil(() -> list(notices).getAdapter().getCount() == 1);
        shadowOf(list(notices)).performItemClick(0);
        assertEquals(notices.getString(R.string.notice_msg_notallowview), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(notices).getAdapter().getCount());
    }

    @Test
    public void aTaskGivenToAUserArrivesAsATaskMessage() throws Exception {
        loginHeadOffice("王五");
        // fromContacts with usercode and fullname are the same extras the contacts card sends when
        // it assigns a task; they preset the executor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class).putExtra("fromContacts", true)
                .putExtra("usercode", "1002").putExtra("fullname", "赵六");
        AddTaskActivity add = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        ((EditText) add.findViewById(com.nordenia.wlbcommon.R.id.et_tasktitle)).setText("盘点库存");
        ((EditText) add.findViewById(com.nordenia.wlbcommon.R.id.et_taskcontent)).setText("月底前完成");
        // Saving is the complete menu action, and the editor finishes once the save has gone
        // through.
        shadowOf(add).clickMenuItem(com.nordenia.wlbcommon.R.id.action_complete);
        waitUntil(add::isFinishing);

        // Logging in as the executor afterwards lets the third summary row reach a task count of
        // 1.
        loginHeadOffice("赵六");
        HomePageActivity home = home();
        waitUntil(() -> rows(list(home)).get(2).equals("任务动态 1"));
        TaskMsgList messages = Robolectric.buildActivity(TaskMsgList.class).setup().get();
        waitUntil(() -> list(messages).getAdapter().getCount() == 1);
        // The message title is the fixed new-task text, not the task's title; the task itself
        // travels to the detail as the "data" extra.
        assertEquals("您有新的任务", ((TextView) list(messages).getAdapter().getView(0, null, list(messages))
                .findViewById(R.id.item_title)).getText().toString());
        shadowOf(list(messages)).performItemClick(0);
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("盘点库存", ((TaskModel) detail.getSerializableExtra("data")).title);
    }

    @Test
    public void taskAndApprovalMessagesWithAGoneRecordOrNoRightOnlyGo() throws Exception {
        JSONArray messages = state("messages");
        // Message rec 20 is a task message (msgtype 1) whose refrec 99 points at no task, so
        // opening it reports that the task does not exist.
        messages.put(new JSONObject().put("rec", "20").put("userid", "2").put("msgtype", 1).put("refrec", "99")
                .put("title", "任务已删除").put("content", "").put("senderid", "1").put("createtime", "2026-12-02 09:00:00"));
        // Message rec 21 points at an existing task; the next line gives that task another
        // executor, so opening it hits the no-right case.
        messages.put(new JSONObject().put("rec", "21").put("userid", "2").put("msgtype", 1).put("refrec", "2")
                .put("title", "别人的任务").put("content", "").put("senderid", "1").put("createtime", "2026-12-02 09:00:00"));
        state("tasks").getJSONObject(1).put("executorcode", "1003");
        // msgtype 2 marks approval messages: rec 22 points at a missing activity, and rec 23 at
        // existing activity 2.
        messages.put(new JSONObject().put("rec", "22").put("userid", "2").put("msgtype", 2).put("refrec", "99")
                .put("title", "活动已删除").put("content", "").put("senderid", "1").put("createtime", "2026-12-02 09:00:00"));
        messages.put(new JSONObject().put("rec", "23").put("userid", "2").put("msgtype", 2).put("refrec", "2")
                .put("title", "有活动待您审批").put("content", "").put("senderid", "3").put("createtime", "2026-12-02 09:00:00"));
        loginHeadOffice("赵六");

        TaskMsgList tasks = Robolectric.buildActivity(TaskMsgList.class).setup().get();
        // Only the two added task messages are listed. Each tap removes its row, so both taps land
        // on position 0.
        waitUntil(() -> list(tasks).getAdapter().getCount() == 2);
        shadowOf(list(tasks)).performItemClick(0);
        assertEquals(tasks.getString(R.string.task_msg_notexsit), ShadowToast.getTextOfLatestToast());
        shadowOf(list(tasks)).performItemClick(0);
        assertEquals(tasks.getString(R.string.task_msg_notopenauthority), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(tasks).getAdapter().getCount());

        ActivityMsgList approvals = Robolectric.buildActivity(ActivityMsgList.class).setup().get();
        waitUntil(() -> list(approvals).getAdapter().getCount() == 2);
        shadowOf(list(approvals)).performItemClick(0);
        assertEquals(approvals.getString(R.string.activity_msg_notexsit), ShadowToast.getTextOfLatestToast());
        shadowOf(list(approvals)).performItemClick(0);
        Intent detail = shadowOf(approvals).getNextStartedActivity();
        assertEquals(ActivityBusinessDetail.class.getName(), detail.getComponent().getClassName());
        // The record handed to the detail carries its audit state: agree is set and ismyaudit is
        // true for this user.
        ActivityBusinessListModel record = (ActivityBusinessListModel) detail.getSerializableExtra("detail");
        assertEquals("报销十月差旅费", record.content);
        assertNotNull(record.agree);
        assertEquals(true, record.ismyaudit);
    }
}
