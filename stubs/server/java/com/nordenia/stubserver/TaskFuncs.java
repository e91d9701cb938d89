package com.nordenia.stubserver;

import com.nordenia.stubserver.WlbStubServer.Download;
import com.nordenia.stubserver.WlbStubServer.Failure;
import com.nordenia.stubserver.WlbStubServer.Func;
import com.nordenia.stubserver.WlbStubServer.Request;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tasks: the lists by state, a task's replies, replying, the operations (complete, restart,
 * delete, put into the schedule), saving, and the picture files the account set holds.
 * A task keeps the loginids of its operator and leader and the user code of its executor; the
 * answers carry their names.
 */
class TaskFuncs {

	static void register(Map<String, Func> funcs) {
		funcs.put("GetTaskList", TaskFuncs::list);
		funcs.put("GetTaskReplyList", TaskFuncs::replies);
		funcs.put("TaskReply", TaskFuncs::reply);
		funcs.put("TaskOperation", TaskFuncs::operation);
		funcs.put("SaveTask", TaskFuncs::save);
		funcs.put("GetImage", TaskFuncs::image);
	}

	static JSONObject userBy(JSONObject account, String field, String value) throws JSONException {
		JSONObject user = State.find(account.getJSONArray("users"), field, value);
		return user == null ? new JSONObject() : user;
	}

	/** The task as the app reads it: its fields, the names of its people and its reply count. */
	static JSONObject answer(JSONObject account, JSONObject task) throws JSONException {
		JSONObject row = new JSONObject(task.toString());
		row.remove("replies");
		JSONObject operator = userBy(account, "loginid", task.getString("operatorid"));
		row.put("operatorname", operator.optString("username"));
		row.put("userpicpath", operator.optString("picpath"));
		row.put("userpicname", operator.optString("picname"));
		row.put("executorname", userBy(account, "usercode", task.getString("executorcode")).optString("username"));
		row.put("leadername", userBy(account, "loginid", task.getString("leaderid")).optString("username"));
		row.put("replaycount", String.valueOf(State.list(task, "replies").length()));
		return row;
	}

	static boolean concerns(JSONObject account, JSONObject task, JSONObject user) throws JSONException {
		String id = user.getString("loginid");
		return task.getString("operatorid").equals(id) || task.getString("leaderid").equals(id)
				|| task.getString("executorcode").equals(user.getString("usercode"));
	}

	/** The user's tasks of one state (0 open, otherwise done), newest change first, paged by offset. */
	static Object list(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		JSONObject account = r.account();
		JSONObject user = r.user();
		boolean open = json.getInt("isover") == 0;
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray tasks = State.list(account, "tasks");
		for (int i = 0; i < tasks.length(); i++) {
			JSONObject task = tasks.getJSONObject(i);
			if (concerns(account, task, user) && "0".equals(task.getString("isover")) == open) {
				found.add(task);
			}
		}
		found.sort((a, b) -> b.optString("modifytime").compareTo(a.optString("modifytime")));
		JSONArray page = new JSONArray();
		int offset = json.getInt("pageindex");
		for (int i = offset; i < found.size() && page.length() < json.getInt("pagesize"); i++) {
			page.put(answer(account, found.get(i)));
		}
		return page;
	}

	static JSONObject task(Request r, String rec) throws Failure, JSONException {
		JSONObject task = State.find(State.list(r.account(), "tasks"), "rec", rec);
		if (task == null) {
			throw new Failure("任务不存在");
		}
		return task;
	}

	/** A reply as the app reads it, with the names and avatar of its author. */
	static JSONObject replyRow(JSONObject account, JSONObject reply) throws JSONException {
		JSONObject author = userBy(account, "loginid", reply.getString("replayid"));
		return new JSONObject(reply.toString()).put("username", author.optString("username"))
				.put("secondaryusername", userBy(account, "loginid", reply.optString("secondaryid")).optString("username"))
				.put("userpicpath", author.optString("picpath")).put("userpicname", author.optString("picname"))
				.put("haspicture", !reply.optString("picname").isEmpty());
	}

	/** A task's replies, newest first, paged by offset. */
	static Object replies(Request r) throws Failure, JSONException {
		return replyPage(r, State.list(task(r, r.get("taskrec")), "replies"));
	}

	/** The page of replies, newest first, from the offset pageindex, pagesize long. */
	static JSONArray replyPage(Request r, JSONArray replies) throws Failure, JSONException {
		int offset = Integer.parseInt(r.get("pageindex"));
		int size = Integer.parseInt(r.get("pagesize"));
		JSONArray page = new JSONArray();
		for (int i = replies.length() - 1 - offset; i >= 0 && page.length() < size; i--) {
			page.put(replyRow(r.account(), replies.getJSONObject(i)));
		}
		return page;
	}

	/** Tells the task's people, but the one who acted, what happened to it. */
	static void notifyPeople(Request r, JSONObject task, String title) throws Failure, JSONException {
		JSONObject account = r.account();
		String actor = r.user().getString("loginid");
		Set<String> people = new LinkedHashSet<String>();
		people.add(task.getString("operatorid"));
		people.add(task.getString("leaderid"));
		people.add(userBy(account, "usercode", task.getString("executorcode")).optString("loginid"));
		people.remove(actor);
		people.remove("");
		for (String loginid : people) {
			MessageFuncs.notify(account, loginid, MessageFuncs.TASK, task.getString("rec"), title, task.getString("title"), actor);
		}
	}

