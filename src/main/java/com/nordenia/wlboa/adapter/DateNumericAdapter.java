package com.nordenia.wlboa.adapter;

import android.content.Context;

import com.nordenia.wlbmiddleware.wheel.adapter.NumericWheelAdapter;

/**
 * 年/日滚轮的数字适配器: 年份显示为 "2026年", 日显示为 "16日", 当前日期所在项用另一种颜色标出.
 */
public class DateNumericAdapter extends NumericWheelAdapter {

	private static final int FORMAT_YEAR = 1;
	private static final int FORMAT_DAY = 2;

	/** 1: 年, 2: 日, 其他: 只显示数字 */
	private int format;

	/**
	 * @param minValue 最小值
	 * @param maxValue 最大值
	 * @param current  要标出的项的下标
	 * @param format   1 年, 2 日
	 */
	public DateNumericAdapter(Context context, int minValue, int maxValue, int current, int format) {
		super(context, minValue, maxValue);
		this.currentItem = current;
		this.format = format;
		// 与时分滚轮的字号一致
		setTextSize(16);
	}

	@Override
	protected CharSequence getItemText(int index) {
		CharSequence text = super.getItemText(index);
		switch (format) {
		case FORMAT_YEAR:
			return text + "年";
		case FORMAT_DAY:
			return text + "日";
		default:
			return text;
		}
	}
}
