/*
 * Adapter that shows consecutive integers from minValue to maxValue inclusive, mapping item index
 * i to minValue + i. It defaults to 0..9.
 */
package com.nordenia.wlbmiddleware.wheel.adapter;

import android.content.Context;

/**
 * 数字滚轮适配器: 从 minValue 到 maxValue 的整数, 可按格式(如 "%02d")显示
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	/** 默认最大值 */
	private static final int DEFAULT_MAX_VALUE = 9;

	/** 默认最小值 */
	private static final int DEFAULT_MIN_VALUE = 0;

	private int minValue;
	private int maxValue;

	/** String.format 的格式, 为 null 时显示数字本身 */
	private String format;

	public NumericWheelAdapter(Context context) {
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	protected CharSequence getItemText(int index) {
		int value = minValue + index;
		// For example, with min 1, format "%02d" and index 4, the value is 5 and the text is "05".
		return format != null ? String.format(format, value) : Integer.toString(value);
	}

	@Override
	public int getItemsCount() {
		// The count includes both ends, so 1..12 gives 12 items. If maxValue is below minValue the
		// count is 0 rather than negative.
		return Math.max(0, maxValue - minValue + 1);
	}
}
