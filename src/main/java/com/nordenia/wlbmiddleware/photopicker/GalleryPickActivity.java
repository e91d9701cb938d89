package com.nordenia.wlbmiddleware.photopicker;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.adapter.ParentAdapter;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.photopicker.config.GalleryConfig;
import com.nordenia.wlbmiddleware.photopicker.config.GalleryPick;
import com.nordenia.wlbmiddleware.photopicker.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择界面: 三列网格列出手机里的图片(新的在前), 点选后确定, 结果经 GalleryPick 配置里的回调返回
 */
public class GalleryPickActivity extends ActivitySupportParent {

	// "file://x" 与 "x" 是同一张图片
	private static final String FILE_PREFIX = "file://";

	private GalleryConfig config;
	private IHandlerCallBack callBack;

	// 可选的张数
	private int limit;

	// 手机里的图片路径, 新的在前
	private final List<String> images = new ArrayList<String>();

	// 已选的图片路径, 按选择的先后
	private final List<String> selected = new ArrayList<String>();

	// 网格每格的边长(像素)
	private int cellSize;

	private ImageAdapter adapter;
	private Button confirmBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = GalleryPick.getInstance().getGalleryConfig();
		callBack = config.getIHandlerCallBack();
		// A positive maxcount narrows maxSize: maxSize 9 with maxcount 3 gives 3, while maxcount 0
		// leaves 9.
		limit = config.getMaxcount() > 0 ? Math.min(config.getMaxSize(), config.getMaxcount()) : config.getMaxSize();
		// Preselected paths are deduplicated ignoring the prefix but are not cut to the limit; if
		// they already reach it, only deselecting works until some are removed.
		for (String path : config.getPathList()) {
			if (indexOfSelected(path) < 0) {
				selected.add(path);
			}
		}

		// Loading before setContentView means a missing permission ends the screen before any view
		// is built.
		try {
			loadImages();
		} catch (SecurityException e) {
			// 没有读取图库的权限
			e.printStackTrace();
			callBack.onError();
			callBack.onFinish();
			finish();
			return;
		}

		setContentView(R.layout.activity_gallery_pick);
		getActionBar().setTitle(R.string.gallery_title);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// One third of the screen width per cell; a 1080 px wide screen gives 360 px squares.
		cellSize = getResources().getDisplayMetrics().widthPixels / 3;
		adapter = new ImageAdapter(this, images);
		GridView grid = (GridView) findViewById(R.id.gallery_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// images is the same list the adapter shows, so the position maps straight to the
				// tapped path.
				onImageClick(images.get(position));
			}
		});

		confirmBtn = (Button) findViewById(R.id.gallery_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		showCount();
	}

	/**
	 * 从图库读出图片路径, 按加入时间新的在前
	 */
	private void loadImages() {
		// Only the file path column is read, newest additions first; rows with a null path are
		// skipped below.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null) {
					images.add(path);
				}
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * 单选时选中即确定; 多选时点一下选中或取消, 超过可选张数时提示
	 */
	private void onImageClick(String path) {
		// In single mode any tap replaces the selection and returns at once, without checking
		// limit.
		if (!config.isMultiSelect()) {
			selected.clear();
			selected.add(path);
			confirm();
			return;
		}
		// A selected path is removed; an unselected one is added only while under limit, otherwise
		// the toast explains and nothing changes.
		int index = indexOfSelected(path);
		if (index >= 0) {
			selected.remove(index);
		} else if (selected.size() >= limit) {
			ToastUtil.showMessage(mContext, getString(R.string.photochooser_maxcount, limit));
			return;
		} else {
			selected.add(path);
		}
		// Redraws the grid so the check marks match the new selection.
		adapter.notifyDataSetChanged();
		showCount();
	}

	/**
	 * path 在已选中的位置, 没有为 -1
	 */
	private int indexOfSelected(String path) {
		String plain = withoutPrefix(path);
		for (int i = 0; i < selected.size(); i++) {
			if (withoutPrefix(selected.get(i)).equals(plain)) {
				return i;
			}
		}
		return -1;
	}

	private static String withoutPrefix(String path) {
		return path.startsWith(FILE_PREFIX) ? path.substring(FILE_PREFIX.length()) : path;
	}

	private void showCount() {
		confirmBtn.setText(getString(R.string.gallery_finish, selected.size(), limit));
	}

	private void confirm() {
		// The callback gets a copy, so it does not share the activity's list.
		callBack.onSuccess(new ArrayList<String>(selected));
		callBack.onFinish();
		finish();
	}

	private void cancel() {
		callBack.onCancel();
		callBack.onFinish();
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back and the up arrow both report a cancel rather than the current selection.
		cancel();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			cancel();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 网格的每格: 图片, 选中时加上选中标记
	 */
	private class ImageAdapter extends ParentAdapter<String> {

		ImageAdapter(Context context, List<String> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.gallery_item, parent, false);
				// The size is set only on newly inflated cells; recycled views keep it.
				convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
			}
			String path = getItem(position);
			ImageView image = (ImageView) convertView.findViewById(R.id.gallery_item_image);
			// The loader is asked for a cellSize by cellSize image, matching the cell.
			config.getImageLoader().displayImage(getContext(), path, image, cellSize, cellSize);
			// Recomputed on every bind because a recycled cell still carries the previous image's
			// mark.
			convertView.findViewById(R.id.gallery_item_check).setVisibility(indexOfSelected(path) >= 0 ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
