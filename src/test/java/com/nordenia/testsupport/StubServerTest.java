package com.nordenia.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.nordenia.stubserver.WlbStubServer;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.sysmanagement.LinkSetParentActivity;
import com.nordenia.wlboamenu.LoginActivityOld;
import com.nordenia.wlboamenu.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Base of the tests that run the app against the stand-in server: a fresh server per test, with
 * the demo account set pointed at it, and the device's external storage mounted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    protected WlbStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new WlbStubServer(0, new File("stubs/server/data.json"));
        System.setProperty("wlb.demo.port", String.valueOf(server.getPort()));
        WlbMiddlewareApplication.TESTSERVERPORT = String.valueOf(server.getPort());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as background requests finish. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list down from its top and lets go, as a pull to refresh. */
    public static void pullToRefresh(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** Waits for the activity to start another and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Logs in as a user of an account set, as a user does: adds the set in the link settings at
     * 127.0.0.1, chooses it and types the user's name and password; gives the main screen's intent.
     */
    public Intent loginAs(String accountSet, String user, String password) {
        // as the link settings start it, so that an earlier user is not logged in again by itself
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), LoginActivityOld.class).putExtra("from", "setting");
        LoginActivityOld login = Robolectric.buildActivity(LoginActivityOld.class, fromSettings).setup().get();
        login.findViewById(R.id.login_btn_settings).performClick();
        LinkSetParentActivity link = Robolectric.buildActivity(LinkSetParentActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) link.findViewById(com.nordenia.wlbcommon.R.id.linkset_name)).setText(accountSet);
        ((EditText) link.findViewById(com.nordenia.wlbcommon.R.id.linkset_address)).setText("127.0.0.1");
        ((EditText) link.findViewById(com.nordenia.wlbcommon.R.id.linkset_port)).setText(String.valueOf(server.getPort()));
        link.findViewById(com.nordenia.wlbcommon.R.id.linkset_save).performClick();
        nextStarted(link);
        login.findViewById(R.id.login_imgbtn_account).performClick();
        AlertDialog accounts = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < accounts.getListView().getCount(); i++) {
            if (accountSet.equals(accounts.getListView().getAdapter().getItem(i))) {
                shadowOf(accounts.getListView()).performItemClick(i);
            }
        }
        ((EditText) login.findViewById(R.id.login_edittext_id)).setText(user);
        ((EditText) login.findViewById(R.id.login_edittext_psw)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        return nextStarted(login);
    }

    /** Logs in as a user of the head-office account set (总部帐套), with the password the data file gives. */
    public Intent loginHeadOffice(String user) {
        return loginAs("总部帐套", user, "王五".equals(user) ? "888888" : "123456");
    }

    /** Logs in to the demo account set from the launcher, as the demo button does; gives the main screen's intent. */
    public static Intent loginDemo() {
        LoginActivityOld login = Robolectric.buildActivity(LoginActivityOld.class).setup().get();
        login.findViewById(R.id.tv_yszt).performClick();
        return nextStarted(login);
    }
}
