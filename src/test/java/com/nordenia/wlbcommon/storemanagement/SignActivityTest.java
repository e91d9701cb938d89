/*
 * Exercises the sign-in screen against the stub server: map centring and the address pop-up,
 * sending a sign, the checks that block one, the trajectory of signs over a chosen range, and the
 * per-person report. Each test sets a device position if needed, logs a user into the head-office
 * account, builds the screen, and uses waitUntil for work that completes asynchronously. Results
 * are read back from the screen, the map, toasts, and the account's signs list in the stub
 * server's state. The users passed to open differ in the rights they hold, and the refusal tests
 * depend on that.
 */
package com.nordenia.wlbcommon.storemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.nordenia.stubserver.State;
import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbcommon.R;
import com.nordenia.wlbcommon.report.SigininReportCound;
import com.nordenia.wlbmiddleware.basefile.CtypeListActivity;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Installs AddressGeocoder, so every reverse lookup the screen makes returns the address set up in
 * device().
 */
@Config(shadows = AddressGeocoder.class)
public class SignActivityTest extends StubServerTest {

    /**
     * The key of the head-office account in the stub server's state; signs() reads that account's
     * records.
     */
    private static final String HQ = "B7E1C2D4-5A6F-4E3B-9C8D-7F6E5D4C3B2A";

    @Before
    public void device() {
        // Location permission is granted and the geocoder list is rebuilt before each test; the
        // list is static, so it is cleared first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        address.setThoroughfare("南京东路");
        AddressGeocoder.ADDRESSES.clear();
        AddressGeocoder.ADDRESSES.add(address);
    }

    private static void locateAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The provider is enabled and its last known fix is set, so a screen asking GPS for its
        // last location gets these coordinates with an accuracy of 20.
        here.setAccuracy(20);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private static BaiduMap map(SignActivity sign) {
        return ((MapView) sign.findViewById(R.id.mapView)).getMap();
    }

    /** The sign screen as the user opens it, once the device's position has reached the map (if it has one). */
    private SignActivity open(String user, boolean located) {
        // The position is set before login and before the screen is built; the wait below then
        // holds until the position has reached the map.
        if (located) {
            locateAt(31.2397, 121.4998);
        }
        loginHeadOffice(user);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        if (located) {
            waitUntil(() -> map(sign).getLocationData() != null);
        }
        return sign;
    }

    private static void tap(MapView view, float x, float y) {
        // Sends a down and an up at the same point 50 ms apart, both dispatched straight to the
        // map view, so the map sees a short tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private JSONArray signs() throws Exception {
        // The account's signs list. The seeded state holds three records, so a new sign lands at
        // index 3.
        return State.list(server.getState().account(HQ), "signs");
    }

