/*
 * Holds app-wide state in static fields shared by every screen: the demo and current account
 * servers, the logged-in user, display options and the list of open activities. onCreate records
 * the single instance and reads the demo server address and port from system properties, falling
 * back to the built-in defaults. GetWebService builds the service URL from the current account's
 * address and port. exit finishes every activity registered through addActivity.
 */
package com.nordenia.wlbmiddleware.common;

import android.app.Activity;
import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 应用程序对象, 保存全局设置
 */
public class WlbMiddlewareApplication extends Application {

	private static WlbMiddlewareApplication instance;

	/**
	 * Filled by addActivity and emptied only by exit, so it keeps the activities until then.
	 */
	private final List<Activity> activityList = new ArrayList<Activity>();

	// 发送给服务器的版本号
	public static String VERSION_TOSERVER = "18";
	// 配置文件名
	public static String SAVE_FILENAME = "wlbconfig";
	// 连接的系统
	public static String CONNECTSYS = "";
	// 每页条数
	public static String PAGESIZE = "10";
	// 签到来源: 手动, 自动
	public static String SIGN_MANUAL = "manual";
	public static String SIGN_AUTO = "auto";
	// 签到轨迹的默认时间段: 今天
	public static String STARTDATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + " 00:00";
	/**
	 * Both bounds are computed once, when the class loads, so they stay on that day even if the
	 * app keeps running past midnight.
	 */
	public static String ENDDATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + " 23:59";
	// 界面主题, "flattheme" 为扁平主题
	public static String THEMES = "default";
	// 是否使用自定义的标题栏
	public static boolean DEFINED_ACTIONBAR = false;
	// 图片选择器共享文件用的 provider
	public static String fileprovider = "com.nordenia.wlboamenu.fileprovider";
	// 日历标题是否显示农历年
	public static boolean ISLUNARCALENDER = false;

	// 演示帐套: 地址和端口取自设置 wlb.demo.address / wlb.demo.port, 默认指向本机
	public static String TESTSERVERNAME = "演示帐套";
	public static String TESTSERVERIP = "localhost";
	public static String TESTSERVERPORT = "8090";
	public static String TESTSERVERGUID = "6F9619FF-8B86-D011-B42D-00C04FC964FF";
	public static int TESTSERVERID = 1;

	// 当前帐套
	public static String SERVERNAME = "";
	/**
	 * GetWebService() reads SERVERADDRESS and SERVERPORT, and SQLiteTemplate.getDBInstance returns
	 * null while CURRSERVERGUID is empty.
	 */
	public static String SERVERADDRESS = "";
	public static String SERVERPORT = "";
	public static String CURRSERVERGUID = "";
	public static int CURRSERVERID = 0;

	// 当前用户
	public static String OPERATORID = "";
	public static String LOGINNAME = "";
	public static String LOGINCODE = "";
	public static boolean ISMANAGER = false;
	public static String NEWUPDATETIME = "";

	public static WlbMiddlewareApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Runs after instance is set; without the properties the demo server keeps its initial
		// values.
		TESTSERVERIP = System.getProperty("wlb.demo.address", "localhost");
		TESTSERVERPORT = System.getProperty("wlb.demo.port", "8090");
	}

	/**
	 * 当前帐套的服务地址
	 */
	public static String GetWebService() {
		return GetWebService(SERVERADDRESS, SERVERPORT);
	}

	public static String GetWebService(String address, String port) {
		// Joins the scheme, address, port and the fixed /wlbservice path; port 8090 yields a URL
		// ending in :8090/wlbservice.
		return "http://" + address + ":" + port + "/wlbservice";
	}

	public void addActivity(Activity activity) {
		// Re-adding an activity does nothing, so exit finishes each one once.
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 关闭所有界面, 退出程序
	 */
	public void exit() {
		// Activities that are already finishing are skipped, so finish is not called on them a
		// second time.
		for (Activity activity : activityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}
