package com.nordenia.stubserver;

import com.nordenia.stubserver.WlbStubServer.Failure;
import com.nordenia.stubserver.WlbStubServer.Func;
import com.nordenia.stubserver.WlbStubServer.Request;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The colleagues of the account set: its users, with their department, phone, e-mail and picture,
 * filtered by a search text that matches the name, the pinyin initials, the department or the
 * user code.
 */
class ContactFuncs {

	static void register(Map<String, Func> funcs) {
		funcs.put("GetContactsList", ContactFuncs::contacts);
	}

	static Object contacts(Request r) throws Failure, JSONException {
		String search = new JSONObject(r.json("json")).optString("searchstr").trim().toUpperCase(Locale.ROOT);
		JSONArray users = r.account().getJSONArray("users");
		JSONArray list = new JSONArray();
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			String name = user.getString("username");
			if (search.isEmpty() || name.contains(search) || user.optString("initials").startsWith(search)
					|| user.optString("dfullname").contains(search) || user.getString("usercode").equals(search)) {
				list.put(new JSONObject().put("rec", user.getString("loginid")).put("usercode", user.getString("usercode"))
						.put("fullname", name).put("dfullname", user.optString("dfullname"))
						.put("dtypeid", user.optString("dtypeid")).put("comment", user.optString("comment"))
						.put("tel", user.optString("tel")).put("email", user.optString("email"))
						.put("picpath", user.optString("picpath")).put("picname", user.optString("picname")));
			}
		}
		return list;
	}
}
