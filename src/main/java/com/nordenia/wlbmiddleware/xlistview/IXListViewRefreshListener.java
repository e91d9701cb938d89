/*
 * One-method listener with no arguments or result, for pull-refresh events.
 */
package com.nordenia.wlbmiddleware.xlistview;

/**
 * XListView 下拉刷新的回调
 */
public interface IXListViewRefreshListener {

	void onRefresh();
}
