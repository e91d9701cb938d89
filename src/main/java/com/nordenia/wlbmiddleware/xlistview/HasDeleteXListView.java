/*
 * An XListView where a horizontal swipe on a data row shows a popup "删除" button over the row's
 * right side. dispatchTouchEvent sorts each gesture into undecided, swipe or list by comparing
 * movement with the touch slop. Once a swipe is chosen, the list gets one cancel and no further
 * events. A button click passes the stored row position, counted with headers, to the listener.
 * Any touch while the button is showing only hides it.
 */
package com.nordenia.wlbmiddleware.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * 可以左右滑动某一行显示"删除"按钮的 XListView.
 * 点击按钮回调 DelButtonClickListener.clickHappend, 位置与列表点击的位置相同(包含头部).
 */
public class HasDeleteXListView extends XListView {

	/**
	 * 删除按钮点击回调
	 */
	public interface DelButtonClickListener {
		void clickHappend(int position);
	}

	// 触摸状态: 未定, 横向滑动, 交给列表
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_SWIPE = 1;
	private static final int TOUCH_LIST = 2;

	private DelButtonClickListener mDelButtonClickListener;
	private PopupWindow mPopupWindow;
	private Button mDelButton;
	// 删除按钮对应的行
	private int mPopupPosition = INVALID_POSITION;

	private int mTouchSlop;
	private int mTouchState = TOUCH_NONE;
	private float mDownX;
	private float mDownY;
	private int mDownPosition = INVALID_POSITION;

	public HasDeleteXListView(Context context) {
		super(context);
		init(context);
	}

	public HasDeleteXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mDelButton = new Button(context);
		mDelButton.setText("删除");
		mDelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is read first because dismissPopWindow resets it.
				int position = mPopupPosition;
				dismissPopWindow();
				if (mDelButtonClickListener != null && position != INVALID_POSITION) {
					mDelButtonClickListener.clickHappend(position);
				}
			}
		});
		mPopupWindow = new PopupWindow(mDelButton, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setDelButtonClickListener(DelButtonClickListener listener) {
		mDelButtonClickListener = listener;
	}

	/**
	 * 隐藏删除按钮
	 */
	public void dismissPopWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
		mPopupPosition = INVALID_POSITION;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			if (mPopupWindow.isShowing()) {
				// 按钮显示时, 触摸列表只是收起按钮
				dismissPopWindow();
				// Setting SWIPE makes the rest of this gesture return true, so the list never sees
				// it.
				mTouchState = TOUCH_SWIPE;
				return true;
			}
			int position = pointToPosition((int) mDownX, (int) mDownY);
			// Headers, footers and empty space give TOUCH_LIST, so those touches go straight to
			// the list.
			boolean isRow = position != INVALID_POSITION && position >= getHeaderViewsCount()
					&& position < getCount() - getFooterViewsCount();
			mDownPosition = isRow ? position : INVALID_POSITION;
			mTouchState = isRow ? TOUCH_NONE : TOUCH_LIST;
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			if (mTouchState == TOUCH_NONE) {
				float dx = Math.abs(ev.getX() - mDownX);
				float dy = Math.abs(ev.getY() - mDownY);
				// A swipe must pass the slop and be more horizontal than vertical. With slop 8, dx
				// 20 and dy 5 count as a swipe.
				if (dx > mTouchSlop && dx > dy) {
					// 横向滑动: 列表取消这次触摸, 显示删除按钮
					mTouchState = TOUCH_SWIPE;
					// A single cancel makes the list drop the pressed state, click or long-press
					// that started at the down.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
					showPopWindow(mDownPosition);
				} else if (dy > mTouchSlop) {
					mTouchState = TOUCH_LIST;
				}
			}
			if (mTouchState == TOUCH_SWIPE) {
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mTouchState == TOUCH_SWIPE) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void showPopWindow(int position) {
		// The child index is relative to the first visible row. If the row has scrolled off,
		// nothing is shown and mPopupPosition stays unset.
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row == null || getWindowToken() == null) {
			return;
		}
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mDelButton.measure(unspecified, unspecified);
		int width = mDelButton.getMeasuredWidth();
		int height = mDelButton.getMeasuredHeight();
		mPopupPosition = position;
		// 按钮盖在该行右侧, 垂直居中
		mPopupWindow.showAsDropDown(row, row.getWidth() - width, -(row.getHeight() + height) / 2);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The popup is closed first so it does not outlive the list's window.
		dismissPopWindow();
		super.onDetachedFromWindow();
	}
}
