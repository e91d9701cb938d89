/*
 * Collects reply text and posts it to the server function named by the funcType extra.
 * onOptionsItemSelected checks for empty text, and send builds the request with a compressed JSON
 * body made from intent extras. On a success code, toReply turns the response object into a
 * ReplayModel, which is returned to the caller under "reply" with RESULT_OK. Any other result
 * shows the server message and leaves the screen open for another try.
 */
package com.nordenia.wlbcommon.oa;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbcommon.model.ReplayModel;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.util.ImageTools;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复: 输入内容后提交到 funcType 对应的功能, 成功时把新的回复交回调用者
 */
public class ReplyActivity extends ActivitySupportParent {

	private EditText etReply;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		String title = getIntent().getStringExtra("title");
		// A "title" extra replaces the default reply title.
		getActionBar().setTitle(title == null ? getString(R.string.reply) : title);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		etReply = (EditText) findViewById(R.id.et_reply);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_reply, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_send) {
			// The text is trimmed before the empty check and before sending, so whitespace-only
			// input counts as empty.
			String content = etReply.getText().toString().trim();
			// Empty text is blocked unless the caller passes isAllowEmpty as true; in that case an
			// empty string is sent.
			if (content.equals("") && !getIntent().getBooleanExtra("isAllowEmpty", false)) {
				ToastUtil.showMessage(mContext, R.string.reply_empty);
			} else {
				send(content);
			}
			return true;
		}
		// Other items, including the home icon, go to the base class, which finishes the screen on
		// home.
		return super.onOptionsItemSelected(item);
	}

	private void send(final String content) {
		// The launching intent supplies every value in the request: funcType, rec, sourceid,
		// secoundReplay and operation.
		final Intent intent = getIntent();
		HttpUtils.httpGetObject(mContext, new String[] { "FuncType" }, new String[] { intent.getStringExtra("funcType") },
				R.string.submiting, new HttpAsyncTaskBase.OnHttpSucessListener<JSONObject>() {
					@Override
					public void doHttpSucess(JSONObject result) {
						// The server message is shown whatever the code, so a failure still
						// reports the server's reason.
						ToastUtil.showMessage(mContext, result.optString("message"));
						// Only code "0" closes the screen; the keyboard is hidden first, while its
						// window still has focus.
						if (result.optString("code").equals("0")) {
							closeKeybord();
							setResult(RESULT_OK, new Intent().putExtra("reply", toReply(result)));
							finish();
						}
					}
				}, new HttpAsyncTaskBase.OnHttpProcessListener() {
					@Override
					public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
						try {
							JSONObject json = new JSONObject().put("rec", intent.getStringExtra("rec"))
									.put("sourceid", intent.getStringExtra("sourceid"))
									.put("secoundreplay", intent.getStringExtra("secoundReplay"))
									.put("operation", intent.getStringExtra("operation")).put("content", content);
							// The JSON text is compressed by CompressUtils before it is added as
							// the json parameter.
							nameValuePairs.add(new BasicNameValuePair("json", CompressUtils.compressString(json.toString())));
							return true;
						} catch (JSONException e) {
							return false;
						} catch (IOException e) {
							return false;
						}
					}
				}, new HttpAsyncTaskBase.OnHttpErroListener() {
					@Override
					public void doHttpError() {
						ToastUtil.showMessage(mContext, R.string.connect_error);
					}
				}, false);
	}

	/**
	 * 服务器返回的回复行
	 */
	private ReplayModel toReply(JSONObject row) {
		ReplayModel reply = new ReplayModel();
		reply.id = row.optString("rec");
		String second = row.optString("secondaryusername");
		// When a secondary user is present, the author reads as username, then the reply word,
		// then that user; otherwise it is just username.
		reply.author = second.equals("") ? row.optString("username") : row.optString("username") + " 回复 " + second;
		reply.authorid = row.optString("replayid");
		reply.context = row.optString("content");
		// Without replaytime the current time is used, so a new reply shows today's time.
		reply.date = CommonUtil.DateTimeToNoticeString("", new Date(row.optLong("replaytime", System.currentTimeMillis())));
		reply.haspicture = row.optBoolean("haspicture");
		reply.picpath = row.optString("picpath");
		reply.picname = row.optString("picname");
		// Fixed values for a reply made here: sourceid is "0", and there is no avatar unless both
		// picture parts are present below.
		reply.sourceid = "0";
		reply.authorpicurl = "";
		// Both userpicpath and userpicname must be non-empty to build the avatar URL; otherwise
		// ReplyAdapter shows the default avatar.
		if (!row.optString("userpicpath").equals("") && !row.optString("userpicname").equals("")) {
			try {
				reply.authorpicurl = ImageTools.getServerImageUrl(
						row.optString("userpicpath") + URLEncoder.encode(row.optString("userpicname"), "UTF-8"), mContext);
			} catch (IOException e) {
				// An encoding failure leaves the default avatar instead of failing the whole
				// reply.
				reply.authorpicurl = "";
			}
		}
		return reply;
	}
}
