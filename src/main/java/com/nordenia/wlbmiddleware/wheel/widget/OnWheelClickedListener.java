package com.nordenia.wlbmiddleware.wheel.widget;

/**
 * 滚轮项被点击(按下后未拖动即抬起)的监听
 */
public interface OnWheelClickedListener {

	/**
	 * @param wheel     滚轮
	 * @param itemIndex 被点击项的下标
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
