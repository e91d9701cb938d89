package com.nordenia.wlboa.adapter;

import android.content.Context;

import com.nordenia.wlbmiddleware.wheel.adapter.AbstractWheelTextAdapter;

/**
 * 文字数组的日期滚轮适配器(如月份 "1月".."12月"), 当前日期所在项用另一种颜色标出.
 */
public class DateArrayAdapter extends AbstractWheelTextAdapter {

	private String[] items;

	/**
	 * @param items   各项的文字
	 * @param current 要标出的项的下标
	 */
	public DateArrayAdapter(Context context, String[] items, int current) {
		super(context);
		this.items = items;
		this.currentItem = current;
		// 与时分滚轮的字号一致
		setTextSize(16);
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index];
	}

	@Override
	public int getItemsCount() {
		return items != null ? items.length : 0;
	}
}
