/*
 * Shows a comma-separated list of server image names as fixed square grid cells, each loading its
 * picture through CommonUtil.loadImage with a placeholder. The constructor splits the names once
 * and converts the cell edge from dp to pixels. getView reuses or builds a SquareImageView and
 * rebuilds the URL from picpath plus the encoded name on every bind. Because every cell measures
 * to the same size, CommonUtil.setGridViewHeightBasedOnChildren can size the whole grid from a
 * single cell.
 */
package com.nordenia.wlbcommon.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.util.ImageTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 服务器上一组图片的九宫格适配器: 每张图片一个正方形格子, 下载完成前和失败时显示占位图
 */
public class LoadImageAdapter extends BaseAdapter {

	// 格子的边长, dp
	private static final int CELL_SIZE_DP = 80;

	private final Context context;
	private final String picpath;
	private final String[] names;
	private final int cellSize;

	/**
	 * @param picpath 图片在服务器上的目录, 如 "task/1/"
	 * @param picname 以逗号分隔的文件名, 如 "a.png,b.png"
	 */
	public LoadImageAdapter(Context context, String picpath, String picname) {
		this.context = context;
		this.picpath = picpath;
		// An empty picname still yields one element, an empty name, so callers hide the grid when
		// there are no names.
		this.names = picname.split(",");
		// Converts with the screen density, so 80 dp at density 2.0 becomes 160 px; the cast drops
		// any fraction.
		this.cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_SIZE_DP,
				context.getResources().getDisplayMetrics());
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is always a cell this adapter built, so the cast holds. A recycled cell gets
		// a new URL and tag in loadImage, which drops a late download meant for its old position.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new SquareImageView(context, cellSize);
			imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		loadImage(imageView, names[position]);
		return imageView;
	}

	private void loadImage(ImageView imageView, String name) {
		String url;
		try {
			// Only the file name is URL-encoded; picpath is appended unchanged, so it must already
			// end with a slash.
			url = ImageTools.getServerImageUrl(picpath + URLEncoder.encode(name, "UTF-8"), context);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			throw new IllegalStateException(e);
		}
		CommonUtil.loadImage(imageView, url, R.drawable.message_placeholder_picture);
	}

	/**
	 * 固定边长的格子, 不随图片大小变化(CommonUtil.setGridViewHeightBasedOnChildren 按它算高度)
	 */
	private static class SquareImageView extends ImageView {

		private final int size;

		SquareImageView(Context context, int size) {
			super(context);
			this.size = size;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Both dimensions are forced to exactly size, ignoring both what the parent offers and
			// the picture's own size.
			int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
			super.onMeasure(spec, spec);
		}
	}
}
