/*
 * Vertical picker that draws the adapter's items around a centre band and tracks its position as
 * currentItem plus a pixel scrollingOffset. A finger drag calls doScroll directly. Flings,
 * snapping and animated setCurrentItem drive a Scroller instead, and animationStep feeds its
 * per-frame deltas into the same doScroll on the main thread. doScroll keeps the offset within
 * half an item by moving currentItem, which fires the change listeners. startScrolling and
 * finishScrolling are paired by a flag so each scroll start gets exactly one finish, and every
 * motion ends with scrollingOffset back at 0.
 */
package com.nordenia.wlbmiddleware.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.nordenia.wlbmiddleware.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮: 显示 5 项, 当前项在中间, 由一条横带标出.
 * 手指拖动可转动, 快速滑动带惯性, 停下后对齐到最近的一项; 点击某项通知点击监听.
 * 项高为滚轮高度的五分之一; 高度为 wrap_content 时按项的内容决定.
 */
public class WheelView extends View {

	/** 可见项数 */
	private static final int VISIBLE_ITEMS = 5;

	/** 动画每帧的间隔(毫秒) */
	private static final int FRAME_DELAY = 16;

	/** setCurrentItem(index, true) 滚动的时长(毫秒) */
	private static final int SCROLL_DURATION = 400;

	/** 对齐到最近一项的时长(毫秒) */
	private static final int JUSTIFY_DURATION = 200;

	/** 抬起时的速度按最近约这么多毫秒内的移动计算 */
	private static final int VELOCITY_WINDOW = 100;

	/** 没有项可测量时的项高和宽度(dp) */
	private static final int DEFAULT_ITEM_HEIGHT = 40;
	private static final int DEFAULT_WIDTH = 60;

	/** 背景: 上下两端略深, 中间为白色 */
	private static final int[] BACKGROUND_COLORS = new int[] { 0xFFDDDDDD, 0xFFFFFFFF, 0xFFDDDDDD };

	/** 中间当前项的横带及其上下边线 */
	private static final int BAND_COLOR = 0x2233B5E5;
	private static final int BAND_LINE_COLOR = 0xFF33B5E5;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private boolean isCyclic = false;

	/** 内容相对于当前项的偏移(像素), 向下为正 */
	private int scrollingOffset = 0;

	/** 是否已通知过滚动开始而尚未通知结束 */
	private boolean isScrollingPerformed = false;

	// 触摸
	private final int touchSlop;
	/**
	 * Both fling limits come from ViewConfiguration and are scaled for screen density, in pixels
	 * per second.
	 */
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private float downY;
	/**
	 * lastTouchY advances only by the whole pixels already applied, so fractional finger movement
	 * builds up instead of being lost.
	 */
	private float lastTouchY;
	private boolean isDragging = false;
	/** 按下时滚轮还在滚动: 这次抬起只让它停稳, 不算点击 */
	private boolean isStoppedByTouch = false;
	/** 算速度用: 窗口起点和上一个触点 */
	private float velocityStartY;
	private long velocityStartTime;
	private float previousY;
	private long previousTime;

	// 动画
	private final Scroller scroller;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * This is the Scroller's Y at the previous frame. Each frame passes only the difference to
	 * doScroll.
	 */
	private int lastScrollY;
	/**
	 * True while the running animation is the final snap, so its end does not trigger another
	 * justify.
	 */
	private boolean isJustifying = false;
	/** setCurrentItem(index, true) 的目标项, 没有时为 -1 */
	private int scrollTarget = -1;

	// 绘制
	private final GradientDrawable backgroundDrawable;
	private final Paint bandPaint;
	private final Paint linePaint;
	/** 按内容测得的项高和项宽, 为 0 时需重新测量 */
	private int contentItemHeight = 0;
	private int contentItemWidth = 0;
	/** 绘制时按位置复用的项视图 */
	private final List<View> itemViews = new ArrayList<View>();

