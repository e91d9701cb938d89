package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Baidu's statistics SDK: records the page starts and ends and the activity
 * resumes and pauses that the app reports in the device log, and sends nothing.
 */
public class StatService {

	private static final String TAG = "StatService";

	public static void onPageStart(Context context, String page) {
		Log.i(TAG, "page start " + page);
	}

	public static void onPageEnd(Context context, String page) {
		Log.i(TAG, "page end " + page);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getName());
	}
}
