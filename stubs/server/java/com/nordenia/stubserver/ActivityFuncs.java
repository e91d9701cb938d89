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
 * Activities to approve: the two lists (what the user approves, what the user started), a
 * record, its replies, the decisions and deletion, the activity types and saving. An activity
 * keeps its auditors' user codes and those that agreed or rejected; all agreeing approves it
 * (isover 3), one rejection rejects it (2), some agreeing puts it in audit (1).
 */
class ActivityFuncs {

	static void register(Map<String, Func> funcs) {
		funcs.put("GetActivitiesList", ActivityFuncs::list);
		funcs.put("GetActivity", ActivityFuncs::one);
		funcs.put("GetActivityReplyList", ActivityFuncs::replies);
		funcs.put("ActivityOperation", ActivityFuncs::operation);
		funcs.put("GetActivityType", r -> State.list(r.account(), "activitytypes"));
		funcs.put("SaveActivity", ActivityFuncs::save);
	}

	static List<String> codes(JSONObject activity, String field) throws JSONException {
		List<String> codes = new ArrayList<String>();
		JSONArray array = State.list(activity, field);
		for (int i = 0; i < array.length(); i++) {
			codes.add(array.getString(i));
		}
		return codes;
	}

	static int isover(JSONObject activity) throws JSONException {
		if (!codes(activity, "callback").isEmpty()) {
			return 2;
		}
		List<String> agree = codes(activity, "agree");
		if (agree.containsAll(codes(activity, "auditors"))) {
			return 3;
		}
		return agree.isEmpty() ? 0 : 1;
	}

	static String names(JSONObject account, List<String> codes) throws JSONException {
		List<String> names = new ArrayList<String>();
		for (String code : codes) {
			names.add(TaskFuncs.userBy(account, "usercode", code).optString("username"));
		}
		return String.join(",", names);
	}

	/** The activity as the app reads it, for the requesting user. */
	static JSONObject answer(JSONObject account, JSONObject activity, JSONObject user) throws JSONException {
		List<String> auditors = codes(activity, "auditors");
		List<String> agree = codes(activity, "agree");
		List<String> decided = new ArrayList<String>(agree);
		decided.addAll(codes(activity, "callback"));
		List<String> unagree = new ArrayList<String>(auditors);
		unagree.removeAll(agree);
		JSONObject operator = TaskFuncs.userBy(account, "loginid", activity.getString("operatorid"));
		JSONObject type = State.find(State.list(account, "activitytypes"), "activitytype", activity.getString("activitytype"));
		return new JSONObject().put("rec", activity.getString("rec")).put("operatorid", activity.getString("operatorid"))
				.put("operatorname", operator.optString("username")).put("content", activity.getString("content"))
				.put("activitytype", activity.getInt("activitytype"))
				.put("activitytypename", type == null ? "" : type.getString("activitytypename"))
				.put("ordertime", activity.getString("ordertime")).put("createtime", activity.getLong("createtime"))
				.put("activityfrom", activity.optString("activityfrom"))
				.put("replaycount", State.list(activity, "replies").length())
				.put("agree", agree.isEmpty() ? "" : "," + String.join(",", agree) + ",")
				.put("auditor", String.join(",", auditors)).put("auditorname", names(account, auditors))
				.put("unagree", String.join(",", unagree)).put("unagreename", names(account, unagree))
				.put("state", decided.contains(user.getString("usercode")) ? 1 : 0).put("isover", isover(activity))
				.put("userpicpath", operator.optString("picpath")).put("userpicname", operator.optString("picname"))
				.put("picpath", activity.optString("picpath")).put("picname", activity.optString("picname"));
	}

	/**
	 * What the user approves (ismyaudit 1) or started (0), newest first: a refresh gives those
	 * ordered after freshdate, or the first page without one; a load gives the page from the
	 * offset pageindex.
	 */
	static Object list(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		JSONObject account = r.account();
		JSONObject user = r.user();
		boolean audit = json.getInt("ismyaudit") == 1;
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = State.list(account, "activities");
		for (int i = 0; i < all.length(); i++) {
			JSONObject activity = all.getJSONObject(i);
			if (audit ? codes(activity, "auditors").contains(user.getString("usercode"))
					: activity.getString("operatorid").equals(user.getString("loginid"))) {
				found.add(activity);
			}
		}
		found.sort((a, b) -> b.optString("ordertime").compareTo(a.optString("ordertime")));
		int size = json.getInt("pagesize");
		boolean load = "PullLoad".equals(json.getString("dealtype"));
		int offset = load ? json.getInt("pageindex") : 0;
		String fresh = load ? "" : json.optString("freshdate");
		JSONArray page = new JSONArray();
		for (int i = offset; i < found.size() && page.length() < size; i++) {
			if (found.get(i).getString("ordertime").compareTo(fresh) > 0) {
				page.put(answer(account, found.get(i), user));
			}
		}
		return page;
	}

