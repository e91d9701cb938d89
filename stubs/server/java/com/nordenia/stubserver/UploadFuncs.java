package com.nordenia.stubserver;

import com.nordenia.stubserver.WlbStubServer.Failure;
import com.nordenia.stubserver.WlbStubServer.Func;
import com.nordenia.stubserver.WlbStubServer.Request;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two uploads: photos sent as one zip with their JSON (UploadPhoto), stored in the account
 * set's files under photo/<loginid>/; and the personal edit (SavePersonalPicture), whose file
 * becomes the user's picture and whose JSON may change the user's phone and e-mail.
 */
class UploadFuncs {

	static void register(Map<String, Func> funcs) {
		funcs.put("UploadPhoto", UploadFuncs::photos);
		funcs.put("SavePersonalPicture", UploadFuncs::personal);
	}

	static JSONObject files(JSONObject account) throws JSONException {
		if (!account.has("files")) {
			account.put("files", new JSONObject());
		}
		return account.getJSONObject("files");
	}

	static Object photos(Request r) throws Failure, JSONException {
		JSONArray json = new JSONArray(r.json("jsonparam"));
		byte[] zip = r.part("file");
		if (zip == null) {
			throw new Failure("没有收到照片");
		}
		String folder = "photo/" + r.user().getString("loginid") + "/";
		JSONArray stored = new JSONArray();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				String name = entry.getName().substring(entry.getName().lastIndexOf('/') + 1);
				files(r.account()).put(folder + name, Base64.getEncoder().encodeToString(WlbStubServer.readAll(in)));
				stored.put(folder + name);
			}
		} catch (IOException e) {
			throw new Failure("照片包无法打开");
		}
		if (stored.length() == 0) {
			throw new Failure("照片包是空的");
		}
		State.list(r.account(), "uploads").put(new JSONObject().put("json", json).put("files", stored));
		return State.result(0, "上传成功").put("files", stored);
	}

	static Object personal(Request r) throws Failure, JSONException {
		JSONObject user = r.user();
		JSONObject json = new JSONObject(r.json("json"));
		for (String field : new String[] { "tel", "email" }) {
			if (json.has(field)) {
				user.put(field, json.getString(field));
			}
		}
		byte[] picture = r.part("file");
		if (picture != null) {
			String folder = "user/" + user.getString("loginid") + "/";
			String name = r.header("filename");
			files(r.account()).put(folder + name, Base64.getEncoder().encodeToString(picture));
			user.put("picpath", folder).put("picname", name);
		}
		return State.result(0, "修改成功");
	}
}
