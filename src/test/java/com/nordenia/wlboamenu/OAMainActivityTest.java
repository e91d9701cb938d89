package com.nordenia.wlboamenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.nordenia.testsupport.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OAMainActivityTest extends StubServerTest {

    @Test
    public void listsTheModulesOpensEachAndBackTwiceLeaves() {
        Intent start = loginDemo();
        OAMainActivity main = Robolectric.buildActivity(OAMainActivity.class, start).setup().get();
        ListView list = (ListView) main.findViewById(R.id.oamain_list);
        String[] expected = { "com.nordenia.wlboa.HomePageActivity", "com.nordenia.wlboa.schedule.ScheduleActivity",
                "com.nordenia.wlboa.taskmanage.TaskListActivity", "com.nordenia.wlboa.contacts.ContactsActivity",
                "com.nordenia.wlboa.activitybusiness.ActivityBusinessMain",
                "com.nordenia.wlbcommon.storemanagement.SignActivity" };
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            shadowOf(list).performItemClick(i);
            assertEquals(expected[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
