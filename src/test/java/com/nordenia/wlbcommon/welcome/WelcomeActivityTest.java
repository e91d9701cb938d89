/*
 * Builds the welcome pager with extras naming a package and a class, checks that the three
 * indicator dots follow the page shown, waits for the last page's picture to fall back to the
 * placeholder, and checks that the last page's button starts the named class and closes the
 * welcome screen.
 */
package com.nordenia.wlbcommon.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordenia.wlbcommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void swipesThroughThePagesAndLeavesForTheNamedScreen() throws Exception {
        Intent start = new Intent().putExtra("pkg", "com.nordenia.wlboamenu")
                .putExtra("clazz", "com.nordenia.wlboamenu.LoginActivityOld");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, start).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.welcome_viewpager);
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.welcome_indicator_layout);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            for (int i = 0; i < 3; i++) {
                // Only the dot at the current page uses the selected drawable; the others use the
                // normal one.
                int expected = i == page ? R.drawable.welcome_indicator_selected : R.drawable.welcome_indicator_normal;
                assertEquals(expected, shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
            }
        }

        // the picture's download fails here, so each page shows the placeholder
        View third = null;
        // The page whose button is visible is taken as the last one; the loop scans only the pages
        // the pager currently holds.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.welcome_page_button).getVisibility() == View.VISIBLE) {
                third = pager.getChildAt(i);
            }
        }
        ImageView image = (ImageView) third.findViewById(R.id.welcome_page_iamge);
        // Polls up to 100 times at 50 ms each, about five seconds, and idles the main looper each
        // time so work posted to the main thread runs.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.drawable.message_placeholder_picture, shadowOf(image.getDrawable()).getCreatedFromResId());

        third.findViewById(R.id.welcome_page_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started component is the class named by the clazz extra, and the welcome screen
        // finishes as it leaves.
        assertEquals("com.nordenia.wlboamenu.LoginActivityOld", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
