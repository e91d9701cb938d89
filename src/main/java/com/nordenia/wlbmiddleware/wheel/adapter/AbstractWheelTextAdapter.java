/*
 * Base for wheel adapters whose items are single-line, centred TextViews. A subclass supplies only
 * getItemsCount and getItemText. getItem creates or reuses the view and reapplies colour, size and
 * text on every call.
 */
package com.nordenia.wlbmiddleware.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器的基类: 每一项是一个显示 getItemText 的 TextView
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** 默认文字颜色 */
	private static final int DEFAULT_TEXT_COLOR = 0xFF333333;

	/** 标出的项(当前日期所在项)的文字颜色 */
	private static final int CURRENT_TEXT_COLOR = 0xFF33B5E5;

	/** 默认文字大小(sp) */
	private static final int DEFAULT_TEXT_SIZE = 24;

	protected Context context;

	/** 用另一种颜色标出的项的下标, -1 表示不标 */
	protected int currentItem = -1;

	private int textColor = DEFAULT_TEXT_COLOR;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 某一项的文字
	 */
	protected abstract CharSequence getItemText(int index);

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * @param textSize 文字大小(sp)
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An out-of-range index returns null, and WheelView skips null items when it measures or
		// draws.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		TextView view;
		// Any TextView passed back is reused as it is. Its layout params, gravity, single line and
		// padding from first creation are kept, and only colour, size and text are set again
		// below.
		if (convertView instanceof TextView) {
			view = (TextView) convertView;
		} else {
			view = new TextView(context);
			// 复用时 setText 会读取 LayoutParams, 不能为空
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			view.setLines(1);
			// Converts 6 dp of padding to pixels for this display's density.
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
					context.getResources().getDisplayMetrics());
			view.setPadding(padding, padding, padding, padding);
		}
		// The colour is set on every call because a reused view may last have shown the
		// highlighted item.
		view.setTextColor(index == currentItem ? CURRENT_TEXT_COLOR : textColor);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setText(getItemText(index));
		return view;
	}
}
