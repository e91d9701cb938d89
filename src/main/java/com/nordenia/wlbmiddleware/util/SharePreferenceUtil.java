/*
 * Wraps one private SharedPreferences file as typed getters and setters over fixed keys. One set
 * of keys holds the current server and login, and a second set prefixed "loginchoose" holds what
 * is picked on the login screen. Values that were never saved read as "" for strings, 0 for ints
 * and false for booleans. Every write commits synchronously, so a value can be read back as soon
 * as its setter returns.
 */
package com.nordenia.wlbmiddleware.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录信息和用户设置
 */
public class SharePreferenceUtil {

	private final SharedPreferences sp;

	public SharePreferenceUtil(Context context, String fileName) {
		// Instances opened with the same fileName share one stored set of values.
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public String get(String key) {
		// A missing key reads as "", so callers cannot tell an unset value from one saved as
		// empty.
		return sp.getString(key, "");
	}

	public void save(String key, String value) {
		// commit() writes to storage on the calling thread before returning, unlike apply().
		sp.edit().putString(key, value).commit();
	}

	private boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	private void saveBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public String getServerName() {
		return get("servername");
	}

	public void setServerName(String value) {
		save("servername", value);
	}

	public String getServerAddress() {
		return get("serveraddress");
	}

	public void setServerAddress(String value) {
		save("serveraddress", value);
	}

	public String getServerPort() {
		return get("serverport");
	}

	public void setServerPort(String value) {
		save("serverport", value);
	}

	public String getServerGUID() {
		return get("serverguid");
	}

	public void setServerGUID(String value) {
		save("serverguid", value);
	}

	public String getLoginName() {
		return get("loginname");
	}

	public void setLoginName(String value) {
		save("loginname", value);
	}

	public String getLoginCode() {
		return get("logincode");
	}

	public void setLoginCode(String value) {
		save("logincode", value);
	}

	public String getOperatorid() {
		return get("operatorid");
	}

	public void setOperatorid(String value) {
		save("operatorid", value);
	}

	public String getLoginPassword() {
		return get("loginpassword");
	}

	public void setLoginPassword(String value) {
		save("loginpassword", value);
	}

	public int getServerID() {
		// This value is stored with putInt, so it must only be written through setServerID and
		// never through save().
		return sp.getInt("serverid", 0);
	}

	public void setServerID(int value) {
		sp.edit().putInt("serverid", value).commit();
	}

	public boolean getIsManager() {
		return getBoolean("ismanager");
	}

	public void setIsManager(boolean value) {
		saveBoolean("ismanager", value);
	}

	public boolean getIsAutoPasswd() {
		return getBoolean("isautopasswd");
	}

	public void setIsAutoPasswd(boolean value) {
		saveBoolean("isautopasswd", value);
	}

	public boolean hasLoginPassword() {
		// An empty stored password counts the same as no password.
		return !getLoginPassword().equals("");
	}

	public String getNewUpdateTime() {
		return get("newupdatetime");
	}

	// 本机是否安装过
	public boolean hasIsEverInstall() {
		// This reads false until setIsEverInstall has run once. Nothing in this class sets it back
		// to false.
		return getBoolean("iseverinstall");
	}

	public void setIsEverInstall() {
		saveBoolean("iseverinstall", true);
	}

	// 登录界面上选择的帐套和用户

	public String loginchooseservername() {
		// These keys are separate from the server and login keys above, so changing a selection on
		// the login screen does not touch the current login values.
		return get("loginchooseservername");
	}

	public void setLoginchooseservername(String value) {
		save("loginchooseservername", value);
	}

	public String loginchooseserverip() {
		return get("loginchooseserverip");
	}

	public void setLoginchooseserverip(String value) {
		save("loginchooseserverip", value);
	}

	public String loginchooseserverport() {
		return get("loginchooseserverport");
	}

	public void setLoginchooseserverport(String value) {
		save("loginchooseserverport", value);
	}

	public String loginchooseserverguid() {
		return get("loginchooseserverguid");
	}

	public void setLoginchooseserverguid(String value) {
		save("loginchooseserverguid", value);
	}

	public String loginchooseloginname() {
		return get("loginchooseloginname");
	}

	public void setLoginchooseloginname(String value) {
		save("loginchooseloginname", value);
	}

	public String loginchooselogincode() {
		return get("loginchooselogincode");
	}

	public void setLoginchooselogincode(String value) {
		save("loginchooselogincode", value);
	}

	public String loginchooseoperatorid() {
		return get("loginchooseoperatorid");
	}

	public void setLoginchooseoperatorid(String value) {
		save("loginchooseoperatorid", value);
	}

	public int loginchooseserverid() {
		// Returns 0 when no server has been chosen.
		return sp.getInt("loginchooseserverid", 0);
	}

	public void setLoginchooseserverid(int value) {
		sp.edit().putInt("loginchooseserverid", value).commit();
	}

	public boolean loginchooseismanager() {
		return getBoolean("loginchooseismanager");
	}

	public void setLoginchooseismanager(boolean value) {
		saveBoolean("loginchooseismanager", value);
	}

	public void setLoginchoosepassword(String value) {
		save("loginchoosepassword", value);
	}

	public void setLoginchooseusercode(String value) {
		save("loginchooseusercode", value);
	}

	// 选择的用户的编号
	public String usercode() {
		// Reads the loginchooselogincode key. The value written by setLoginchooseusercode lives
		// under a different key and is not returned here.
		return loginchooselogincode();
	}
}
