/*
 * Drives the old login screen under Robolectric against the stub server. It covers the first
 * start, linking an account set through the link settings, choosing the account set and user from
 * list dialogs, password login, login by itself at the next start, and the version check. The
 * helpers chain into one user path: start builds the activity, linkHeadOffice adds the account set
 * through LinkSetParentActivity, chooseFirst picks list rows, and loginHeadOffice ends at the
 * started main screen. Results are read from views, toasts and dialogs, from the system and
 * per-account databases through SQLiteTemplate, and from the static fields of
 * WlbMiddlewareApplication, which carry the chosen server and operator between steps.
 */
package com.nordenia.wlboamenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.nordenia.stubserver.State;
import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.sysmanagement.LinkSetParentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityOldTest extends StubServerTest {

    /**
     * GUID the stub server reports for the head-office account set: linking stores it in
     * t_sys_serverlist, and choosing that set makes it the current server GUID.
     */
    private static final String HQ_GUID = "B7E1C2D4-5A6F-4E3B-9C8D-7F6E5D4C3B2A";

    private LoginActivityOld start() {
        // setup() runs create, start and resume, so whatever the screen does on opening, such as
        // filling fields from preferences or logging in by itself, has already begun when this
        // returns.
        return Robolectric.buildActivity(LoginActivityOld.class).setup().get();
    }

    private static String text(LoginActivityOld login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    private static void type(LoginActivityOld login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Adds the head-office account set through the link settings, as a user does. */
    private void linkHeadOffice(LoginActivityOld login) {
        login.findViewById(R.id.login_btn_settings).performClick();
        // The settings button must start LinkSetParentActivity flagged with isLogin, and that same
        // intent is passed to the new activity so it sees the flag.
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(LinkSetParentActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("isLogin", false));
        LinkSetParentActivity link = Robolectric.buildActivity(LinkSetParentActivity.class, settings).setup().get();
        // Points the link at the stub server on the loopback address and its current port, so
        // saving goes through a request to that server.
        fillLink(link, "总部帐套", String.valueOf(server.getPort()));
        // A successful save starts an activity marked as coming from the settings and finishes the
        // link screen, unlike the refused saves, which keep it open.
        Intent back = nextStarted(link);
        assertEquals("setting", back.getStringExtra("from"));
        assertTrue(link.isFinishing());
    }

    private static void fillLink(LinkSetParentActivity link, String name, String port) {
        ((EditText) link.findViewById(com.nordenia.wlbcommon.R.id.linkset_name)).setText(name);
        ((EditText) link.findViewById(com.nordenia.wlbcommon.R.id.linkset_address)).setText("127.0.0.1");
        ((EditText) link.findViewById(com.nordenia.wlbcommon.R.id.linkset_port)).setText(port);
        link.findViewById(com.nordenia.wlbcommon.R.id.linkset_save).performClick();
    }

    /** Picks the first row of the single-choice dialog the click opens. */
    private static void chooseFirst(LoginActivityOld login, int buttonId, String expected) {
        // Clears earlier dialogs so that the latest alert dialog found below can only be one that
        // this click opened.
        ShadowDialog.reset();
        login.findViewById(buttonId).performClick();
        // the request's progress dialog comes first; the choice is the dialog with a list
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        // Checks the label of row 0 before clicking it, so a change in the offered entries fails
        // here instead of choosing the wrong row.
        assertEquals(expected, items.getAdapter().getItem(0));
        shadowOf(items).performItemClick(0);
    }

    private int rows(SQLiteTemplate db, String sql) {
        // Counts result rows by mapping each one to its index and taking the list size; row
        // contents are ignored, so any select works.
        return db.queryForList((c, i) -> i, sql, null).size();
    }

    @Test
    public void firstStartCreatesTheDemoAccountSetAndShowsTheLastChoice() {
        Context context = RuntimeEnvironment.getApplication();
        // Seeds the preferences the screen reads at start, so the fields must show the last chosen
        // account set and user.
        context.getSharedPreferences(WlbMiddlewareApplication.SAVE_FILENAME, Context.MODE_PRIVATE).edit()
                .putString("loginchooseservername", "总部帐套").putString("loginchooseloginname", "王五").commit();
        LoginActivityOld login = start();

        SQLiteTemplate sys = SQLiteTemplate.getSysDBInstance();
        // The first start inserts the demo server row, pointing at localhost and the stub server's
        // port, under the fixed TESTSERVERGUID.
        assertEquals(WlbMiddlewareApplication.TESTSERVERGUID,
                sys.getStringFromSQL("select guid from t_sys_serverlist where sys='no' and address='localhost' and port=?",
                        new String[] { String.valueOf(server.getPort()) }));
        // The demo database also gets a super administrator account with a fixed stored password
        // value.
        assertEquals("d47674ac2c7e54972b55dccb0338e717", SQLiteTemplate.getDBInstance(WlbMiddlewareApplication.TESTSERVERGUID)
                .getStringFromSQL("select password from t_sys_loginuser where loginname='超级管理员'", null));
        assertEquals("总部帐套", text(login, R.id.login_edittext_ac));
        assertEquals("王五", text(login, R.id.login_edittext_id));

        // A second start must not insert the demo row again, so the server list still holds
        // exactly one row.
        start();
        assertEquals(1, rows(sys, "select 1 from t_sys_serverlist"));
    }

    @Test
    public void linkSettingsAddTheAccountSetThatTheChooserThenOffers() {
        LoginActivityOld login = start();
        linkHeadOffice(login);
        assertEquals(HQ_GUID, SQLiteTemplate.getSysDBInstance()
                .getStringFromSQL("select guid from t_sys_serverlist where name='总部帐套' and address='127.0.0.1'", null));

        // Choosing the entry copies it into the field and switches the application-wide current
        // server GUID and address to the linked set.
        chooseFirst(login, R.id.login_imgbtn_account, "总部帐套");
        assertEquals("总部帐套", text(login, R.id.login_edittext_ac));
        assertEquals(HQ_GUID, WlbMiddlewareApplication.CURRSERVERGUID);
        assertEquals("127.0.0.1", WlbMiddlewareApplication.SERVERADDRESS);
    }

    @Test
    public void linkSettingsStoreNothingForAnUnknownNameOrADeadServer() {
        LinkSetParentActivity link = Robolectric.buildActivity(LinkSetParentActivity.class).setup().get();
        fillLink(link, "分公司帐套", String.valueOf(server.getPort()));
        // The stub server has no set by this name, so the save is refused with a toast that names
        // it.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("服务器上没有帐套: 分公司帐套", ShadowToast.getTextOfLatestToast());

        // Reset so that the wait below cannot be met by the earlier toast.
        ShadowToast.reset();
        // With the server stopped, even the known name fails with the connection-error text, no
        // row is stored and the screen stays open.
        server.stop();
        fillLink(link, "总部帐套", String.valueOf(server.getPort()));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(link.getString(R.string.connect_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(SQLiteTemplate.getSysDBInstance(), "select 1 from t_sys_serverlist where name='总部帐套'"));
        assertFalse(link.isFinishing());
    }

    /** Links the head office, chooses it and its first user, and logs in with the password. */
    private Intent loginHeadOffice(LoginActivityOld login) {
        linkHeadOffice(login);
        chooseFirst(login, R.id.login_imgbtn_account, "总部帐套");
        // The user is chosen after the account set, as a user would do it, and its name lands in
        // the user field.
        chooseFirst(login, R.id.login_imgbtn_user, "王五");
        assertEquals("王五", text(login, R.id.login_edittext_id));
        type(login, R.id.login_edittext_psw, "888888");
        login.findViewById(R.id.login_btn_login).performClick();
        // Returns the intent that the successful login starts.
        return nextStarted(login);
    }

    @Test
    public void chooseAUserAndLogInStoresRightsAndOpensTheMainScreen() throws Exception {
        LoginActivityOld login = start();
        Intent main = loginHeadOffice(login);
        // The login starts the main screen tagged as coming from login and finishes itself.
        assertEquals(OAMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("login", main.getStringExtra("from"));
        assertTrue(login.isFinishing());

        // The login copies the server's menus, the user's menu rights and the server configuration
        // into the head-office set's own database.
        SQLiteTemplate db = SQLiteTemplate.getDBInstance(HQ_GUID);
        assertEquals("签到报表", db.getStringFromSQL("select menuname from t_base_menu where menuid='303'", null));
        assertEquals(2, rows(db, "select 1 from t_base_menulimit where loginid=1"));
        assertEquals("3", db.getStringFromSQL("select value from t_sys_serverconfig where name='CMGMVersion'", null));
        assertEquals("false", db.getStringFromSQL("select value from t_sys_serverconfig where name='bautosign'", null));
        // Operator id, login code and the manager flag are kept in static fields that the rest of
        // the app reads.
        assertEquals("1", WlbMiddlewareApplication.OPERATORID);
        assertEquals("1001", WlbMiddlewareApplication.LOGINCODE);
        assertTrue(WlbMiddlewareApplication.ISMANAGER);

        // a menu without its id still ends the login's transaction
        State.list(server.getState().account(HQ_GUID), "menus").put(new JSONObject().put("MenuName", "新菜单"));
        loginHeadOffice("张思");
        // Checked on the underlying SQLiteDatabase after the second login, which received the menu
        // without an id.
        assertFalse(db.getDatabase().inTransaction());
    }

    @Test
    public void eachLoginTakesTheManagerFlagTheServerAnswers() {
        // Alternating users shows that each login sets the flag from its own answer, to true and
        // back to false, and keeps nothing from the one before.
        loginHeadOffice("张思");
        assertFalse(WlbMiddlewareApplication.ISMANAGER);
        loginHeadOffice("王五");
        assertTrue(WlbMiddlewareApplication.ISMANAGER);
        loginHeadOffice("张思");
        assertFalse(WlbMiddlewareApplication.ISMANAGER);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStopsAutoLogin() {
        LoginActivityOld login = start();
        linkHeadOffice(login);
        chooseFirst(login, R.id.login_imgbtn_account, "总部帐套");
        // The user is typed instead of chosen, together with a password the stub server rejects.
        type(login, R.id.login_edittext_id, "赵六");
        type(login, R.id.login_edittext_psw, "000000");
        login.findViewById(R.id.login_btn_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the server's own message text.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The lookup defaults to true, so this passes only if the login wrote the preference as
        // false.
        assertFalse(login.getSharedPreferences(WlbMiddlewareApplication.SAVE_FILENAME, Context.MODE_PRIVATE)
                .getBoolean("isautopasswd", true));
    }

    @Test
    public void emptyFieldsAndAnUnknownAccountSetAreRefused() {
        LoginActivityOld login = start();
        // With every field empty the refusal is an alert dialog, read here without waiting.
        login.findViewById(R.id.login_btn_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(login.getString(R.string.usernamepswdnotnull), shadowOf((AlertDialog) dialog).getMessage().toString());

        // A name absent from the local server list is refused with a toast, again read without
        // waiting, and nothing is started.
        type(login, R.id.login_edittext_ac, "分公司帐套");
        type(login, R.id.login_edittext_id, "王五");
        login.findViewById(R.id.login_btn_login).performClick();
        assertEquals(login.getString(R.string.nolocalserverfound), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void noServerShowsConnectError() {
        server.stop();
        LoginActivityOld login = start();
        // Clicking tv_yszt sends a request to the stopped server, so it ends in the
        // connection-error toast and no screen is started.
        login.findViewById(R.id.tv_yszt).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.connect_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void demoLogsInToTheDemoAccountSetAsItsUserAndAgainAtTheNextStart() {
        Intent main = loginDemo();
        assertEquals(OAMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen's title joins the account set name and the user name.
        assertEquals("演示帐套 - 超级管理员", Robolectric.buildActivity(OAMainActivity.class, main).setup().get().getTitle());
        assertEquals(WlbMiddlewareApplication.TESTSERVERGUID, WlbMiddlewareApplication.CURRSERVERGUID);
        assertEquals("00000", WlbMiddlewareApplication.OPERATORID);
        // The demo login turns bautosign on and stores two rows in t_store_signintimer.
        assertEquals("true", SQLiteTemplate.getDBInstance()
                .getStringFromSQL("select value from t_sys_serverconfig where name='bautosign'", null));
        assertEquals(2, rows(SQLiteTemplate.getDBInstance(), "select 1 from t_store_signintimer"));

        // At the next start the screen logs in by itself and goes straight to the main screen,
        // with the demo set still current.
        assertEquals(OAMainActivity.class.getName(), nextStarted(start()).getComponent().getClassName());
        assertEquals(WlbMiddlewareApplication.TESTSERVERGUID, WlbMiddlewareApplication.CURRSERVERGUID);
    }

    @Test
    public void nextStartLogsInByItselfButNotFromTheSettingsAndBackTwiceLeaves() {
        loginHeadOffice(start());
        // the name typed again before that login answers leaves the stored password as it was
        List<Runnable> held = new ArrayList<Runnable>();
        // Holds the background tasks that the new screen's own login queues, so the name can be
        // retyped before that login answers.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        LoginActivityOld again = start();
        assertEquals("王五", text(again, R.id.login_edittext_id));
        type(again, R.id.login_edittext_id, "王五");
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Running the held tasks lets that login finish, and the following start still logs in by
        // itself.
        held.forEach(Runnable::run);
        assertEquals(OAMainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals(OAMainActivity.class.getName(), nextStarted(start()).getComponent().getClassName());

        // Opened as if returning from the settings, the screen must not log in by itself.
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), LoginActivityOld.class).putExtra("from", "setting");
        LoginActivityOld stay = Robolectric.buildActivity(LoginActivityOld.class, fromSettings).setup().get();
        waitUntil(() -> true);
        assertNull(shadowOf(stay).getNextStartedActivity());
        // The first back press is absorbed, and only the second finishes the screen.
        stay.onBackPressed();
        assertFalse(stay.isFinishing());
        stay.onBackPressed();
        assertTrue(stay.isFinishing());
    }

    @Test
    public void aNewerServerOffersTheUpdateAndInstallsTheDownloadedPackage() throws Exception {
        // The stub server reports a newer version, so the check offers an update.
        server.getState().account(WlbMiddlewareApplication.TESTSERVERGUID).put("version", "19");
        LoginActivityOld login = start();
        login.findViewById(R.id.tv_yszt).performClick();
        // the request's progress dialog comes first
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        // Accepting the offer downloads the package and starts the package installer on it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent install = nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI is a file path; the file is named after the server's version and must open
        // as a zip with a version.txt entry.
        File apk = new File(install.getData().getPath());
        assertEquals("wlboa_19.apk", apk.getName());
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("version.txt"));
        }
    }

    @Test
    public void anOlderServerShowsMobileBigger() throws Exception {
        // A server with an older version gives the mobilebigger toast instead of an update offer.
        server.getState().account(WlbMiddlewareApplication.TESTSERVERGUID).put("version", "17");
        LoginActivityOld login = start();
        login.findViewById(R.id.tv_yszt).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.mobilebigger), ShadowToast.getTextOfLatestToast());
    }
}
