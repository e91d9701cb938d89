/*
 * Shows the task list as two tabs, 未完成 and 已完成. The activity installs TaskListFragment, which
 * builds a ViewPager with a styled tab strip, backs the tabs with TaskListShowFragment instances
 * for status 0 and 1, and clears the t_app_task table. The page fragments are kept in static
 * fields f1 and f2, so the page listener can refresh the selected tab. After refreshing, the
 * listener removes from that tab's adapter every entry whose rec also appears in the other tab's
 * list. Baidu StatService records activity and fragment visits.
 */
package com.nordenia.wlboa.taskmanage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.slidingpager.PagerSlidingTabStrip;
import com.nordenia.wlboa.R;

@SuppressLint("ValidFragment")
public class TaskListActivity extends ActivitySupportParent {
	private static TaskListActivity mTaskList = null;

	public static TaskListActivity getInstance() {
		if (mTaskList == null) {
			mTaskList = new TaskListActivity();
		}
		return mTaskList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createFragment(new TaskListFragment());
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@SuppressLint("ValidFragment")
	public static class TaskListFragment extends Fragment {
		PagerSlidingTabStrip pagerSliding;
		ViewPager viewpager;
		private DisplayMetrics dm;
		/**
		 * Static so the pager adapter and the page listener share the same instances; getItem
		 * overwrites them each time the pager creates a page.
		 */
		public static TaskListShowFragment f1;
		public static TaskListShowFragment f2;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_activitybusinessmain, container, false);
			dm = getResources().getDisplayMetrics();
			pagerSliding = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
			viewpager = (ViewPager) rootView.findViewById(R.id.pager);
			// Clears any child views before the new adapter is attached.
			viewpager.removeAllViews();
			TaskListPagerAdapter mAdapter = new TaskListPagerAdapter(getActivity().getSupportFragmentManager());
			viewpager.setAdapter(mAdapter);
			pagerSliding.setViewPager(viewpager);
			pagerSliding.setOnPageChangeListener(new TaskListPagerListener());	
			setTabsValue();
			// Reopens the shared database handle if it is missing or its underlying database is
			// null, before the delete below.
			if(TaskListActivity.db == null || TaskListActivity.db.getDatabase() == null) {
				TaskListActivity.db = SQLiteTemplate.getDBInstance();
			}
			// count(1)>0 is an aggregate, so the subquery always returns one row and EXISTS is
			// always true. Every row of t_app_task is therefore deleted each time this view is
			// created.
			db.execSQL("delete from t_app_task" + " where exists( select count(1)>0 from t_app_task ) ");
			return rootView;
		}
		
		@Override
		public void onResume() {
			super.onResume();
			StatService.onPageStart(getActivity(), "TaskListFragment");
		}
		
		@Override
		public void onPause() {
			super.onPause();
			StatService.onPageEnd(getActivity(), "TaskListFragment");
		}
		
		private void setTabsValue() {
			pagerSliding.setDividerColor(Color.TRANSPARENT);
			// Converts dp and sp to pixels with the display metrics. For example, 4dp at a density
			// of 2.0 gives an 8px indicator.
			pagerSliding.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
			pagerSliding.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
			pagerSliding.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
			pagerSliding.setTabBackground(0);
		}

		public class TaskListPagerAdapter extends FragmentStatePagerAdapter {
			/**
			 * There are two titles, so pager positions 0 and 1 map directly to the status passed
			 * to each TaskListShowFragment.
			 */
			private final String[] titles = { "未完成", "已完成" };

			public TaskListPagerAdapter(android.support.v4.app.FragmentManager fm) {
				super(fm);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}

			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public android.support.v4.app.Fragment getItem(int position) {
				Fragment fragment = null;
				switch (position) {
				case 0:
					f1 = new TaskListShowFragment(0);
					fragment = f1;
					break;
				case 1:
					f2 = new TaskListShowFragment(1);
					fragment = f2;
					break;	
				default:
					// Only reached for positions beyond the two titles.
					fragment = new android.support.v4.app.Fragment();
					break;
				}
				return fragment;
			}
		}

		class TaskListPagerListener implements ViewPager.OnPageChangeListener {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				switch(position){
					case 0:
						// Falls back to a new fragment if getItem has not yet created this page.
						if(f1 == null) {
							f1 = new TaskListShowFragment(0);
						}
						f1.refreshList();
						removeSameItem1();
						break;
					case 1:
						if(f2 == null) {
							f2 = new TaskListShowFragment(1);
						}
						f2.refreshList();
						removeSameItem2();
						break;
				}
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
			
			/**
			 * Scans every entry of f1's list against each item in f2's adapter and removes matches
			 * by rec. The inner scan stops once the adapter is empty.
			 */
			private void removeSameItem2() {
				for(int j=0;j<f1.list.size();j++) {
					for (int i = 0; i < f2.adapter.getCount(); i++) {
						String recAdapter = f2.adapter.getItem(i).rec;
						if (f1.list.get(j).rec.equals(recAdapter)) {
							f2.adapter.removeListItem(f2.adapter.getItem(i).rec);
						}
						if(f2.adapter.getCount() == 0) break;
					}
				}
			}
			
			/**
			 * Mirror of removeSameItem2: removes from f1's adapter any item whose rec occurs in
			 * f2's list.
			 */
			private void removeSameItem1() {
				for (int j = 0; j < f2.list.size(); j++) {
					for (int i = 0; i < f1.adapter.getCount(); i++) {
						if (f2.list.get(j).rec.equals(f1.adapter.getItem(i).rec)) {
							f1.adapter.removeListItem(f1.adapter.getItem(i).rec);
						}
						if(f1.adapter.getCount() == 0) break;
					}
				}
			}
			
		}

	}

}
