package com.nordenia.stubserver;

import com.nordenia.stubserver.WlbStubServer.Failure;
import com.nordenia.stubserver.WlbStubServer.Func;
import com.nordenia.stubserver.WlbStubServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each user's schedules: a month's, a day's page, saving and deleting. A schedule takes the days
 * from its start date to its end date.
 */
class ScheduleFuncs {

	static void register(Map<String, Func> funcs) {
		funcs.put("GetScheduleMonthData", ScheduleFuncs::monthData);
		funcs.put("getschedulelistbyday", ScheduleFuncs::listByDay);
		funcs.put("SaveSchedule", ScheduleFuncs::save);
		funcs.put("DeleteSchedule", ScheduleFuncs::delete);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** "2026-12-5" or "2026-12-05" as "2026-12-05". */
	static String day(String date) throws Failure {
		String[] parts = date.trim().split("-");
		try {
			return String.format(Locale.CHINA, "%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
					Integer.parseInt(parts[2]));
		} catch (RuntimeException e) {
			throw new Failure("日期格式错误: " + date);
		}
	}

	/** The requesting user's schedules that fall on days from..to (yyyy-MM-dd). */
	static List<JSONObject> mine(Request r, String from, String to) throws Failure, JSONException {
		String operator = r.user().getString("loginid");
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = State.list(r.account(), "schedules");
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = all.getJSONObject(i);
			if (s.getString("operatorid").equals(operator) && s.getString("starttime").substring(0, 10).compareTo(to) <= 0
					&& s.getString("endtime").substring(0, 10).compareTo(from) >= 0) {
				found.add(s);
			}
		}
		return found;
	}

	static Object monthData(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		int year = json.getInt("year");
		int month = json.getInt("month");
		if (month < 1 || month > 12) {
			throw new Failure("月份错误: " + month);
		}
		String from = String.format(Locale.CHINA, "%04d-%02d-01", year, month);
		String to = String.format(Locale.CHINA, "%04d-%02d-31", year, month);
		return new JSONArray(mine(r, from, to));
	}

	/**
	 * A day's schedules, newest change first. A refresh gives those changed after freshdate (the
	 * newest the list holds), oldest first, as the list puts each at its top; a load gives the page
	 * from the offset pageindex.
	 */
	static Object listByDay(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		String day = day(json.getString("date"));
		int pagesize = json.getInt("pagesize");
		List<JSONObject> found = mine(r, day, day);
		found.sort((a, b) -> b.optString("modifytime").compareTo(a.optString("modifytime")));
		List<JSONObject> page = new ArrayList<JSONObject>();
		if ("PullLoad".equals(json.getString("dealtype"))) {
			int offset = json.getInt("pageindex");
			for (int i = offset; i < found.size() && page.size() < pagesize; i++) {
				page.add(found.get(i));
			}
		} else {
			String fresh = json.optString("freshdate");
			for (JSONObject s : found) {
				if (page.size() < pagesize && s.getString("modifytime").compareTo(fresh) > 0) {
					page.add(0, s);
				}
			}
		}
		return new JSONArray(page);
	}

	static Object save(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		JSONObject user = r.user();
		if (json.optString("title").trim().isEmpty()) {
			return State.result(-1, "标题不能为空");
		}
		String start = json.getString("starttime");
		String end = json.getString("endtime");
		if (start.length() < 16 || end.length() < 16) {
			return State.result(-1, "时间格式错误");
		}
		if (start.compareTo(end) > 0) {
			return State.result(-1, "开始时间不能晚于结束时间");
		}
		JSONArray all = State.list(r.account(), "schedules");
		JSONObject schedule;
		String rec = json.optString("rec", "0");
		if ("0".equals(rec)) {
			rec = State.nextRec(all);
			schedule = new JSONObject().put("rec", rec).put("id", rec).put("createtime", now())
					.put("operatorid", user.getString("loginid")).put("iscmsend", "0");
			all.put(schedule);
		} else {
			schedule = State.find(all, "rec", rec);
			if (schedule == null || !schedule.getString("operatorid").equals(user.getString("loginid"))) {
				return State.result(-1, "日程不存在");
			}
		}
		for (String field : new String[] { "starttime", "endtime", "repeattype", "repeatenddate", "title", "content",
				"remindtype", "schedulefrom", "sourceid" }) {
			schedule.put(field, json.optString(field));
		}
		schedule.put("modifytime", now()).put("modifyid", user.getString("loginid"));
		return State.result(0, "保存成功");
	}

	static Object delete(Request r) throws Failure, JSONException {
		JSONArray all = State.list(r.account(), "schedules");
		String operator = r.user().getString("loginid");
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = all.getJSONObject(i);
			if (s.getString("rec").equals(r.get("rec")) && s.getString("operatorid").equals(operator)) {
				all.remove(i);
				return State.result(0, "删除成功");
			}
		}
		return State.result(-1, "日程不存在");
	}
}
