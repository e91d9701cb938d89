package com.nordenia.wlbmiddleware.wheel.widget;

/**
 * 滚轮滚动的监听: 拖动, 惯性滑动或动画滚动开始时和停稳后各调用一次
 */
public interface OnWheelScrollListener {

	/**
	 * 滚动开始
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动结束, 滚轮已停在某一项上
	 */
	void onScrollingFinished(WheelView wheel);
}
