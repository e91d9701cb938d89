/*
 * Pages over a fixed list of views owned by the caller. Each view is attached when its page is
 * needed and detached when it leaves, and the view itself serves as the page key.
 */
package com.nordenia.wlbcommon.welcome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的页面适配器, 每页一个视图
 */
public class ViewPagerAdapter<T extends View> extends PagerAdapter {

	private final List<T> views;

	public ViewPagerAdapter(List<T> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same instance is added every time, so it must not already have a parent when this
		// runs.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}
}
