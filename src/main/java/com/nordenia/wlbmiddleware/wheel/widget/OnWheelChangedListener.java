package com.nordenia.wlbmiddleware.wheel.widget;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {

	/**
	 * 当前项每改变一次调用一次
	 * 
	 * @param wheel    滚轮
	 * @param oldValue 原来的当前项
	 * @param newValue 新的当前项
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
