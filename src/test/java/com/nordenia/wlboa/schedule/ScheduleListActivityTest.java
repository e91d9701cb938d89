/*
 * Checks ScheduleListActivity, opened for one date and a position. It loads ten rows at a time,
 * newest modifytime first, into the static ScheduleParent.list, loads more from the footer,
 * reloads on an edit's result or a pull, and hands the position back when the user goes up.
 */
package com.nordenia.wlboa.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbmiddleware.xlistview.HasDeleteXListView;
import com.nordenia.wlboa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScheduleListActivityTest extends StubServerTest {

    @Test
    public void listsTheDayWithRefreshAndLoadMoreAndUpReturnsThePosition() throws Exception {
        // Twelve schedules share one day, and each modifytime minute equals its number. Ordering
        // by modifytime descending puts 12 first, so the first page of ten ends at 3.
        for (int i = 1; i <= 12; i++) {
            ScheduleTestSupport.seed(server, String.valueOf(i), "日程" + i, "2026-03-05", String.format("2026-03-01 08:%02d:00", i));
        }
        loginDemo();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ScheduleListActivity.class)
                .putExtra("date", "2026-03-05").putExtra("position", 3);
        ScheduleListActivity activity = Robolectric.buildActivity(ScheduleListActivity.class, start).setup().get();
        waitUntil(() -> ScheduleParent.list.size() == 10);
        assertEquals("日程12", ScheduleParent.list.get(0).title);
        assertEquals("日程3", ScheduleParent.list.get(9).title);

        HasDeleteXListView list = (HasDeleteXListView) activity.findViewById(R.id.xlist);
        // the footer, as the user taps it at the end of the list
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        waitUntil(() -> ScheduleParent.list.size() == 12);
        assertEquals("日程1", ScheduleParent.list.get(11).title);
        // an edit's result reloads the day from its first row
        activity.onActivityResult(44, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        waitUntil(() -> ScheduleParent.list.size() == 10);

        // The new row's modifytime is the latest, so after the pull it comes first.
        ScheduleTestSupport.seed(server, "13", "新日程", "2026-03-05", "2026-03-02 08:00:00");
        pullToRefresh(list);
        waitUntil(() -> ScheduleParent.list.size() == 11);
        assertEquals("新日程", ScheduleParent.list.get(0).title);

        // Position 2, counted after the header, is the second row: rec 12 now that the new row
        // leads.
        shadowOf(list).performItemClick(2);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("12", edit.getStringExtra("rec"));
        assertEquals("12", edit.getStringExtra("idtag"));

        // Going up finishes with RESULT_OK and returns the position the screen was started with.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }
}
