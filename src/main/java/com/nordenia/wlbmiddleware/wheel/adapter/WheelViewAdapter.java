package com.nordenia.wlbmiddleware.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器
 */
public interface WheelViewAdapter {

	/**
	 * 项数
	 */
	int getItemsCount();

	/**
	 * 取得某一项的视图
	 * 
	 * @param index       项的下标
	 * @param convertView 可复用的旧视图, 可为 null
	 * @param parent      父视图, 可为 null
	 * @return 该项的视图; 下标越界时为 null
	 */
	View getItem(int index, View convertView, ViewGroup parent);
}
