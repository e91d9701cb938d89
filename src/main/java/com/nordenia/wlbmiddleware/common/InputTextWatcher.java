/*
 * Caps an EditText at MAX_LENGTH characters by cutting the tail after each change and showing the
 * limit in a toast.
 */
package com.nordenia.wlbmiddleware.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nordenia.wlbcommon.R;

/**
 * 限制输入框的字数, 超出时截去多余的字并提示
 */
public class InputTextWatcher implements TextWatcher {

	// 最多字数
	public static final int MAX_LENGTH = 100;

	private final EditText editText;

	public InputTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > MAX_LENGTH) {
			// Deleting the tail fires afterTextChanged again, but the text is then exactly 100
			// long, so it stops there; pasting 130 characters removes 30 and shows one toast.
			s.delete(MAX_LENGTH, s.length());
			ToastUtil.showMessage(editText.getContext(), editText.getContext().getString(R.string.maxlength_exceeded, MAX_LENGTH));
		}
	}
}