	/**
	 * The add methods ignore duplicates. Notifications loop over a copy, so a listener may add
	 * listeners during its callback.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		scroller = new Scroller(context);

		backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, BACKGROUND_COLORS);
		bandPaint = new Paint();
		bandPaint.setColor(BAND_COLOR);
		bandPaint.setStyle(Paint.Style.FILL);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(BAND_LINE_COLOR);
		linePaint.setStrokeWidth(dp(1));
	}

	/**
	 * 设置适配器. 当前项不变; 若超出新适配器的范围, 则改为最后一项(并通知改变监听).
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Cached views came from the old adapter and must not be handed to the new one as
		// convertView. Zeroing the content sizes makes measureContent run again for the new items.
		itemViews.clear();
		contentItemHeight = 0;
		contentItemWidth = 0;
		int count = getItemsCount();
		// With an empty adapter, currentItem is left as it was.
		if (count > 0 && currentItem >= count) {
			setCurrentItemInternal(count - 1);
		}
		requestLayout();
		invalidate();
	}

	/**
	 * 循环滚轮首尾相接; 不循环时停在两端
	 */
	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 立即改为某一项, 并通知改变监听. 超出范围的下标按循环折回或停在两端; 没有项时不做任何事.
	 */
	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * @param animated 为 true 时滚动到该项(通知滚动开始和结束), 否则立即改变
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (isCyclic) {
			// This wraps negative indexes too. With count 10, index -3 gives (-3 + 10) % 10 = 7,
			// and index 23 gives 3.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}

		if (animated) {
			int itemsToScroll = index - currentItem;
			if (isCyclic) {
				// 循环时往近的方向转
				if (itemsToScroll > count / 2) {
					itemsToScroll -= count;
				} else if (itemsToScroll < -count / 2) {
					itemsToScroll += count;
				}
			}
			// Moving to a higher index moves the content up, which is negative, and the current
			// offset is removed so the target lands centred. With itemHeight 50, offset 10 and +2
			// items, distance = -100 - 10 = -110.
			int distance = -itemsToScroll * getItemHeight() - scrollingOffset;
			if (distance != 0) {
				startAnimation(distance, SCROLL_DURATION, false);
				// This must come after startAnimation, because its stopAnimation call resets
				// scrollTarget to -1.
				scrollTarget = index;
			}
		} else {
			// Stopping first keeps a pending frame from moving the content after the jump.
			stopAnimation();
			scrollingOffset = 0;
			setCurrentItemInternal(index);
			invalidate();
			// 打断了正在进行的滚动时, 也要通知结束
			finishScrolling();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		if (!changingListeners.contains(listener)) {
			changingListeners.add(listener);
		}
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		if (!scrollingListeners.contains(listener)) {
			scrollingListeners.add(listener);
		}
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		if (!clickingListeners.contains(listener)) {
			clickingListeners.add(listener);
		}
	}

	private int getItemsCount() {
		return viewAdapter != null ? viewAdapter.getItemsCount() : 0;
	}

	/**
	 * Listeners fire only on a real change and receive the old value.
	 */
	private void setCurrentItemInternal(int item) {
		if (item != currentItem) {
			int old = currentItem;
			currentItem = item;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, item);
			}
		}
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
	}

	/**
	 * 项高: 布局后为高度的五分之一, 之前按内容
	 */
	private int getItemHeight() {
		if (getHeight() > 0) {
			// After layout, the item height is one fifth of the view height, with a minimum of 1
			// so divisions by it never see 0. A 250 px wheel gives 50. Before layout the height is
			// 0, so the measured content height is used.
			return Math.max(1, getHeight() / VISIBLE_ITEMS);
		}
		if (contentItemHeight == 0) {
			measureContent();
		}
		return contentItemHeight;
	}

	/**
	 * 测量所有项, 得出最大的项高和项宽
	 */
	private void measureContent() {
		// One view is reused as convertView across all items, and every item is measured, so the
		// cost grows with the item count.
		int height = 0;
		int width = 0;
		View view = null;
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getItemsCount(); i++) {
			view = viewAdapter.getItem(i, view, null);
			if (view != null) {
				view.measure(unspecified, unspecified);
				height = Math.max(height, view.getMeasuredHeight());
				width = Math.max(width, view.getMeasuredWidth());
			}
		}
		// These defaults apply when no item reports a size, for example with an empty adapter.
		contentItemHeight = height > 0 ? height : dp(DEFAULT_ITEM_HEIGHT);
		contentItemWidth = width > 0 ? width : dp(DEFAULT_WIDTH);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (contentItemHeight == 0) {
			measureContent();
		}
		// The wanted size is the widest item by five of the tallest item. resolveSize lets an
		// EXACTLY spec override it or an AT_MOST spec cap it.
		setMeasuredDimension(resolveSize(contentItemWidth, widthMeasureSpec),
				resolveSize(contentItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int itemHeight = getItemHeight();
		// With height 250 and itemHeight 50, the centre item's top is at 100.
		int centerTop = (height - itemHeight) / 2;

		backgroundDrawable.setBounds(0, 0, width, height);
		backgroundDrawable.draw(canvas);
		canvas.drawRect(0, centerTop, width, centerTop + itemHeight, bandPaint);
		canvas.drawLine(0, centerTop, width, centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);

		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// 中间项上下各画 rows 项, 包括滚动时露出一部分的项
		int rows = centerTop / itemHeight + 2;
		for (int k = -rows; k <= rows; k++) {
			int top = centerTop + k * itemHeight + scrollingOffset;
			if (top >= height || top + itemHeight <= 0) {
				continue;
			}
			int index = currentItem + k;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			// Each vertical position keeps its own view in itemViews and passes it back as
			// convertView on the next frame.
			int slot = k + rows;
			while (itemViews.size() <= slot) {
				itemViews.add(null);
			}
			View view = viewAdapter.getItem(index, itemViews.get(slot), null);
			itemViews.set(slot, view);
			if (view == null) {
				continue;
			}
			// These views are not children of this view and never get a layout pass, so each one
			// is measured and laid out to full width and one item height before drawing.
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, itemHeight);
			canvas.save();
			canvas.translate(0, top);
			view.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the view is disabled or has no items, default View touch handling applies.
		if (!isEnabled() || getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			isDragging = false;
			// If a scroll was running, this gesture first stops it, and the lift then snaps
			// instead of counting as a click.
			isStoppedByTouch = isScrollingPerformed;
			// Stopping can leave scrollingOffset mid-item. The up or cancel event then justifies
			// it, and the scroll stays open until that snap ends.
			stopAnimation();
			velocityStartY = previousY = downY;
			velocityStartTime = previousTime = event.getEventTime();
			break;
		case MotionEvent.ACTION_MOVE:
			addVelocitySample(event);
			// Dragging starts only once the finger passes touchSlop. lastTouchY starts at downY,
			// so the slop distance is applied at once and the content catches up with the finger.
			if (!isDragging && Math.abs(event.getY() - downY) > touchSlop) {
				isDragging = true;
				lastTouchY = downY;
				if (getParent() != null) {
					// Stops a parent such as a scroll container from taking the rest of this
					// gesture.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				startScrolling();
			}
			if (isDragging) {
				// The fractional part is truncated here and kept for later frames, because
				// lastTouchY advances only by delta.
				int delta = (int) (event.getY() - lastTouchY);
				if (delta != 0) {
					doScroll(delta);
					lastTouchY += delta;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				addVelocitySample(event);
				int velocity = getVelocity();
				// Below the fling threshold, the wheel only snaps to the nearest item.
				if (Math.abs(velocity) > minFlingVelocity) {
					fling(velocity);
				} else {
					justify();
				}
			} else if (isStoppedByTouch) {
				justify();
			} else {
				// This is a tap: there was no drag and the wheel was idle at touch down.
				int index = getItemAt(event.getY());
				if (index >= 0) {
					for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
						listener.onItemClicked(this, index);
					}
				}
			}
			isDragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			// Without this, a cancelled drag or an interrupted scroll would leave the wheel stuck
			// between items.
			if (isDragging || isStoppedByTouch) {
				justify();
			}
			isDragging = false;
			break;
		}
		return true;
	}

	/**
	 * 记下一个触点; 窗口超过 VELOCITY_WINDOW 时, 起点移到上一个触点
	 */
	private void addVelocitySample(MotionEvent event) {
		// Once the new sample is more than 100 ms after the window start, the start moves to the
		// previous sample. The velocity therefore spans roughly the last 100 ms.
		if (event.getEventTime() - velocityStartTime > VELOCITY_WINDOW) {
			velocityStartY = previousY;
			velocityStartTime = previousTime;
		}
		previousY = event.getY();
		previousTime = event.getEventTime();
	}

	/**
	 * 最近的竖直速度(像素/秒), 向下为正
	 */
	private int getVelocity() {
		long time = previousTime - velocityStartTime;
		if (time <= 0) {
			return 0;
		}
		// For example, 300 px in 60 ms gives 5000 px/s, which is then clamped to plus or minus
		// maxFlingVelocity.
		float velocity = (previousY - velocityStartY) * 1000 / time;
		return (int) Math.max(-maxFlingVelocity, Math.min(velocity, maxFlingVelocity));
	}

	/**
	 * 纵坐标 y 处的项的下标; 不循环时那里没有项则为 -1
	 */
	private int getItemAt(float y) {
		int count = getItemsCount();
		int itemHeight = getItemHeight();
		int centerTop = (getHeight() - itemHeight) / 2;
		// floor also handles points above the centre item. With centerTop 100, itemHeight 50,
		// offset 0 and y 30, floor(-70/50) = -2, which is currentItem - 2.
		int k = (int) Math.floor((y - centerTop - scrollingOffset) / itemHeight);
		int index = currentItem + k;
		if (isCyclic) {
			return ((index % count) + count) % count;
		}
		return index >= 0 && index < count ? index : -1;
	}

	/**
	 * 内容移动 delta 像素(向下为正): 越过半项时当前项随之改变; 不循环时停在两端.
	 * 
	 * @return 被两端挡住时为 false
	 */
	private boolean doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return false;
		}
		int itemHeight = getItemHeight();
		// position: 中线处内容距第一项的像素
		int position = currentItem * itemHeight - scrollingOffset - delta;
		boolean free = true;
		if (isCyclic) {
			int total = count * itemHeight;
			position = ((position % total) + total) % total;
		} else {
			int max = (count - 1) * itemHeight;
			// At an end the position is clamped and free becomes false, which makes animationStep
			// stop a fling there.
			if (position < 0 || position > max) {
				position = Math.max(0, Math.min(position, max));
				free = false;
			}
		}
		// Rounds to the nearest item. Position 180 gives (180 + 25) / 50 = 4, so the offset is 200
		// - 180 = 20 and stays within half an item.
		int item = (position + itemHeight / 2) / itemHeight;
		scrollingOffset = item * itemHeight - position;
		// In cyclic mode a position near the total rounds up to count. With count 10, itemHeight
		// 50 and position 490, item is 10 and the offset is 10, so item becomes 0.
		if (item >= count) {
			// 循环时越过最后一项回到第一项
			item -= count;
		}
		setCurrentItemInternal(item);
		invalidate();
		return free;
	}

	/**
	 * 对齐到最近的一项, 已对齐时结束滚动
	 */
	private void justify() {
		if (scrollingOffset != 0) {
			// Animates by minus the offset. The justifying flag stops the end of this animation
			// from snapping again.
			startAnimation(-scrollingOffset, JUSTIFY_DURATION, true);
		} else {
			finishScrolling();
		}
	}

	private void fling(int velocity) {
		stopAnimation();
		startScrolling();
		// A fling is not a snap, so if it ends mid-item, animationStep justifies.
		isJustifying = false;
		lastScrollY = 0;
		// The fling starts at 0 with unbounded limits. doScroll enforces the ends instead.
		scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
		// The first frame runs on a later turn of the main looper, not inside this call.
		handler.post(animationStep);
	}

	private void startAnimation(int distance, int duration, boolean justifying) {
		stopAnimation();
		startScrolling();
		isJustifying = justifying;
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, duration);
		handler.post(animationStep);
	}

	private void stopAnimation() {
		// After this, isFinished is true and no frame is pending. scrollTarget is cleared, so
		// callers that need it must set it afterwards.
		handler.removeCallbacks(animationStep);
		scroller.forceFinished(true);
		scrollTarget = -1;
	}

	/**
	 * 动画的一帧: 按 scroller 移动内容, 结束后对齐并通知滚动结束
	 */
	private final Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			// Moves the scroller's position forward to the current time.
			scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			// A zero delta counts as free so that slow frames do not end the animation. A blocked
			// doScroll at an end stops it early.
			boolean free = delta == 0 || doScroll(delta);
			if (free && !scroller.isFinished()) {
				handler.postDelayed(this, FRAME_DELAY);
				return;
			}
			scroller.forceFinished(true);
			if (scrollTarget >= 0) {
				// 滚动中项高可能变了(如首次布局), 直接停在目标项
				int target = scrollTarget;
				scrollTarget = -1;
				scrollingOffset = 0;
				// Lands exactly on the target with no offset. The target is clamped in case the
				// adapter shrank meanwhile.
				setCurrentItemInternal(Math.min(target, Math.max(0, getItemsCount() - 1)));
				invalidate();
				finishScrolling();
			} else if (!isJustifying && scrollingOffset != 0) {
				// justify starts a new animation and keeps the scroll open, so finish fires only
				// after the snap.
				justify();
			} else {
				// Clears any leftover offset, for example after a snap blocked at an end, and then
				// reports the end of scrolling.
				scrollingOffset = 0;
				invalidate();
				finishScrolling();
			}
		}
	};
}
