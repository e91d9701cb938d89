package com.nordenia.stubserver;

import com.nordenia.stubserver.WlbStubServer.Failure;
import com.nordenia.stubserver.WlbStubServer.Func;
import com.nordenia.stubserver.WlbStubServer.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs: submitting them, a user's signs in a time range, each person's number of signs in a
 * range, and the customers a sign may name.
 */
class SignFuncs {

	static void register(Map<String, Func> funcs) {
		funcs.put("SubmitSign", SignFuncs::submit);
		funcs.put("GetSignList", SignFuncs::list);
		funcs.put("GetSignReport", SignFuncs::report);
		funcs.put("GetCustomerList", r -> State.list(r.account(), "customers"));
	}

	static long millis(String text, String pattern) throws Failure {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
		} catch (ParseException e) {
			throw new Failure("时间格式错误: " + text);
		}
	}

	/** The range's bounds in milliseconds, the end taking its whole minute. */
	static long[] range(JSONObject json) throws Failure, JSONException {
		return new long[] { millis(json.getString("begindate"), "yyyy-MM-dd HH:mm"),
				millis(json.getString("enddate"), "yyyy-MM-dd HH:mm") + 59999 };
	}

	static Object submit(Request r) throws Failure, JSONException {
		JSONArray records = new JSONArray(r.json("jsonparam"));
		JSONObject user = r.user();
		JSONArray signs = State.list(r.account(), "signs");
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			if (record.optDouble("baidux", 0) == 0 || record.optDouble("baiduy", 0) == 0) {
				return State.result(-1, "签到位置无效");
			}
			signs.put(new JSONObject().put("rec", State.nextRec(signs)).put("userrec", user.getString("loginid"))
					.put("comment", record.optString("details")).put("address", record.optString("address"))
					.put("signdate", String.valueOf(millis(record.getString("date"), "yyyy-MM-dd HH:mm:ss")))
					.put("mobileno", record.optString("mobileno")).put("x", String.valueOf(record.getDouble("baidux")))
					.put("y", String.valueOf(record.getDouble("baiduy"))).put("ctypeid", record.optString("ctypeid"))
					.put("signfrom", record.optString("signfrom")));
		}
		return State.result(0, "签到成功");
	}

	/** The signs of userrec (of one signfrom, or all for "") in the range, oldest first. */
	static Object list(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		long[] range = range(json);
		JSONArray signs = State.list(r.account(), "signs");
		JSONArray rows = new JSONArray();
		for (int i = 0; i < signs.length(); i++) {
			JSONObject sign = signs.getJSONObject(i);
			long when = Long.parseLong(sign.getString("signdate"));
			if (sign.getString("userrec").equals(json.getString("userrec")) && when >= range[0] && when <= range[1]
					&& (json.optString("signfrom").isEmpty() || json.optString("signfrom").equals(sign.optString("signfrom")))) {
				rows.put(new JSONObject(sign.toString()).put("efullname",
						TaskFuncs.userBy(r.account(), "loginid", sign.getString("userrec")).optString("username")));
			}
		}
		return rows;
	}

	/** Each person's number of signs in the range. */
	static Object report(Request r) throws Failure, JSONException {
		long[] range = range(new JSONObject(r.json("json")));
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		JSONArray signs = State.list(r.account(), "signs");
		for (int i = 0; i < signs.length(); i++) {
			JSONObject sign = signs.getJSONObject(i);
			long when = Long.parseLong(sign.getString("signdate"));
			if (when >= range[0] && when <= range[1]) {
				counts.merge(sign.getString("userrec"), 1, Integer::sum);
			}
		}
		JSONArray rows = new JSONArray();
		for (Map.Entry<String, Integer> count : counts.entrySet()) {
			rows.put(new JSONObject().put("efullname", TaskFuncs.userBy(r.account(), "loginid", count.getKey())
					.optString("username")).put("count", count.getValue()));
		}
		return rows;
	}
}
