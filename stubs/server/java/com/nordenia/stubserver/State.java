package com.nordenia.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's state: the account sets, each with its version, menus, users and their
 * rights, and what later modules keep, held as the JSON the data file seeds.
 */
public class State {

	private final JSONArray accounts;

	State(String data) throws JSONException {
		accounts = new JSONObject(data).getJSONArray("accountsets");
	}

	public JSONObject account(String guid) {
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject account = accounts.optJSONObject(i);
			if (account.optString("guid").equalsIgnoreCase(guid)) {
				return account;
			}
		}
		return null;
	}

	public JSONObject accountByName(String name) {
		for (int i = 0; i < accounts.length(); i++) {
			if (accounts.optJSONObject(i).optString("name").equals(name)) {
				return accounts.optJSONObject(i);
			}
		}
		return null;
	}

	public JSONObject user(JSONObject account, String loginid) throws JSONException {
		return find(account.getJSONArray("users"), "loginid", loginid);
	}

	/** The account set's list of that name, made empty when the data file has none. */
	public static JSONArray list(JSONObject account, String name) throws JSONException {
		if (!account.has(name)) {
			account.put(name, new JSONArray());
		}
		return account.getJSONArray(name);
	}

	/** One more than the largest numeric rec of the list. */
	public static String nextRec(JSONArray list) {
		long max = 0;
		for (int i = 0; i < list.length(); i++) {
			max = Math.max(max, list.optJSONObject(i).optLong("rec"));
		}
		return String.valueOf(max + 1);
	}

	/** An operation's answer: {code, message}. */
	public static JSONObject result(int code, String message) throws JSONException {
		return new JSONObject().put("code", code).put("message", message);
	}

	/** The first object of the array whose field has the value, or null. */
	public static JSONObject find(JSONArray array, String field, String value) {
		for (int i = 0; i < array.length(); i++) {
			if (array.optJSONObject(i).optString(field).equals(value)) {
				return array.optJSONObject(i);
			}
		}
		return null;
	}
}
