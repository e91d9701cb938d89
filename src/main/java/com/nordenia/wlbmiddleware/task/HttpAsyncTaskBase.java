/*
 * One request/response round trip. start collects the parameters, lets an optional process
 * listener edit or veto them, checks the network and runs the task. onPreExecute may show a
 * progress dialog, and doInBackground sends the request and either decodes the reply into T or
 * records why it failed. onPostExecute then picks exactly one outcome: the success listener, a
 * server message toast, a failResId toast or the error listener. The connectFailed and
 * serverMessage fields carry the failure reason from the background thread to onPostExecute.
 */
package com.nordenia.wlbmiddleware.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.util.CompressUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 一次对服务器的请求: 参数为调用者的键值, 帐套和用户信息, 以及处理监听加入的参数;
 * 应答是压缩的JSON对象或数组, 服务器出错时(500)是压缩的{code, message}
 */
public class HttpAsyncTaskBase<T> extends AsyncTask<Void, Void, T> {

	public interface OnHttpSucessListener<T> {
		void doHttpSucess(T result);
	}

	/**
	 * 请求前加入参数, 返回false时取消请求
	 */
	public interface OnHttpProcessListener {
		boolean doHttpProcess(List<NameValuePair> nameValuePairs);
	}

	public interface OnHttpErroListener {
		void doHttpError();
	}

	private final Context context;
	private final Class<T> resultType;
	private final String url;
	private final boolean post;
	private final int msgResId;
	private final int failResId;
	private final boolean cancelable;
	private final OnHttpSucessListener<T> sucessListener;
	private final OnHttpErroListener erroListener;
	/**
	 * start fills this list in order: the caller's pairs, then connectsys, guid, loginid, version
	 * and deviceid. The pairs are sent in that order.
	 */
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	private ProgressDialog dialog;
	// 连接失败
	private boolean connectFailed;
	// 服务器返回的错误信息
	private String serverMessage;

	public HttpAsyncTaskBase(Context context, Class<T> resultType, String url, boolean post, int msgResId,
			int failResId, OnHttpSucessListener<T> sucessListener, OnHttpErroListener erroListener, boolean cancelable) {
		this.context = context;
		this.resultType = resultType;
		this.url = url;
		this.post = post;
		this.msgResId = msgResId;
		this.failResId = failResId;
		this.sucessListener = sucessListener;
		this.erroListener = erroListener;
		this.cancelable = cancelable;
	}

	/**
	 * 组织参数并发出请求
	 */
	public void start(String[] keys, String[] values, OnHttpProcessListener processListener) {
		// values needs at least as many entries as keys, because values are paired with keys by
		// index.
		for (int i = 0; i < keys.length; i++) {
			params.add(new BasicNameValuePair(keys[i], values[i]));
		}
		params.add(new BasicNameValuePair("connectsys", WlbMiddlewareApplication.CONNECTSYS));
		params.add(new BasicNameValuePair("guid", WlbMiddlewareApplication.CURRSERVERGUID));
		params.add(new BasicNameValuePair("loginid", WlbMiddlewareApplication.OPERATORID));
		params.add(new BasicNameValuePair("version", WlbMiddlewareApplication.VERSION_TOSERVER));
		params.add(new BasicNameValuePair("deviceid",
				Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
		// The process listener sees the full list, including the appended fields. Returning false
		// ends the call here, with no dialog and no callback.
		if (processListener != null && !processListener.doHttpProcess(params)) {
			return;
		}
		// With no network, the error listener runs at once on the calling thread and the task
		// never executes, so no dialog appears. Since an AsyncTask executes only once, each
		// instance serves a single start.
		if (!ActivitySupportParent.isNetworkAvailable(context)) {
			if (erroListener != null) {
				erroListener.doHttpError();
			}
			return;
		}
		execute();
	}

	@Override
	protected void onPreExecute() {
		// A msgResId of 0 or less, such as -1, means no dialog. cancelable only lets the dialog be
		// dismissed; the request keeps running.
		if (msgResId > 0) {
			dialog = ProgressDialog.show(context, null, context.getString(msgResId), true, cancelable);
		}
	}

	@Override
	protected T doInBackground(Void... args) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair pair : params) {
				if (query.length() > 0) {
					query.append('&');
				}
				// Example: keys FuncType and servername with values GetServerGuid and "a b" encode
				// to FuncType=GetServerGuid&servername=a+b. A null value becomes an empty value.
				query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			// GET puts the query after "?", while POST sends it as a form body.
			HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			// For status 400 and above the body is in the error stream. That stream can be null,
			// in which case the body stays empty.
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			byte[] body = new byte[0];
			if (in != null) {
				body = IOUtils.toByteArray(in);
				in.close();
			}
			conn.disconnect();
			// A 200 reply is parsed as T, and a 500 reply only supplies the message. Any other
			// status returns null with neither flag set.
			if (status == 200) {
				return parse(CompressUtils.decompressToString(new ByteArrayInputStream(body)));
			} else if (status == 500) {
				serverMessage = new JSONObject(CompressUtils.decompressToString(new ByteArrayInputStream(body)))
						.getString("message");
			}
		} catch (IOException e) {
			// IOException covers connection and read errors, and also a reply that is not valid
			// gzip; all of these count as a connection failure.
			connectFailed = true;
		} catch (JSONException e) {
			// A JSONException (bad JSON, the wrong top-level type, or a 500 body without a
			// message) leaves both flags unset.
			e.printStackTrace();
		}
		return null;
	}

	private T parse(String text) throws JSONException {
		// nextValue reads only the first value. For example, a reply "[1,2]" with T = JSONObject
		// fails the isInstance check and throws.
		Object value = new JSONTokener(text).nextValue();
		if (!resultType.isInstance(value)) {
			throw new JSONException("not a " + resultType.getSimpleName() + ": " + text);
		}
		return resultType.cast(value);
	}

	@Override
	protected void onPostExecute(T result) {
		// The dialog is dismissed before any callback, so a listener can show its own dialog.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (result != null) {
			if (sucessListener != null) {
				sucessListener.doHttpSucess(result);
			}
		} else if (serverMessage != null) {
			ToastUtil.showMessage(context, context.getString(R.string.HttpAsyncTaskBase_sub_wrongback) + ":" + serverMessage);
		} else if (!connectFailed && failResId > 0) {
			// failResId is used only when there was no connection failure and no server message,
			// such as for a 404 or bad JSON. Connection failures, and a failResId of 0 or less,
			// fall through to the error listener. A 500 reply with a message never reaches the
			// error listener.
			ToastUtil.showMessage(context, failResId);
		} else if (erroListener != null) {
			erroListener.doHttpError();
		}
	}
}
