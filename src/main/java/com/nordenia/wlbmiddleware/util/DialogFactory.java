/*
 * Shortcut for a titled message box with a single OK button.
 */
package com.nordenia.wlbmiddleware.util;

import android.app.AlertDialog;
import android.content.Context;

import com.nordenia.wlbcommon.R;

/**
 * 对话框
 */
public class DialogFactory {

	/**
	 * 只有确定按钮的提示对话框
	 */
	public static AlertDialog ToastDialog(Context context, int titleId, int messageId) {
		// show displays the dialog before returning it, and the null listener makes OK simply
		// dismiss it.
		return new AlertDialog.Builder(context).setTitle(titleId).setMessage(messageId)
				.setPositiveButton(R.string.ok, null).show();
	}
}
