package com.nordenia.stubserver;

import com.nordenia.stubserver.WlbStubServer.Download;
import com.nordenia.stubserver.WlbStubServer.Failure;
import com.nordenia.stubserver.WlbStubServer.Func;
import com.nordenia.stubserver.WlbStubServer.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account sets, users and versions: the link settings' guid, the user list, the login and the
 * update package.
 */
class LoginFuncs {

	static void register(Map<String, Func> funcs) {
		funcs.put("GetServerGuid", LoginFuncs::serverGuid);
		funcs.put("GetLoginUserList", LoginFuncs::loginUserList);
		funcs.put("LoginValidate", LoginFuncs::loginValidate);
		funcs.put("DownloadUpdate", LoginFuncs::downloadUpdate);
	}

	/** The guid of the account set of the given name. */
	static Object serverGuid(Request r) throws JSONException {
		JSONObject account = r.state.accountByName(r.get("servername"));
		if (account == null) {
			return new JSONObject().put("code", -1).put("message", "服务器上没有帐套: " + r.get("servername"));
		}
		return new JSONObject().put("code", 0).put("guid", account.getString("guid")).put("message", "");
	}

	static Object loginUserList(Request r) throws Failure, JSONException {
		JSONArray users = r.account().getJSONArray("users");
		JSONArray list = new JSONArray();
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			list.put(new JSONObject().put("loginid", user.getString("loginid")).put("username", user.getString("username"))
					.put("usercode", user.getString("usercode")).put("sysid", user.getBoolean("ismanager")));
		}
		return list;
	}

	/** Compares the app's version with the account set's, then checks the user's password hash. */
	static Object loginValidate(Request r) throws Failure, JSONException {
		JSONObject account = r.account();
		int server = account.getInt("version");
		int mobile;
		try {
			mobile = Integer.parseInt(r.get("version"));
		} catch (NumberFormatException e) {
			mobile = 0;
		}
		if (server != mobile) {
			return new JSONObject().put("version", server > mobile ? "serverbigger" : "mobilebigger").put("msg", "");
		}
		JSONObject user = State.find(account.getJSONArray("users"), "username", r.get("username"));
		if (user == null || !user.getString("password").equalsIgnoreCase(r.get("password"))) {
			return new JSONObject().put("version", "ok").put("msg", "用户名或密码错误");
		}
		String loginid = user.getString("loginid");
		JSONArray menulimit = new JSONArray();
		JSONArray rights = user.getJSONArray("rights");
		for (int i = 0; i < rights.length(); i++) {
			menulimit.put(new JSONObject().put("loginid", loginid).put("MenuID", rights.getString(i)));
		}
		return new JSONObject().put("version", "ok").put("msg", "0").put("msgtitle", account.getString("name"))
				.put("loginid", loginid).put("usercode", user.getString("usercode"))
				.put("ismanager", user.getBoolean("ismanager")).put("menulimit", menulimit)
				.put("menu", account.getJSONArray("menus")).put("cmgmversion", account.getString("cmgmversion"))
				.put("version2", account.getString("version2")).put("autosign", account.getString("autosign"))
				.put("autosigntime", new JSONObject().put("List", account.getJSONArray("autosigntime")));
	}

	/** The install package of the account set's version, built as a zip that names it. */
	static Object downloadUpdate(Request r) throws Failure, JSONException {
		String version = r.account().getString("version");
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bytes);
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(version.getBytes(StandardCharsets.UTF_8));
			zip.close();
			return new Download("wlboa_" + version + ".apk", bytes.toByteArray());
		} catch (IOException e) {
			throw new Failure(e.getMessage());
		}
	}
}
