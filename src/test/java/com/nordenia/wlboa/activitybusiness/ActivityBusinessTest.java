/*
 * Tests the activity approval screens: the two-tab list, the editor, and the detail with its
 * agree, reject, edit and delete actions and replies. open logs in and waits until both tab
 * fragments, reached through static fields of ActivityBusinessFragment, have adapters and
 * non-empty lists; tab and detail read those fields, so they work only after open. detail picks a
 * record from a tab's list and hands it to the detail screen as the "detail" extra, the same way a
 * tap does, so a test can act on one record as several users in turn. In these tests a record's
 * author finds it on tab 1 and its auditors find it on tab 0. Actions go to the server, and the
 * checks that follow reopen screens or read the server list to see the result.
 */
package com.nordenia.wlboa.activitybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordenia.stubserver.State;
import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbcommon.oa.ReplyActivity;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.xlistview.XListView;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.model.ActivityBusinessListModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ActivityBusinessTest extends StubServerTest {

    private static final String HQ = "B7E1C2D4-5A6F-4E3B-9C8D-7F6E5D4C3B2A";

    private JSONArray activities() throws Exception {
        // Live server list for the account, so puts and edits change later answers; tests also
        // read it back to see what a screen saved.
        return State.list(server.getState().account(HQ), "activities");
    }

    /** The approvals screen with both tabs loaded. */
    private ActivityBusinessMain open(String user) {
        loginHeadOffice(user);
        ActivityBusinessMain main = Robolectric.buildActivity(ActivityBusinessMain.class).setup().get();
        // Waits on the fragment references, their adapters and non-empty lists together, because
        // the pager creates the fragments and each list loads asynchronously.
        waitUntil(() -> ActivityBusinessMain.ActivityBusinessFragment.fragment1 != null
                && ActivityBusinessMain.ActivityBusinessFragment.fragment2 != null
                && ActivityBusinessMain.ActivityBusinessFragment.fragment1.mAdapter != null
                && ActivityBusinessMain.ActivityBusinessFragment.fragment2.mAdapter != null
                && !ActivityBusinessMain.ActivityBusinessFragment.fragment1.list.isEmpty()
                && !ActivityBusinessMain.ActivityBusinessFragment.fragment2.list.isEmpty());
        return main;
    }

    private static ActivityBusinessMain.MainListFragment tab(int index) {
        return index == 0 ? ActivityBusinessMain.ActivityBusinessFragment.fragment1
                : ActivityBusinessMain.ActivityBusinessFragment.fragment2;
    }

    /** A row's status texts and the status colour, as the list draws it. */
    private static String status(ActivityBusinessMain.MainListFragment tab, int row) {
        View view = tab.mAdapter.getView(row, null, tab.listView);
        TextView status = (TextView) view.findViewById(R.id.item_auditstatus);
        TextView over = (TextView) view.findViewById(R.id.item_isover);
        // Names the status colour by comparing it with resource colours; any colour that matches
        // none of them reads as "black".
        String color = status.getCurrentTextColor() == view.getResources().getColor(R.color.darkblue) ? "darkblue"
                : status.getCurrentTextColor() == view.getResources().getColor(R.color.red) ? "red"
                : status.getCurrentTextColor() == view.getResources().getColor(R.color.oa_activity_agree) ? "agree" : "black";
        // Example: a visible "已审核" in darkblue with a visible over text "已核准" gives "已审核/darkblue
        // 已核准"; a hidden status with no over text gives "-".
        return (status.getVisibility() == View.VISIBLE ? status.getText() + "/" + color : "-")
                + (over.getVisibility() == View.VISIBLE ? " " + over.getText() : "");
    }

    /** The record of that rec as the list gives it, opened in its detail screen. */
    private ActivityBusinessDetail detail(String user, int tab, String rec) {
        open(user);
        ActivityBusinessListModel model = null;
        // Scans the whole tab list, so the last match wins; if rec is absent, model stays null.
        for (ActivityBusinessListModel m : tab(tab).list) {
            if (m.rec.equals(rec)) {
                model = m;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBusinessDetail.class).putExtra("detail", model);
        return Robolectric.buildActivity(ActivityBusinessDetail.class, intent).setup().get();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bothTabsListTheirRecordsWithTheStatusTheAdapterSets() throws Exception {
        ActivityBusinessMain main = open("赵六");
        // Tab 0 starts with two decided records, and tab 1 starts with one record still waiting on
        // its two auditors.
        assertEquals(2, tab(0).list.size());
        assertEquals("报销十月差旅费", tab(0).list.get(0).content);
        assertEquals("报销", tab(0).list.get(0).activitytypename);
        assertEquals("已审核/darkblue 已核准", status(tab(0), 0));
        assertEquals("已审核/darkblue 已驳回", status(tab(0), 1));
        assertEquals(1, tab(1).list.size());
        assertEquals("王五,孙七 未审核/black", status(tab(1), 0));

        // Stores ",2" as deleterec, the same comma-prefixed form the delete action writes.
        // Switching tabs away and back makes tab 0 drop rec 2, which leaves rec 3.
        main.getSharedPreferences(WlbMiddlewareApplication.SAVE_FILENAME, Context.MODE_PRIVATE).edit()
                .putString("deleterec", ",2").commit();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals(1, tab(0).list.size());
        assertEquals("3", tab(0).list.get(0).rec);

        XListView list = tab(1).listView;
        // Position 1 is the first record, because the XListView's header takes position 0.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityBusinessDetail.class.getName(), detail.getComponent().getClassName());
        // Returning with operation "delete" and deleterec "1" removes that rec from the tab's list
        // at once, with no wait for a reload.
        tab(1).onActivityResult(33, Activity.RESULT_OK, new Intent().putExtra("operation", "delete").putExtra("deleterec", "1"));
        assertEquals(0, tab(1).list.size());
    }

    @Test
    public void theUpArrowClosesTheScreen() {
        ActivityBusinessMain main = open("赵六");
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.isFinishing());
    }

    /** A copy of activity 1 under another rec, by that operator, for that auditor, at that time. */
    private void add(String rec, String operatorid, String auditor, String ordertime) throws Exception {
        activities().put(new JSONObject(activities().getJSONObject(0).toString()).put("rec", rec)
                .put("operatorid", operatorid).put("auditors", new JSONArray().put(auditor)).put("ordertime", ordertime));
    }

    @Test
    public void refreshedRowsGoToTheHeadLoadedMoreToTheEndAndANewActivityShows() throws Exception {
        // PAGESIZE is a static string read by the list requests; a value of 1 makes each page a
        // single record. The finally block restores "10", so later tests are not affected.
        WlbMiddlewareApplication.PAGESIZE = "1";
        try {
            // Adds a copy of activity 1 as rec 4, which gives each tab two records and so two
            // one-record pages.
            add("4", "2", "1001", "2026-10-01 09:00:00");
            ActivityBusinessMain main = open("赵六");
            for (int i = 0; i < 2; i++) {
                // the footer, 查看更多
                XListView list = tab(i).listView;
                // The last adapter position is the "查看更多" footer; clicking it loads the next page.
                // A count of 4 is the header, two rows and the footer.
                list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
                waitUntil(() -> list.getCount() == 4);
            }
            // A loaded page is appended after the rows already shown, so rec 3 ends up at index 1.
            assertEquals("3", tab(0).list.get(1).rec);

            // Rec 5 has the latest ordertime; pull-to-refresh fetches the first page again and
            // puts its new row at the head, giving 3 rows with rec 5 first.
            add("5", "1", "1002", "2026-12-01 09:00:00");
            pullToRefresh(tab(0).listView);
            waitUntil(() -> tab(0).list.size() == 3);
            assertEquals("5", tab(0).list.get(0).rec);

            add("6", "2", "1001", "2026-12-02 09:00:00");
            // Request code 31 with RESULT_OK on the main activity reloads tab 1, which then shows
            // the newer rec 6 at its head.
            main.onActivityResult(31, Activity.RESULT_OK, new Intent());
            waitUntil(() -> tab(1).list.size() == 3);
            assertEquals("6", tab(1).list.get(0).rec);
        } finally {
            WlbMiddlewareApplication.PAGESIZE = "10";
        }
    }

    @Test
    public void theAddActionMakesANewActivityThatShowsAfterReturn() throws Exception {
        ActivityBusinessMain main = open("赵六");
        shadowOf(main).clickMenuItem(R.id.abtn_add);
        // Keeps the add intent so the editor's result can later be fed back to main through
        // receiveResult.
        Intent add = shadowOf(main).getNextStartedActivity();
        ActivityEditActivity edit = Robolectric.buildActivity(ActivityEditActivity.class, add).setup().get();
        Spinner types = (Spinner) edit.findViewById(com.nordenia.wlbcommon.R.id.sp_activitytype);
        // The editor loads its four activity types from the server, so the spinner fills later.
        waitUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);

        // Validation checks the type first and the content second; each save attempt stops at the
        // first missing field with that field's toast. Selection 2 is later saved as activitytype
        // "2".
        shadowOf(edit).clickMenuItem(com.nordenia.wlbcommon.R.id.action_complete);
        assertEquals(edit.getString(R.string.saveactivity_msg_activitytype), ShadowToast.getTextOfLatestToast());
        types.setSelection(2);
        shadowOf(edit).clickMenuItem(com.nordenia.wlbcommon.R.id.action_complete);
        assertEquals(edit.getString(R.string.saveactivity_msg_activitycontent), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(com.nordenia.wlbcommon.R.id.et_activitycontent)).setText("去北京拜访客户");

        edit.findViewById(com.nordenia.wlbcommon.R.id.tv_auditor).performClick();
        // Tapping the auditor field opens a colleague dialog with a list. The loop checks the
        // entry with the wanted name, and OK writes the chosen names into the field.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog colleagues = ShadowAlertDialog.getLatestAlertDialog();
        ListView names = colleagues.getListView();
        for (int i = 0; i < names.getCount(); i++) {
            if ("王五".equals(names.getAdapter().getItem(i))) {
                shadowOf(names).performItemClick(i);
            }
        }
        colleagues.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's click callback run before the field is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("王五", ((TextView) edit.findViewById(com.nordenia.wlbcommon.R.id.tv_auditor)).getText().toString());

        shadowOf(edit).clickMenuItem(com.nordenia.wlbcommon.R.id.action_complete);
        waitUntil(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals("edit", result.getStringExtra("operation"));
        // Reading isauditor with a default of true means a missing extra would fail this check.
        assertFalse(result.getBooleanExtra("isauditor", true));
        // The new record is appended at index 3, after the three existing ones, and the chosen
        // colleague is saved by usercode, not by name.
        JSONObject saved = activities().getJSONObject(3);
        assertEquals("2", saved.getString("activitytype"));
        assertEquals("[\"1001\"]", saved.getJSONArray("auditors").toString());

        // Delivering the editor's result to main reloads tab 1, and the new record heads that
        // list.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, result);
        waitUntil(() -> tab(1).list.size() == 2);
        assertEquals("去北京拜访客户", tab(1).list.get(0).content);
    }

    @Test
    public void anAuditorAgreesAndAllAgreeingApproves() throws Exception {
        // For a pending auditor, agree and back are shown while edit and delete are hidden; the
        // state text lists the pending auditors before "未审核".
        ActivityBusinessDetail detail = detail("王五", 0, "1");
        assertTrue(shown(detail, R.id.text_agree));
        assertTrue(shown(detail, R.id.text_back));
        assertFalse(shown(detail, R.id.text_edit));
        assertFalse(shown(detail, R.id.tv_delete));
        assertEquals("王五,孙七 未审核", ((TextView) detail.findViewById(R.id.text_state)).getText().toString());

        // Agree opens ReplyActivity with operation "agree", and sending with an empty reply still
        // records the approval. On RESULT_OK the detail finishes and reports operation "edit" to
        // the list.
        detail.findViewById(R.id.text_agree).performClick();
        Intent agree = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), agree.getComponent().getClassName());
        assertEquals("agree", agree.getStringExtra("operation"));
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, agree).setup().get();
        shadowOf(reply).clickMenuItem(com.nordenia.wlbcommon.R.id.action_send);
        waitUntil(reply::isFinishing);
        shadowOf(detail).receiveResult(agree, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        assertTrue(detail.isFinishing());
        assertEquals("edit", shadowOf(detail).getResultIntent().getStringExtra("operation"));

        ActivityBusinessDetail second = detail("孙七", 0, "1");
        // agree holds the comma-wrapped codes of the auditors who have agreed, here one auditor.
        assertEquals(",1001,", tab(0).list.get(0).agree);
        second.findViewById(R.id.text_agree).performClick();
        Intent agreeToo = shadowOf(second).getNextStartedActivity();
        ReplyActivity replyToo = Robolectric.buildActivity(ReplyActivity.class, agreeToo).setup().get();
        ((EditText) replyToo.findViewById(com.nordenia.wlbcommon.R.id.et_reply)).setText("同意, 注意交接");
        shadowOf(replyToo).clickMenuItem(com.nordenia.wlbcommon.R.id.action_send);
        waitUntil(replyToo::isFinishing);

        // Only after the second auditor agrees does the author see "已核准", with edit and delete
        // both hidden.
        ActivityBusinessDetail approved = detail("赵六", 1, "1");
        assertEquals("已核准", ((TextView) approved.findViewById(R.id.text_state)).getText().toString());
        assertFalse(shown(approved, R.id.text_edit));
        assertFalse(shown(approved, R.id.tv_delete));
        XListView replies = (XListView) approved.findViewById(R.id.list_replaylist);
        // The adapter count of 4 is the header and footer around the two replies, which
        // text_replaycount shows as 2.
        waitUntil(() -> replies.getAdapter().getCount() == 4);
        assertEquals("2", ((TextView) approved.findViewById(R.id.text_replaycount)).getText().toString());
    }

    @Test
    public void oneRejectionRejectsAndTheAuthorMayThenOnlyDelete() throws Exception {
        ActivityBusinessDetail detail = detail("孙七", 0, "1");
        // Back sends operation "callback"; a single rejection is enough to reject the record.
        detail.findViewById(R.id.text_back).performClick();
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals("callback", back.getStringExtra("operation"));
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, back).setup().get();
        shadowOf(reply).clickMenuItem(com.nordenia.wlbcommon.R.id.action_send);
        waitUntil(reply::isFinishing);

        ActivityBusinessDetail mine = detail("赵六", 1, "1");
        assertEquals("已驳回", ((TextView) mine.findViewById(R.id.text_state)).getText().toString());
        assertFalse(shown(mine, R.id.text_edit));
        // Once a record is rejected its author may delete it but not edit it.
        assertTrue(shown(mine, R.id.tv_delete));
        mine.findViewById(R.id.tv_delete).performClick();
        waitUntil(mine::isFinishing);
        assertEquals("1", shadowOf(mine).getResultIntent().getStringExtra("deleterec"));
        // Delete removes the record on the server, from three records to two, and appends ",1" to
        // the deleterec preference that the list checks on tab switches.
        assertEquals(2, activities().length());
        assertEquals(",1", mine.getSharedPreferences(WlbMiddlewareApplication.SAVE_FILENAME, Context.MODE_PRIVATE)
                .getString("deleterec", ""));
    }

    @Test
    public void theAuthorEditsWhileNothingIsDecided() throws Exception {
        ActivityBusinessDetail detail = detail("赵六", 1, "1");
        // While no auditor has decided, the author gets edit and delete and no agree.
        assertTrue(shown(detail, R.id.text_edit));
        assertTrue(shown(detail, R.id.tv_delete));
        assertFalse(shown(detail, R.id.text_agree));
        detail.findViewById(R.id.text_edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        // The edit intent carries only the rec as "id"; the editor then loads the record from the
        // server, so the test waits for the content to appear.
        assertEquals("1", edit.getStringExtra("id"));

        ActivityEditActivity editor = Robolectric.buildActivity(ActivityEditActivity.class, edit).setup().get();
        EditText content = (EditText) editor.findViewById(com.nordenia.wlbcommon.R.id.et_activitycontent);
        waitUntil(() -> content.getText().length() > 0);
        assertEquals("下周一请假一天", content.getText().toString());
        // Auditors are shown as names joined by commas.
        assertEquals("王五,孙七", ((TextView) editor.findViewById(com.nordenia.wlbcommon.R.id.tv_auditor)).getText().toString());
        content.setText("下周一、二请假两天");
        shadowOf(editor).clickMenuItem(com.nordenia.wlbcommon.R.id.action_complete);
        waitUntil(editor::isFinishing);
        // Saving writes the edited content back into the existing record at index 0; no new record
        // is added.
        assertEquals("下周一、二请假两天", activities().getJSONObject(0).getString("content"));
    }
}
