/*
 * Thin wrappers that build an HttpAsyncTaskBase aimed at the current server and start it at once.
 * They differ only in the method (GET or POST), the expected JSON type and whether a failResId is
 * passed.
 */
package com.nordenia.wlbmiddleware.util;

import android.content.Context;

import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 向当前帐套的服务器发请求; msgResId大于0时请求期间显示进度框
 */
public class HttpUtils {

	public static void httpGetObject(Context context, String[] keys, String[] values, int msgResId,
			HttpAsyncTaskBase.OnHttpSucessListener<JSONObject> sucessListener,
			HttpAsyncTaskBase.OnHttpProcessListener processListener,
			HttpAsyncTaskBase.OnHttpErroListener erroListener, boolean cancelable) {
		// failResId -1 means every failure without a server message, including a reply of the
		// wrong JSON type, goes to erroListener.
		new HttpAsyncTaskBase<JSONObject>(context, JSONObject.class, WlbMiddlewareApplication.GetWebService(), false, msgResId, -1,
				sucessListener, erroListener, cancelable).start(keys, values, processListener);
	}

	public static void httpGetArray(Context context, String[] keys, String[] values, int msgResId,
			HttpAsyncTaskBase.OnHttpSucessListener<JSONArray> sucessListener,
			HttpAsyncTaskBase.OnHttpProcessListener processListener,
			HttpAsyncTaskBase.OnHttpErroListener erroListener, boolean cancelable) {
		// T is JSONArray, so a reply that is a JSON object fails parsing and is treated as an
		// error.
		new HttpAsyncTaskBase<JSONArray>(context, JSONArray.class, WlbMiddlewareApplication.GetWebService(), false, msgResId, -1,
				sucessListener, erroListener, cancelable).start(keys, values, processListener);
	}

	/**
	 * POST请求, 应答无法解析时提示failResId
	 */
	public static void httpPostObject(Context context, String[] keys, String[] values, int msgResId, int failResId,
			HttpAsyncTaskBase.OnHttpSucessListener<JSONObject> sucessListener,
			HttpAsyncTaskBase.OnHttpProcessListener processListener,
			HttpAsyncTaskBase.OnHttpErroListener erroListener, boolean cancelable) {
		// The parameters are sent as a POST form body. Connection failures still reach
		// erroListener, while other failures without a server message show failResId when it is
		// positive.
		new HttpAsyncTaskBase<JSONObject>(context, JSONObject.class, WlbMiddlewareApplication.GetWebService(), true, msgResId, failResId,
				sucessListener, erroListener, cancelable).start(keys, values, processListener);
	}
}
