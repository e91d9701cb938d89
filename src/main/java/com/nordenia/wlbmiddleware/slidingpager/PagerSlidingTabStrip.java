/*
 * Tab row for a ViewPager. setViewPager builds one equal-width TextView per page title and
 * installs a private PageListener on the pager. That listener records the scroll position and
 * selection in shared fields, restyles the tabs and calls invalidate, and onDraw then reads those
 * fields to paint the underline, the sliding indicator and the dividers. Callers who need page
 * events register through this class's setOnPageChangeListener, because setViewPager replaces
 * whatever listener the pager had. Style setters change a field and then either redraw or restyle
 * the existing tabs.
 */
package com.nordenia.wlbmiddleware.slidingpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏: 每页一个标签(页标题), 标签平分宽度.
 * 当前页的标签下画一条指示线并处于选中状态; 底部有一条底线, 标签之间有分割线.
 * 点击标签切换到该页; 翻页时指示线随之移动.
 */
public class PagerSlidingTabStrip extends LinearLayout {

	/** 默认颜色 */
	private static final int INDICATOR_COLOR = 0xFF33B5E5;
	private static final int UNDERLINE_COLOR = 0x1A000000;
	private static final int DIVIDER_COLOR = 0x1A000000;
	private static final int TEXT_COLOR = 0xFF666666;

	/** 默认尺寸(dp, 文字为 sp) */
	private static final int INDICATOR_HEIGHT = 3;
	private static final int UNDERLINE_HEIGHT = 1;
	private static final int DIVIDER_WIDTH = 1;
	private static final int DIVIDER_PADDING = 12;
	private static final int TEXT_SIZE = 14;

	private ViewPager pager;
	/** 转发给调用者的翻页监听; 翻页监听的位置已被标签栏占用 */
	private ViewPager.OnPageChangeListener delegatePageListener;

	/** 滚动中左侧的页及其偏移比例, 用来画指示线 */
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;
	/** 选中的页 */
	private int selectedPosition = 0;
	/** pager 的滚动状态 */
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;

	private final Paint indicatorPaint;
	private final Paint underlinePaint;
	private final Paint dividerPaint;

	// 以下尺寸均为像素
	private int indicatorHeight;
	private int underlineHeight;
	private final int dividerPadding;
	private int textSize;
	private int tabBackgroundResId = 0;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// ViewGroup 默认不调用 onDraw
		setWillNotDraw(false);

		// dp sizes are converted to pixels once here; the setters later take pixel values
		// directly.
		indicatorHeight = dp(INDICATOR_HEIGHT);
		underlineHeight = dp(UNDERLINE_HEIGHT);
		dividerPadding = dp(DIVIDER_PADDING);
		// The text size is converted from sp so it follows the user's font scale, and
		// updateTabStyles applies it as pixels.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE,
				getResources().getDisplayMetrics());

		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setStyle(Paint.Style.FILL);
		indicatorPaint.setColor(INDICATOR_COLOR);
		underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		underlinePaint.setStyle(Paint.Style.FILL);
		underlinePaint.setColor(UNDERLINE_COLOR);
		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dividerPaint.setColor(DIVIDER_COLOR);
		dividerPaint.setStrokeWidth(dp(DIVIDER_WIDTH));
	}

	/**
	 * 按 pager 适配器的页标题建立标签, 并接管 pager 的翻页监听.
	 * pager 须已设置适配器.
	 */
	public void setViewPager(ViewPager pager) {
		// The adapter is checked before anything changes, so a failed call leaves the strip and
		// the pager untouched.
		PagerAdapter adapter = pager.getAdapter();
		if (adapter == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		this.pager = pager;
		pager.setOnPageChangeListener(new PageListener());

		// Old tabs are removed, so calling again with another pager or a changed adapter rebuilds
		// the row. Titles are read only here, so later adapter changes need another call.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addTab(i, adapter.getPageTitle(i));
		}
		// The indicator and the selected state start on the pager's current page, without
		// animation.
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		selectedPosition = currentPosition;
		updateTabStyles();
	}

	/**
	 * 收到的每个翻页回调都转发给这个监听
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void setDividerColor(int color) {
		dividerPaint.setColor(color);
		invalidate();
	}

	/**
	 * @param height 像素
	 */
	public void setUnderlineHeight(int height) {
		underlineHeight = height;
		invalidate();
	}

	/**
	 * @param height 像素
	 */
	public void setIndicatorHeight(int height) {
		indicatorHeight = height;
		invalidate();
	}

	/**
	 * @param size 像素
	 */
	public void setTextSize(int size) {
		textSize = size;
		updateTabStyles();
	}

	/**
	 * @param resId 标签背景的资源, 0 表示没有背景
	 */
	public void setTabBackground(int resId) {
		tabBackgroundResId = resId;
		updateTabStyles();
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click only asks the pager to change page; the tab's look updates later through
				// PageListener.
				pager.setCurrentItem(position);
			}
		});
		// 平分宽度
		addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
	}

	private void updateTabStyles() {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			// Resource 0 clears any background.
			tab.setBackgroundResource(tabBackgroundResId);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTextColor(TEXT_COLOR);
			// The selected state lets a state-list background or text color mark the current tab.
			tab.setSelected(i == selectedPosition);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int tabCount = getChildCount();
		// Nothing is drawn in the layout editor or when there are no tabs, since there would be no
		// child to measure.
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();

		// 底线
		canvas.drawRect(0, height - underlineHeight, getWidth(), height, underlinePaint);

		// 指示线: 滚动时在当前标签和下一个标签之间按偏移移动
		View currentTab = getChildAt(Math.min(currentPosition, tabCount - 1));
		// Math.min keeps the index valid if a scroll position past the last tab arrives.
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Interpolation example: with tabs 100 px wide, currentPosition 0 and offset 0.25, left is
		// 0 + (100 - 0) * 0.25 = 25 and right is 100 + (200 - 100) * 0.25 = 125, a quarter of the
		// way to tab 1. The last tab has no next tab, so this step is skipped for it.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = getChildAt(currentPosition + 1);
			lineLeft += (nextTab.getLeft() - lineLeft) * currentPositionOffset;
			lineRight += (nextTab.getRight() - lineRight) * currentPositionOffset;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);

		// 分割线
		for (int i = 0; i < tabCount - 1; i++) {
			// There is one divider at each tab's right edge except the last, inset by
			// dividerPadding from the top and bottom.
			float x = getChildAt(i).getRight();
			canvas.drawLine(x, dividerPadding, x, height - dividerPadding, dividerPaint);
		}
	}

	private int dp(int value) {
		// The result is truncated: 3 dp at density 1.5 is 4.5, giving 4 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * 占用 pager 的翻页监听: 更新指示线和选中的标签, 再转发给调用者的监听
	 */
	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// position is the left one of the two pages visible during a swipe, and offset is the
			// fraction scrolled towards the next page.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectedPosition = position;
			// 不经滚动直接切换时, 指示线直接到位; 滚动时由 onPageScrolled 移过去
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
				currentPositionOffset = 0f;
				currentPosition = position;
			}
			updateTabStyles();
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// The state is stored so onPageSelected can tell a jump from a scroll.
			scrollState = state;
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// After settling, the indicator snaps to the pager's real page with no offset,
				// clearing any fraction left by the last onPageScrolled.
				currentPosition = pager.getCurrentItem();
				currentPositionOffset = 0f;
				invalidate();
			}
			// Every state is forwarded after the local fields are updated, so the delegate sees
			// the strip already in sync.
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
