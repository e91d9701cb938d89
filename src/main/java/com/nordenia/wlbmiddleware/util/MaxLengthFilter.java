/*
 * InputFilter that caps an editable text at maxLength characters. An over-long typed or pasted
 * insertion is cut to fit, and a toast shows the limit.
 */
package com.nordenia.wlbmiddleware.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.common.ToastUtil;

/**
 * 限制输入长度, 超出时截断并提示
 */
public class MaxLengthFilter implements InputFilter {

	private final Context context;
	private final int maxLength;

	public MaxLengthFilter(Context context, int maxLength) {
		this.context = context;
		this.maxLength = maxLength;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// The room left is maxLength minus the text that stays after the replaced range is
		// removed. With max 10, dest 8 and 2 chars replaced by 5, keep = 10 - 6 = 4.
		int keep = maxLength - (dest.length() - (dend - dstart));
		if (keep >= end - start) {
			// Returning null tells the framework to accept the source unchanged.
			return null;
		}
		ToastUtil.showMessage(context, context.getString(R.string.maxlength_exceeded, maxLength));
		return keep <= 0 ? "" : source.subSequence(start, start + keep);
	}
}
