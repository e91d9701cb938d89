package com.nordenia.stubserver;

import com.nordenia.stubserver.WlbStubServer.Failure;
import com.nordenia.stubserver.WlbStubServer.Func;
import com.nordenia.stubserver.WlbStubServer.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page and the message lists: each user's messages (1 tasks, 2 approvals, 3 notices),
 * which arise when a task, an approval or a notice concerns the user, and warnings (0). A list
 * marks what it hands out as read; the home page counts what is unread.
 */
class MessageFuncs {

	static final int WARNING = 0;
	static final int TASK = 1;
	static final int ACTIVITY = 2;
	static final int NOTICE = 3;

	static void register(Map<String, Func> funcs) {
		funcs.put("gethomepagemsglist", MessageFuncs::homepage);
		funcs.put("GetNoticeMsgList", MessageFuncs::notices);
		funcs.put("GetTaskMsgList", r -> records(r, TASK));
		funcs.put("GetActivityMsgList", r -> records(r, ACTIVITY));
		funcs.put("GetWarningList", MessageFuncs::warnings);
	}

	/** A new unread message to the user of that loginid about a record. */
	static void notify(JSONObject account, String loginid, int msgtype, String refrec, String title, String content,
			String senderid) throws JSONException {
		JSONArray messages = State.list(account, "messages");
		messages.put(new JSONObject().put("rec", State.nextRec(messages)).put("userid", loginid).put("msgtype", msgtype)
				.put("refrec", refrec).put("title", title).put("content", content).put("senderid", senderid)
				.put("createtime", ScheduleFuncs.now()).put("read", false));
	}

	/** The user's unread items of one type (warnings, or messages of that type), oldest first. */
	static List<JSONObject> unread(Request r, int msgtype) throws Failure, JSONException {
		String id = r.user().getString("loginid");
		JSONArray all = State.list(r.account(), msgtype == WARNING ? "warnings" : "messages");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			if (item.getString("userid").equals(id) && !item.optBoolean("read")
					&& (msgtype == WARNING || item.getInt("msgtype") == msgtype)) {
				found.add(item);
			}
		}
		return found;
	}

	/** One row a type, in the order the home page opens them: warnings, notices, tasks, approvals. */
	static Object homepage(Request r) throws Failure, JSONException {
		String[][] types = { { "0", "预警消息", "预警" }, { "3", "商机动态", "动态" }, { "1", "任务动态", "任务" },
				{ "2", "活动动态", "活动" } };
		JSONArray rows = new JSONArray();
		for (String[] type : types) {
			List<JSONObject> unread = unread(r, Integer.parseInt(type[0]));
			JSONObject newest = unread.isEmpty() ? new JSONObject() : unread.get(unread.size() - 1);
			rows.put(new JSONObject().put("msgtype", Integer.parseInt(type[0])).put("msgcount", String.valueOf(unread.size()))
					.put("msgtypefullname", type[1]).put("msgtypename", type[2])
					.put("createtime", newest.optString("createtime"))
					.put("content", newest.has("vchcode") ? newest.optString("content") : newest.optString("title")));
		}
		return rows;
	}

	static JSONObject sender(Request r, JSONObject message) throws Failure, JSONException {
		return TaskFuncs.userBy(r.account(), "loginid", message.getString("senderid"));
	}

	/** The unread notice messages, each with its notice; rec 0 where the notice is gone. */
	static Object notices(Request r) throws Failure, JSONException {
		JSONArray rows = new JSONArray();
		for (JSONObject message : unread(r, NOTICE)) {
			JSONObject notice = State.find(State.list(r.account(), "notices"), "rec", message.getString("refrec"));
			JSONObject author = notice == null ? new JSONObject() : TaskFuncs.userBy(r.account(), "loginid", notice.getString("operatorid"));
			JSONObject from = sender(r, message);
			JSONObject row = notice == null ? new JSONObject().put("rec", 0).put("announcementtype", 0)
					: new JSONObject(notice.toString()).put("rec", Integer.parseInt(notice.getString("rec")));
			rows.put(row.put("sourceid", row.optString("sourceid", "0")).put("title", row.optString("title"))
					.put("efullname", author.optString("username")).put("noticefrom", row.optString("noticefrom"))
					.put("time", row.optLong("time")).put("comment", row.optString("comment")).put("replaycount", row.optInt("replaycount"))
					.put("operatorid", row.optString("operatorid")).put("noticerid", row.optString("noticerid"))
					.put("noticername", row.optString("noticername")).put("ordertime", row.optLong("ordertime"))
					.put("prioritytype", row.optString("prioritytype")).put("userpicpath", author.optString("picpath"))
					.put("userpicname", author.optString("picname")).put("haspicture", !row.optString("picname").isEmpty())
					.put("picpath", row.optString("picpath")).put("picname", row.optString("picname"))
					.put("msgtitle", message.getString("title")).put("msgcontent", message.getString("content"))
					.put("senderpicpath", from.optString("picpath")).put("senderpicname", from.optString("picname")));
			message.put("read", true);
		}
		return rows;
	}

	/** The unread task or approval messages, each with its record while it exists and whether the user may open it. */
	static Object records(Request r, int msgtype) throws Failure, JSONException {
		JSONObject account = r.account();
		JSONObject user = r.user();
		JSONArray rows = new JSONArray();
		for (JSONObject message : unread(r, msgtype)) {
			JSONObject from = sender(r, message);
			JSONObject row = new JSONObject().put("rec", Integer.parseInt(message.getString("rec")))
					.put("msgtitle", message.getString("title")).put("msgcontent", message.getString("content"))
					.put("senderpicpath", from.optString("picpath")).put("senderpicname", from.optString("picname"));
			JSONObject record = State.find(State.list(account, msgtype == TASK ? "tasks" : "activities"), "rec",
					message.getString("refrec"));
			if (record != null && msgtype == TASK) {
				row.put("record", TaskFuncs.answer(account, record)).put("hasauthority", TaskFuncs.concerns(account, record, user));
			} else if (record != null) {
				boolean auditor = ActivityFuncs.codes(record, "auditors").contains(user.getString("usercode"));
				row.put("record", ActivityFuncs.answer(account, record, user).put("ismyaudit", auditor)).put("hasauthority",
						auditor || record.getString("operatorid").equals(user.getString("loginid")));
			}
			rows.put(row);
			message.put("read", true);
		}
		return rows;
	}

	/** The user's warnings, newest first; all are read once listed. */
	static Object warnings(Request r) throws Failure, JSONException {
		String id = r.user().getString("loginid");
		JSONArray all = State.list(r.account(), "warnings");
		JSONArray rows = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject warning = all.getJSONObject(i);
			if (warning.getString("userid").equals(id)) {
				rows.put(new JSONObject(warning.toString()));
				warning.put("read", true);
			}
		}
		return rows;
	}
}