    @Test
    public void theMapCentresOnTheDeviceAndMyLocationTogglesTheAddress() {
        SignActivity sign = open("赵六", true);
        BaiduMap map = map(sign);
        // The map is expected to centre exactly on the device fix, at zoom 14.
        assertEquals(31.2397, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(121.4998, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(14, map.getMapStatus().zoom, 0);

        MapView view = (MapView) sign.findViewById(R.id.mapView);
        // A tap at the view's centre, where the device position is shown, opens the info window.
        // Its address is built from admin area, locality, sub-locality and thoroughfare in that
        // order, and a second tap closes the window.
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        TextView pop = (TextView) map.getShownInfoWindow().getView().findViewById(R.id.sign_title);
        assertEquals("我在  上海市上海市黄浦区南京东路 附近", pop.getText().toString());
        // The pop-up's view is expected to be attached directly to the map view.
        assertEquals(view, pop.getParent());
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        assertNull(map.getShownInfoWindow());
    }

    @Test
    public void aSignStoresTheNoteAndCustomerAndSendsThem() throws Exception {
        SignActivity sign = open("赵六", true);
        ((EditText) sign.findViewById(R.id.etComment)).setText("拜访客户, 洽谈续约");
        sign.findViewById(R.id.rlChooseCtype).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(sign).getNextStartedActivityForResult();
        Intent choose = chooser.intent;
        assertEquals(CtypeListActivity.class.getName(), choose.getComponent().getClassName());
        // Request code 6 is the code the screen must get back in onActivityResult below.
        assertEquals(6, chooser.requestCode);
        CtypeListActivity customers = Robolectric.buildActivity(CtypeListActivity.class, choose).setup().get();
        ListView list = (ListView) customers.findViewById(R.id.lv_choosefrequency);
        // The customer list loads asynchronously; it is expected to hold two entries, and the
        // second one is chosen.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(1);
        // The chooser's result is handed to the sign screen by hand, because the two activities
        // were built separately.
        sign.onActivityResult(6, android.app.Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        assertEquals("上海百货商场", ((TextView) sign.findViewById(R.id.textCompany)).getText().toString());

        shadowOf(sign).clickMenuItem(R.id.action_sign);
        waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new record follows the three already stored. It carries the note, the chosen
        // customer's id, the geocoded address, and 2 as the user field for this user.
        JSONObject sent = signs().getJSONObject(3);
        assertEquals("拜访客户, 洽谈续约", sent.getString("comment"));
        assertEquals("C002", sent.getString("ctypeid"));
        assertEquals("上海市上海市黄浦区南京东路", sent.getString("address"));
        assertEquals("2", sent.getString("userrec"));
        // The sign is also written to the local t_store_signin table.
        assertEquals("C002", SQLiteTemplate.getDBInstance().getStringFromSQL("select ctypeid from t_store_signin", null));
        // After a successful sign, the note and customer fields are cleared.
        assertEquals("", ((EditText) sign.findViewById(R.id.etComment)).getText().toString());
        assertEquals("", ((TextView) sign.findViewById(R.id.textCompany)).getText().toString());
    }

    @Test
    public void aSignNeedsTheRightAPositionAndTheNetwork() throws Exception {
        // This user lacks the right to sign, so the menu item only shows a toast.
        SignActivity noRight = open("张思", true);
        shadowOf(noRight).clickMenuItem(R.id.action_sign);
        assertEquals(noRight.getString(R.string.nosigninselflimit), ShadowToast.getTextOfLatestToast());

        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Clearing the last known fix and opening with located false leaves the screen without a
        // position, so signing fails at the coordinate lookup.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        SignActivity nowhere = open("赵六", false);
        shadowOf(nowhere).clickMenuItem(R.id.action_sign);
        assertEquals("获取坐标地址失败", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same screen's latest toast is the connection error.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(nowhere).clickMenuItem(R.id.action_sign);
        assertEquals(nowhere.getString(R.string.connect_error), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts reached the server: the list still holds only its three
        // seeded records.
        assertEquals(3, signs().length());
    }

    /** Picks a date and time in the pickers the row opens. */
    private static void pick(android.view.View row, int year, int month, int day, int hour, int minute) {
        // The row opens a date picker. DatePicker months are 0-based, hence month - 1. The time
        // picker is expected to open once the date is confirmed, so the looper is idled before the
        // latest dialog is fetched, and idled again after the time is set so its listener has
        // updated the row.
        row.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theTrajectoryMarksTheOperatorsSignsOfTheRangeInTimeOrder() {
        SignActivity sign = open("王五", true);
        shadowOf(sign).clickMenuItem(R.id.abtn_overflowmenu_trajectory);
        AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(range.isShowing());
        // The chosen start and end are written back to the dialog as yyyy-MM-dd HH:mm.
        pick(range.findViewById(R.id.ll_startdate), 2026, 11, 1, 8, 0);
        pick(range.findViewById(R.id.ll_enddate), 2026, 11, 30, 18, 0);
        assertEquals("2026-11-01 08:00", ((TextView) range.findViewById(R.id.textview_startdate)).getText().toString());
        assertEquals("2026-11-30 18:00", ((TextView) range.findViewById(R.id.textview_enddate)).getText().toString());

        range.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two of this user's signs fall in the range. The markers are numbered from "1. " in time
        // order and titled with the street, and the map centre moves from the device fix to
        // latitude 31.238.
        waitUntil(() -> map(sign).getMarkers().size() == 2);
        List<MarkerOptions> marks = map(sign).getMarkers();
        assertTrue(marks.get(0).getTitle(), marks.get(0).getTitle().startsWith("1. ") && marks.get(0).getTitle().endsWith("世纪大道"));
        assertTrue(marks.get(1).getTitle().endsWith("南京东路"));
        assertEquals(31.238, map(sign).getMapStatus().target.latitude, 1e-9);

        pick(range.findViewById(R.id.ll_startdate), 2026, 12, 1, 8, 0);
        pick(range.findViewById(R.id.ll_enddate), 2026, 12, 2, 8, 0);
        // Toasts are reset, so the wait below can only match the message from this query.
        ShadowToast.reset();
        range.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty range toasts notrajectory and removes the previous markers.
        waitUntil(() -> sign.getString(R.string.notrajectory).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, map(sign).getMarkers().size());
    }

    @Test
    public void theTrajectoryAsTheDialogOpensShowsTodaysSigns() {
        SignActivity sign = open("王五", true);
        shadowOf(sign).clickMenuItem(R.id.action_sign);
        waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(sign).clickMenuItem(R.id.abtn_overflowmenu_trajectory);
        AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog opens preset to the whole of today, from 00:00 to 23:59.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today + " 00:00", ((TextView) range.findViewById(R.id.textview_startdate)).getText().toString());
        assertEquals(today + " 23:59", ((TextView) range.findViewById(R.id.textview_enddate)).getText().toString());
        range.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Exactly one marker is expected: the sign just made at the device position.
        waitUntil(() -> map(sign).getMarkers().size() == 1);
        assertTrue(map(sign).getMarkers().get(0).getTitle().endsWith("南京东路"));
    }

    @Test
    public void backLeavesTheSignScreen() {
        SignActivity sign = open("赵六", false);
        sign.onBackPressed();
        assertTrue(sign.isFinishing());
    }

    @Test
    public void theTrajectoryAndReportNeedTheRight() {
        // This user may sign but may not see trajectories or reports, so both items toast
        // nosigninreportlimit. The reset between them makes the second assertion prove the second
        // toast.
        SignActivity sign = open("赵六", false);
        shadowOf(sign).clickMenuItem(R.id.abtn_overflowmenu_trajectory);
        assertEquals(sign.getString(R.string.nosigninreportlimit), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shadowOf(sign).clickMenuItem(R.id.abtn_overflowmenu_signreport);
        assertEquals(sign.getString(R.string.nosigninreportlimit), ShadowToast.getTextOfLatestToast());
        // Neither menu item starts another screen.
        assertNull(shadowOf(sign).getNextStartedActivity());
    }

    @Test
    public void theReportCountsEachPersonsSignsOfThePeriod() {
        SignActivity sign = open("王五", false);
        shadowOf(sign).clickMenuItem(R.id.abtn_overflowmenu_signreport);
        Intent report = shadowOf(sign).getNextStartedActivity();
        assertEquals(SigininReportCound.class.getName(), report.getComponent().getClassName());
        SigininReportCound counts = Robolectric.buildActivity(SigininReportCound.class, report).setup().get();
        // The report screen's date rows use the same date-then-time pickers, and the period runs
        // from the first to the last minute of one month.
        pick(counts.findViewById(R.id.textview_startdate), 2026, 11, 1, 0, 0);
        pick(counts.findViewById(R.id.textview_enddate), 2026, 11, 30, 23, 59);
        counts.findViewById(R.id.btn_signreport_query).performClick();
        ListView rows = (ListView) counts.findViewById(R.id.lv_signreport);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("王五 2次", rows.getAdapter().getItem(0));
        assertEquals("孙七 1次", rows.getAdapter().getItem(1));
    }
}
