/*
 * One-method listener with no arguments or result, for load-more events.
 */
package com.nordenia.wlbmiddleware.xlistview;

/**
 * XListView 加载更多的回调
 */
public interface IXListViewLoadMore {

	void onLoadMore();
}