	/** Adds a reply by the user to the task and answers it with {code, message}. */
	static JSONObject addReply(Request r, JSONObject task, String content, String secondaryid) throws Failure, JSONException {
		JSONArray replies = State.list(task, "replies");
		JSONObject reply = new JSONObject().put("rec", State.nextRec(replies)).put("replayid", r.user().getString("loginid"))
				.put("secondaryid", secondaryid).put("content", content).put("replaytime", System.currentTimeMillis())
				.put("picpath", "").put("picname", "");
		replies.put(reply);
		task.put("modifytime", ScheduleFuncs.now());
		notifyPeople(r, task, "任务有新的回复");
		return replyRow(r.account(), reply).put("code", 0);
	}

	static Object reply(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		if (json.optString("content").trim().isEmpty()) {
			return State.result(-1, "回复内容不能为空");
		}
		return addReply(r, task(r, json.getString("rec")), json.getString("content"), json.optString("secoundreplay"))
				.put("message", "回复成功");
	}

	static Object operation(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		JSONObject task = task(r, json.getString("taskrec"));
		JSONObject user = r.user();
		String id = user.getString("loginid");
		boolean operator = task.getString("operatorid").equals(id);
		boolean leader = task.getString("leaderid").equals(id);
		switch (json.getString("operation")) {
		case "delete":
			if (!operator) {
				return State.result(-1, "只有创建人可以删除任务");
			}
			JSONArray tasks = State.list(r.account(), "tasks");
			for (int i = 0; i < tasks.length(); i++) {
				if (tasks.getJSONObject(i) == task) {
					tasks.remove(i);
				}
			}
			return State.result(0, "删除成功");
		case "isover":
		case "restart":
			if (!operator && !leader) {
				return State.result(-1, "没有权限");
			}
			boolean over = json.getString("operation").equals("isover");
			task.put("isover", over ? "1" : "0");
			return addReply(r, task, over ? "完成了任务" : "重新开始了任务", "").put("message", over ? "任务已完成" : "任务已重新开始");
		case "hasschedule":
			JSONArray schedules = State.list(r.account(), "schedules");
			String rec = State.nextRec(schedules);
			schedules.put(new JSONObject().put("rec", rec).put("id", rec).put("createtime", ScheduleFuncs.now())
					.put("starttime", task.getString("starttime") + " 09:00").put("endtime", task.getString("endtime") + " 18:00")
					.put("repeattype", "0").put("repeatenddate", "").put("title", task.getString("title"))
					.put("content", task.getString("content")).put("remindtype", "0").put("schedulefrom", "mobiletask")
					.put("operatorid", id).put("modifytime", ScheduleFuncs.now()).put("modifyid", id).put("iscmsend", "0")
					.put("sourceid", task.getString("rec")));
			task.put("hasschedule", "1");
			return State.result(0, "已放入日程");
		default:
			return State.result(-1, "不支持的操作");
		}
	}

	/** A new task by the user for the executor, with the account set's manager as leader, or an edit. */
	static Object save(Request r) throws Failure, JSONException {
		JSONObject json = new JSONObject(r.json("json"));
		JSONObject account = r.account();
		JSONObject user = r.user();
		if (json.optString("title").trim().isEmpty() || json.optString("content").trim().isEmpty()) {
			return State.result(-1, "任务标题和内容不能为空");
		}
		if (State.find(account.getJSONArray("users"), "usercode", json.optString("executorcode")) == null) {
			return State.result(-1, "执行人不存在");
		}
		if (json.getString("starttime").compareTo(json.getString("endtime")) > 0) {
			return State.result(-1, "开始日期不能晚于结束日期");
		}
		JSONArray tasks = State.list(account, "tasks");
		JSONObject task;
		if ("0".equals(json.optString("rec", "0"))) {
			JSONObject manager = State.find(account.getJSONArray("users"), "ismanager", "true");
			task = new JSONObject().put("rec", State.nextRec(tasks)).put("operatorid", user.getString("loginid"))
					.put("leaderid", manager == null ? user.getString("loginid") : manager.getString("loginid"))
					.put("isover", "0").put("hasschedule", "0").put("taskfrom", "手机").put("createtime", ScheduleFuncs.now())
					.put("picpath", "").put("picname", "").put("iscmsend", "0").put("sourceid", "0").put("baffix", "0")
					.put("replies", new JSONArray());
			tasks.put(task);
		} else {
			task = task(r, json.getString("rec"));
			if (!task.getString("operatorid").equals(user.getString("loginid"))) {
				return State.result(-1, "只有创建人可以编辑任务");
			}
		}
		for (String field : new String[] { "title", "content", "executorcode", "starttime", "endtime", "remindtype",
				"prioritytype" }) {
			task.put(field, json.optString(field));
		}
		task.put("modifytime", ScheduleFuncs.now());
		notifyPeople(r, task, "0".equals(json.optString("rec", "0")) ? "您有新的任务" : "任务已修改");
		return State.result(0, "保存成功").put("rec", task.getString("rec"));
	}

	/** A picture file of the account set, by its path and name. */
	static Object image(Request r) throws Failure, JSONException {
		JSONObject files = r.account().optJSONObject("files");
		String file = r.get("file");
		if (files == null || !files.has(file)) {
			throw new Failure("文件不存在: " + file);
		}
		return new Download(file.substring(file.lastIndexOf('/') + 1), Base64.getDecoder().decode(files.getString(file)));
	}
}
