/*
 * Base list adapter that reads items straight from the list passed in, without copying it, so
 * count and items always follow that list; subclasses supply getView, and remove edits the list
 * and then tells attached views to redraw.
 */
package com.nordenia.wlbmiddleware.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类, 持有数据列表
 */
public abstract class ParentAdapter<T> extends BaseAdapter {

	private final Context context;
	private final List<T> list;

	public ParentAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so it changes whenever an earlier row is removed.
		return position;
	}

	/**
	 * 移除一项并刷新
	 */
	public void remove(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}
}
