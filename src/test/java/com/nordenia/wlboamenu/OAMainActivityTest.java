/*
 * Logs in to the demo account set and opens the main screen on that intent. It checks that the
 * list offers six modules, that each row starts its module's activity and that this activity stays
 * open after setup, and that back must be pressed twice to leave.
 */
package com.nordenia.wlboamenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nordenia.testsupport.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OAMainActivityTest extends StubServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheModulesOpensEachAndBackTwiceLeaves() throws Exception {
        Intent start = loginDemo();
        OAMainActivity main = Robolectric.buildActivity(OAMainActivity.class, start).setup().get();
        ListView list = (ListView) main.findViewById(R.id.oamain_list);
        String[] expected = { "com.nordenia.wlboa.HomePageActivity", "com.nordenia.wlboa.schedule.ScheduleActivity",
                "com.nordenia.wlboa.taskmanage.TaskListActivity", "com.nordenia.wlboa.contacts.ContactsActivity",
                "com.nordenia.wlboa.activitybusiness.ActivityBusinessMain",
                "com.nordenia.wlbcommon.storemanagement.SignActivity" };
        assertEquals(expected.length, list.getAdapter().getCount());
        // Clicks each row in order and matches the started class with the expected one at the same
        // position, so a reordered menu fails.
        for (int i = 0; i < expected.length; i++) {
            shadowOf(list).performItemClick(i);
            Intent module = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i], module.getComponent().getClassName());
            // the module opens as the user sees it
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(expected[i]);
            assertFalse(Robolectric.buildActivity(screen, module).setup().get().isFinishing());
        }
        // The first back press is absorbed, and only the second finishes the main screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
