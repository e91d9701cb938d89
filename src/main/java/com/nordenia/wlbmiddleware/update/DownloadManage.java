/*
 * Update flow. checkDownload asks the user, and on OK a DownloadTask fetches the package from the
 * current server. The task saves it in the app's external Downloads directory under the name from
 * the reply's filename header and then opens the system installer on it. Any failure ends with the
 * updatefaile toast.
 */
package com.nordenia.wlbmiddleware.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.io.IOUtils;

/**
 * 程序更新: 询问后从服务器下载安装包到存储卡并安装
 */
public class DownloadManage {

	private final Context context;
	// 必须更新时对话框不能取消
	private final boolean mustUpdate;

	public DownloadManage(Context context, boolean mustUpdate) {
		this.context = context;
		this.mustUpdate = mustUpdate;
	}

	public void checkDownload() {
		// mustUpdate only stops dismissal by back press or outside touch; the cancel button still
		// closes the dialog without downloading.
		new AlertDialog.Builder(context).setTitle(R.string.update).setMessage(R.string.updateserver)
				.setCancelable(!mustUpdate)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new DownloadTask().execute();
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	private class DownloadTask extends AsyncTask<Void, Void, File> {

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// The dialog is not cancelable, so the user waits until the download finishes or
			// fails.
			dialog = ProgressDialog.show(context, null, context.getString(R.string.isdownloading), true, false);
		}

		@Override
		protected File doInBackground(Void... params) {
			try {
				// The guid and version values are URL-encoded before being added to the query.
				String url = WlbMiddlewareApplication.GetWebService() + "?FuncType=DownloadUpdate&guid="
						+ URLEncoder.encode(WlbMiddlewareApplication.CURRSERVERGUID, "UTF-8") + "&version="
						+ URLEncoder.encode(WlbMiddlewareApplication.VERSION_TOSERVER, "UTF-8");
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				// Any status other than 200 gives null and the failure toast, and no file is
				// created.
				if (conn.getResponseCode() != 200) {
					return null;
				}
				File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
				dir.mkdirs();
				// The file name is taken from the "filename" response header, and an existing file
				// of that name is overwritten.
				File file = new File(dir, conn.getHeaderField("filename"));
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(file);
				IOUtils.copy(in, out);
				out.close();
				in.close();
				return file;
			} catch (Exception e) {
				// Every exception is caught, including a missing directory or header, so
				// onPostExecute only ever sees a file or null.
				return null;
			}
		}

		@Override
		protected void onPostExecute(File file) {
			dialog.dismiss();
			if (file == null) {
				ToastUtil.showMessage(context, R.string.updatefaile);
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			// NEW_TASK is needed when context is not an Activity. The installer reads the package
			// through a file Uri.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
