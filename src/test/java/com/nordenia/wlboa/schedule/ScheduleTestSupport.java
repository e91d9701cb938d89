/*
 * Formats a day as yyyy-MM-dd and adds schedule JSON objects to the test account's schedules array
 * in the stub server, so tests can seed rows before the app loads them.
 */
package com.nordenia.wlboa.schedule;

import com.nordenia.stubserver.State;
import com.nordenia.stubserver.WlbStubServer;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/** Schedules put into the stand-in server's state for the demo user. */
final class ScheduleTestSupport {

    private ScheduleTestSupport() {
    }

    /**
     * Formats only the date part, to which seed appends fixed times.
     */
    static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * rec doubles as id, and the start and end are 09:00 and 10:00 on the given day. modifytime
     * also fills createtime and decides the order of rows on the lists. The stored object is
     * returned so callers can add fields, as the editor test does for repeattype.
     */
    static JSONObject seed(WlbStubServer server, String rec, String title, String day, String modifytime) throws Exception {
        JSONObject schedule = new JSONObject().put("rec", rec).put("id", rec).put("createtime", modifytime)
                .put("starttime", day + " 09:00").put("endtime", day + " 10:00").put("repeattype", "0")
                .put("repeatenddate", "").put("title", title).put("content", "").put("remindtype", "0")
                .put("schedulefrom", "mobileschedule").put("operatorid", "00000").put("modifytime", modifytime)
                .put("modifyid", "00000").put("iscmsend", "0").put("sourceid", "0");
        State.list(server.getState().account(WlbMiddlewareApplication.TESTSERVERGUID), "schedules").put(schedule);
        return schedule;
    }
}
