package com.nordenia.wlbmiddleware.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;

/**
 * 下拉刷新, 上拉或点击底部加载更多的列表.
 * 头部(下拉刷新)在设置适配器之前就已加入, 所以点击位置要减去 getHeaderViewsCount().
 */
public class XListView extends ListView {

	// 手指移动的距离与头部/底部变化的比例
	private static final float OFFSET_RADIO = 1.8f;
	// 上拉超过这个距离(dp)松开就加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;

	// 头部状态
	private static final int HEADER_NORMAL = 0;
	private static final int HEADER_READY = 1;
	private static final int HEADER_LOADING = 2;

	// 底部状态
	private static final int FOOTER_NORMAL = 0;
	private static final int FOOTER_READY = 1;
	private static final int FOOTER_LOADING = 2;
	private static final int FOOTER_NOMORE = 3;

	// 头部
	private View mHeaderContent;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	// 头部完全展开的高度
	private int mHeaderHeight;
	// 头部当前露出的高度
	private float mHeaderVisible = 0;

	// 底部
	private View mFooterView;
	private View mFooterContent;
	private ProgressBar mFooterProgress;
	private TextView mFooterHint;
	// 上拉时底部增加的下边距
	private float mFooterPull = 0;
	private int mPullLoadDelta;

	private IXListViewRefreshListener mRefreshListener;
	private IXListViewLoadMore mLoadMoreListener;
	private boolean mEnablePullRefresh = false;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	// 上一次触摸的纵坐标, -1 表示还没有
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = (ImageView) header.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// 展开高度取内容本身的高度
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mHeaderContent.measure(unspecified, unspecified);
		mHeaderHeight = mHeaderContent.getMeasuredHeight();
		setHeaderVisible(0);
		addHeaderView(header, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mEnablePullLoad && !mPullLoading) {
					startLoadMore();
				}
			}
		});
		// 调用 setPullLoadEnable 之前不显示
		mFooterContent.setVisibility(View.GONE);
		addFooterView(mFooterView, null, false);

		mPullLoadDelta = (int) (PULL_LOAD_MORE_DELTA * getResources().getDisplayMetrics().density);
	}

	/**
	 * 打开下拉刷新
	 */
	public void setPullRefreshEnable(IXListViewRefreshListener listener) {
		mRefreshListener = listener;
		mEnablePullRefresh = true;
	}

	/**
	 * 关闭下拉刷新, 头部不再展开
	 */
	public void disablePullRefreash() {
		mEnablePullRefresh = false;
		mPullRefreshing = false;
		setHeaderVisible(0);
		setHeaderState(HEADER_NORMAL);
	}

	/**
	 * 刷新结束, 收起头部并显示刷新时间
	 */
	public void stopRefresh(String time) {
		mPullRefreshing = false;
		setHeaderVisible(0);
		setHeaderState(HEADER_NORMAL);
		mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
		mHeaderTime.setVisibility(View.VISIBLE);
	}

	/**
	 * 打开加载更多, 显示底部
	 */
	public void setPullLoadEnable(IXListViewLoadMore listener) {
		mLoadMoreListener = listener;
		mEnablePullLoad = true;
		mPullLoading = false;
		showFooter(true);
		setFooterState(FOOTER_NORMAL);
	}

	/**
	 * 加载更多结束
	 */
	public void stopLoadMore() {
		mPullLoading = false;
		if (mEnablePullLoad) {
			setFooterState(FOOTER_NORMAL);
		}
	}

	/**
	 * 没有更多可加载, 隐藏底部
	 */
	public void hidePullLoad() {
		mEnablePullLoad = false;
		mPullLoading = false;
		showFooter(false);
	}

	/**
	 * 一页数据到达后调用: 不足一页(PAGESIZE)时显示"没有更多了"并关闭加载更多
	 */
	public void hidePullLoad(int count) {
		mPullLoading = false;
		if (count < Integer.parseInt(WlbMiddlewareApplication.PAGESIZE)) {
			mEnablePullLoad = false;
			showFooter(true);
			setFooterState(FOOTER_NOMORE);
		} else if (mLoadMoreListener != null) {
			mEnablePullLoad = true;
			showFooter(true);
			setFooterState(FOOTER_NORMAL);
		}
	}

	/**
	 * 总条数不超过一页时关闭加载更多并隐藏底部, 否则可以加载更多
	 */
	public void loadComplete(int total, int pageSize) {
		if (total <= pageSize) {
			mEnablePullLoad = false;
			mPullLoading = false;
			showFooter(false);
		} else if (mLoadMoreListener != null) {
			mEnablePullLoad = true;
			showFooter(true);
			setFooterState(mPullLoading ? FOOTER_LOADING : FOOTER_NORMAL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (mHeaderVisible > 0 || deltaY > 0)) {
				// 在顶部下拉
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && !mPullLoading
					&& getLastVisiblePosition() == getCount() - 1
					&& (mFooterPull > 0 || deltaY < 0)) {
				// 在底部上拉
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
			if (up && mEnablePullRefresh && !mPullRefreshing && mHeaderVisible > mHeaderHeight) {
				startRefresh();
			} else {
				resetHeaderHeight();
			}
			if (up && mEnablePullLoad && !mPullLoading && mFooterPull > mPullLoadDelta) {
				startLoadMore();
			} else {
				resetFooterHeight();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		setHeaderState(HEADER_LOADING);
		setHeaderVisible(mHeaderHeight);
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}

	private void startLoadMore() {
		mPullLoading = true;
		setFooterPull(0);
		setFooterState(FOOTER_LOADING);
		if (mLoadMoreListener != null) {
			mLoadMoreListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		setHeaderVisible(mHeaderVisible + delta);
		if (!mPullRefreshing) {
			setHeaderState(mHeaderVisible > mHeaderHeight ? HEADER_READY : HEADER_NORMAL);
		}
		// 下拉时列表停在顶部
		setSelection(0);
	}

	/**
	 * 松开后: 正在刷新时头部停在展开高度, 否则收起
	 */
	private void resetHeaderHeight() {
		float target = mPullRefreshing ? mHeaderHeight : 0;
		if (mHeaderVisible != target) {
			setHeaderVisible(target);
			if (!mPullRefreshing) {
				setHeaderState(HEADER_NORMAL);
			}
		}
	}

	private void setHeaderVisible(float height) {
		mHeaderVisible = Math.max(0, height);
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		lp.height = (int) mHeaderVisible;
		mHeaderContent.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		switch (state) {
		case HEADER_READY:
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderArrow.setRotation(180);
			mHeaderProgress.setVisibility(View.INVISIBLE);
			mHeaderHint.setText(R.string.xlistview_header_hint_ready);
			break;
		case HEADER_LOADING:
			mHeaderArrow.setVisibility(View.INVISIBLE);
			mHeaderProgress.setVisibility(View.VISIBLE);
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderArrow.setRotation(0);
			mHeaderProgress.setVisibility(View.INVISIBLE);
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
			break;
		}
	}

	private void updateFooterHeight(float delta) {
		setFooterPull(mFooterPull + delta);
		setFooterState(mFooterPull > mPullLoadDelta ? FOOTER_READY : FOOTER_NORMAL);
	}

	private void resetFooterHeight() {
		if (mFooterPull > 0) {
			setFooterPull(0);
			if (mEnablePullLoad && !mPullLoading) {
				setFooterState(FOOTER_NORMAL);
			}
		}
	}

	private void setFooterPull(float pull) {
		mFooterPull = Math.max(0, pull);
		MarginLayoutParams lp = (MarginLayoutParams) mFooterContent.getLayoutParams();
		lp.bottomMargin = (int) mFooterPull;
		mFooterContent.setLayoutParams(lp);
	}

	private void showFooter(boolean show) {
		if (!show) {
			setFooterPull(0);
		}
		mFooterContent.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void setFooterState(int state) {
		switch (state) {
		case FOOTER_READY:
			mFooterProgress.setVisibility(View.INVISIBLE);
			mFooterHint.setVisibility(View.VISIBLE);
			mFooterHint.setText(R.string.xlistview_footer_hint_ready);
			break;
		case FOOTER_LOADING:
			mFooterProgress.setVisibility(View.VISIBLE);
			mFooterHint.setVisibility(View.INVISIBLE);
			break;
		case FOOTER_NOMORE:
			mFooterProgress.setVisibility(View.INVISIBLE);
			mFooterHint.setVisibility(View.VISIBLE);
			mFooterHint.setText(R.string.xlistview_footer_hint_nomore);
			break;
		default:
			mFooterProgress.setVisibility(View.INVISIBLE);
			mFooterHint.setVisibility(View.VISIBLE);
			mFooterHint.setText(R.string.xlistview_footer_hint_normal);
			break;
		}
	}
}