	static JSONObject activity(Request r, String rec) throws Failure, JSONException {
		JSONObject activity = State.find(State.list(r.account(), "activities"), "rec", rec);
		if (activity == null) {
			throw new Failure("活动不存在");
		}
		return activity;
	}

	static Object one(Request r) throws Failure, JSONException {
		return answer(r.account(), activity(r, r.get("rec")), r.user());
	}

	/** The activity's replies, newest first, paged by offset, each with the total recordcount. */
	static Object replies(Request r) throws Failure, JSONException {
		JSONArray replies = State.list(activity(r, r.get("rec")), "replies");
		JSONArray page = TaskFuncs.replyPage(r, replies);
		for (int i = 0; i < page.length(); i++) {
			page.getJSONObject(i).put("recordcount", replies.length());
		}
		return page;
	}

	/** agree and callback by an auditor who has not decided; delete by the author before any decision or after a rejection. */
	static Object operation(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		JSONObject activity = activity(r, json.getString("rec"));
		JSONObject user = r.user();
		String code = user.getString("usercode");
		String operation = json.getString("operation");
		if (operation.equals("delete")) {
			int isover = isover(activity);
			if (!activity.getString("operatorid").equals(user.getString("loginid")) || (isover != 0 && isover != 2)) {
				return State.result(-1, "不能删除该活动");
			}
			JSONArray all = State.list(r.account(), "activities");
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i) == activity) {
					all.remove(i);
				}
			}
			return State.result(0, "删除成功");
		}
		if (!operation.equals("agree") && !operation.equals("callback")) {
			return State.result(-1, "不支持的操作");
		}
		if (!codes(activity, "auditors").contains(code) || codes(activity, "agree").contains(code)
				|| codes(activity, "callback").contains(code) || isover(activity) == 2) {
			return State.result(-1, "您不能审核该活动");
		}
		State.list(activity, operation).put(code);
		MessageFuncs.notify(r.account(), activity.getString("operatorid"), MessageFuncs.ACTIVITY, activity.getString("rec"),
				operation.equals("agree") ? "您的活动已批准" : "您的活动被驳回", activity.getString("content"), user.getString("loginid"));
		String content = json.optString("content").trim();
		JSONArray replies = State.list(activity, "replies");
		replies.put(new JSONObject().put("rec", State.nextRec(replies)).put("replayid", user.getString("loginid"))
				.put("secondaryid", "").put("content", content.isEmpty() ? (operation.equals("agree") ? "同意" : "驳回") : content)
				.put("replaytime", System.currentTimeMillis()).put("picpath", "").put("picname", ""));
		activity.put("ordertime", ScheduleFuncs.now());
		return State.result(0, operation.equals("agree") ? "已批准" : "已驳回");
	}

	static Object save(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		JSONObject account = r.account();
		JSONObject user = r.user();
		if (State.find(State.list(account, "activitytypes"), "activitytype", json.optString("activitytype")) == null) {
			return State.result(-1, "请选择活动类型");
		}
		if (json.optString("content").trim().isEmpty()) {
			return State.result(-1, "活动内容不能为空");
		}
		JSONArray auditors = new JSONArray();
		for (String code : json.optString("auditor").split(",")) {
			if (!code.isEmpty()) {
				if (State.find(account.getJSONArray("users"), "usercode", code) == null) {
					return State.result(-1, "审核人不存在: " + code);
				}
				auditors.put(code);
			}
		}
		if (auditors.length() == 0) {
			return State.result(-1, "请选择审核人");
		}
		JSONArray all = State.list(account, "activities");
		JSONObject activity;
		if ("0".equals(json.optString("rec", "0"))) {
			activity = new JSONObject().put("rec", State.nextRec(all)).put("operatorid", user.getString("loginid"))
					.put("createtime", System.currentTimeMillis()).put("activityfrom", "手机").put("picpath", "")
					.put("picname", "").put("agree", new JSONArray()).put("callback", new JSONArray())
					.put("replies", new JSONArray());
			all.put(activity);
		} else {
			activity = activity(r, json.getString("rec"));
			if (!activity.getString("operatorid").equals(user.getString("loginid")) || isover(activity) != 0) {
				return State.result(-1, "不能修改该活动");
			}
		}
		activity.put("activitytype", json.getString("activitytype")).put("content", json.getString("content").trim())
				.put("auditors", auditors).put("ordertime", ScheduleFuncs.now());
		for (int i = 0; i < auditors.length(); i++) {
			MessageFuncs.notify(account, TaskFuncs.userBy(account, "usercode", auditors.getString(i)).optString("loginid"),
					MessageFuncs.ACTIVITY, activity.getString("rec"), "有活动待您审批", activity.getString("content"),
					user.getString("loginid"));
		}
		return State.result(0, "保存成功").put("rec", activity.getString("rec"));
	}
}
