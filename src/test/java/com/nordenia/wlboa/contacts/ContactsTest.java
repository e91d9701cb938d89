/*
 * Tests the contacts screen: an all-contacts tab sorted by name, a departments tab grouped by
 * department, the letter side bar, search and its clear button, and the contact card. list reaches
 * a tab's fragment through the pager's adapter and waits until the fragment has a view and a
 * non-empty adapter. listIn reads the same list without waiting, which the checks on an emptied
 * list need. rows turns each row into its name, prefixed by its section header in brackets where
 * the row shows one.
 */
package com.nordenia.wlboa.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbcommon.model.LoginUserInfo;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.taskmanage.AddTaskActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ContactsTest extends StubServerTest {

    private ContactsActivity open() {
        loginHeadOffice("赵六");
        return Robolectric.buildActivity(ContactsActivity.class).setup().get();
    }

    /** The tab's list, once it shows rows. */
    private static ListView list(ContactsActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        waitUntil(() -> listIn(pager, tab) != null && listIn(pager, tab).getAdapter() != null
                && listIn(pager, tab).getAdapter().getCount() > 0);
        return listIn(pager, tab);
    }

    private static ListView listIn(ViewPager pager, int tab) {
        // the pager's adapter keeps the one fragment of each tab
        View root = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        // The fragment has no view until it is laid out, so null means the tab is not ready yet.
        return root == null ? null : (ListView) root.findViewById(R.id.lvShow);
    }

    /** Each row's name, and its header where the row shows one. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView header = (TextView) row.findViewById(R.id.tv_catalog);
            String name = ((TextView) row.findViewById(R.id.tv_fullname)).getText().toString();
            // Only the first row of a group shows its header, so a row with no bracket belongs to
            // the group above it.
            rows.add(header.getVisibility() == View.VISIBLE ? "[" + header.getText() + "] " + name : name);
        }
        return rows;
    }

    @Test
    public void allIsSortedByNameAndDepartmentsByDepartmentWithHeaders() {
        ContactsActivity activity = open();
        ListView all = list(activity, 0);
        // Headers are initials keys, and a row shows one when its key differs from the row before.
        // That is why "[ZS]" appears twice, with a different key between the two groups.
        assertEquals("[[AN] 安娜, [SQ] 孙七, [WW] 王五, [ZS] 张珊, 张思, [ZL] 赵六, [ZS] 周顺]", rows(all).toString());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        ListView departments = list(activity, 1);
        // Department headers join the department code and name.
        assertEquals("[[CWB 财务部] 安娜, [JSB 技术部] 周顺, 张思, [XSB 销售部] 赵六, 孙七, 张珊, [ZJB 总经办] 王五]",
                rows(departments).toString());
    }

    @Test
    public void theSideBarJumpsToTheFirstRowOfTheLetterAndShowsIt() {
        ContactsActivity activity = open();
        ListView all = list(activity, 0);
        View page = (View) all.getParent();
        ConstactsSideBar bar = (ConstactsSideBar) page.findViewById(R.id.myView);
        TextView letter = (TextView) page.findViewById(R.id.tvLetter);
        // firstLetters holds the initials present in the list, sorted here so the check ignores
        // their order.
        assertEquals("[A, S, W, Z]", new java.util.TreeSet<String>(bar.firstLetters).toString());

        long t = SystemClock.uptimeMillis();
        // A touch at 2.5/4 of the bar's height selects W, the third of the four letters, and the
        // bar shows it in the letter popup.
        float y = bar.getHeight() * 2.5f / 4;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals("W", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        // After 1600 ms the list has scrolled to position 2, the first W row after the A and S
        // rows, and the popup is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(2, all.getFirstVisiblePosition());
        assertEquals(View.GONE, letter.getVisibility());
    }

    @Test
    public void searchReloadsTheTabAndClearEmptiesTheBox() {
        ContactsActivity activity = open();
        list(activity, 0);
        EditText key = (EditText) activity.findViewById(R.id.contacts_edittext_key);
        // A search term also matches department names, and "zs" below matches the initials of
        // names.
        key.setText("销售");
        activity.findViewById(R.id.contacts_button_search).performClick();
        waitUntil(() -> rows(list(activity, 0)).toString().equals("[[SQ] 孙七, [ZS] 张珊, [ZL] 赵六]"));

        key.setText("zs");
        activity.findViewById(R.id.contacts_button_search).performClick();
        waitUntil(() -> rows(list(activity, 0)).toString().equals("[[ZS] 张珊, 张思, 周顺]"));

        key.setText("不存在的人");
        activity.findViewById(R.id.contacts_button_search).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A search with no result shows nodatafound and empties the list, so listIn is used here
        // because list() would wait forever for rows.
        assertEquals(activity.getString(R.string.nodatafound), ShadowToast.getTextOfLatestToast());
        assertEquals(0, listIn((ViewPager) activity.findViewById(R.id.pager), 0).getAdapter().getCount());

        activity.findViewById(R.id.contacts_button_delete).performClick();
        assertEquals("", key.getText().toString());

        // With the server stopped, a search reports connect_error.
        server.stop();
        activity.findViewById(R.id.contacts_button_search).performClick();
        waitUntil(() -> activity.getString(R.string.connect_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTapWhileASearchLoadsOpensTheShownRowAndEachSearchShowsOnlyItsOwnRows() {
        ContactsActivity activity = open();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        EditText key = (EditText) activity.findViewById(R.id.contacts_edittext_key);
        for (int tab = 0; tab < 2; tab++) {
            pager.setCurrentItem(tab);
            ListView list = list(activity, tab);
            key.setText("zs");
            activity.findViewById(R.id.contacts_button_search).performClick();
            // The tap comes before the search answers, so it opens the row still on screen, which
            // is the first row of the unfiltered list.
            shadowOf(list).performItemClick(0);
            assertEquals("安娜", ((LoginUserInfo) shadowOf(activity).getNextStartedActivity()
                    .getSerializableExtra("userinfo")).getFullname());

            key.setText("不存在的人");
            // Resets the toasts so the wait below sees only this search's toast.
            ShadowToast.reset();
            activity.findViewById(R.id.contacts_button_search).performClick();
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // The list ends empty even though the earlier "zs" search was still loading, so that
            // earlier answer must not refill it.
            assertEquals(0, listIn(pager, tab).getAdapter().getCount());
        }
    }

    @Test
    public void aContactsCardDialsAndAssignsATask() {
        ContactsActivity activity = open();
        ListView all = list(activity, 0);
        // Position 1 of the all tab is the second contact by name. The card shows the contact's
        // department and mail, and tapping the phone field starts ACTION_DIAL with a tel: URI.
        shadowOf(all).performItemClick(1);
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals("孙七", ((LoginUserInfo) card.getSerializableExtra("userinfo")).getFullname());

        ContactsEdit edit = Robolectric.buildActivity(ContactsEdit.class, card).setup().get();
        assertEquals("销售部", ((TextView) edit.findViewById(R.id.tv_dfullname)).getText().toString());
        assertEquals("sunqi@example.com", ((TextView) edit.findViewById(R.id.tv_email)).getText().toString());
        edit.findViewById(R.id.tv_tel).performClick();
        Intent dial = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());

        // The assign-task view is the sixth child of the phone field's parent, so reordering that
        // layout breaks this lookup.
        View assign = ((android.view.ViewGroup) edit.findViewById(R.id.tv_tel).getParent()).getChildAt(5);
        assign.performClick();
        Intent task = shadowOf(edit).getNextStartedActivity();
        // The task intent carries fromContacts, usercode and fullname, the extras AddTaskActivity
        // uses to preset the executor.
        assertEquals(AddTaskActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getBooleanExtra("fromContacts", false));
        assertEquals("1003", task.getStringExtra("usercode"));
        assertEquals("孙七", task.getStringExtra("fullname"));
    }
}
