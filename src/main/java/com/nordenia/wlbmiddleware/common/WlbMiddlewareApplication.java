package com.nordenia.wlbmiddleware.common;

import android.app.Application;

/**
 * 应用程序对象, 保存全局设置
 */
public class WlbMiddlewareApplication extends Application {

	private static WlbMiddlewareApplication instance;

	// 发送给服务器的版本号
	public static String VERSION_TOSERVER = "1.0";

	public static WlbMiddlewareApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
