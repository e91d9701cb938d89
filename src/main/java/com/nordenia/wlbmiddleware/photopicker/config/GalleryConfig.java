/*
 * Immutable picker settings assembled by the nested Builder. Callers chain setters on a Builder
 * and call build, then hand the result to GalleryPick, whose open method reads the callback from
 * it. The Builder holds mutable defaults, and build copies them into final fields, so one Builder
 * can produce several independent configs. Several Builder setters accept a value and discard it,
 * so a chain that passes camera, crop or file options still compiles and runs.
 */
package com.nordenia.wlbmiddleware.photopicker.config;

import com.nordenia.wlbmiddleware.photopicker.inter.IHandlerCallBack;
import com.nordenia.wlbmiddleware.photopicker.inter.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片选择器的配置, 由 Builder 建立, 建好后不再改变
 */
public class GalleryConfig {

	private final ImageLoader imageLoader;
	private final IHandlerCallBack iHandlerCallBack;
	private final List<String> pathList;
	private final boolean multiSelect;
	private final int maxSize;
	private final int maxcount;

	private GalleryConfig(Builder builder) {
		imageLoader = builder.imageLoader;
		iHandlerCallBack = builder.iHandlerCallBack;
		// The list is copied and then wrapped, so later edits to the caller's list never reach the
		// config, and a caller of getPathList that tries to modify it gets an exception.
		pathList = Collections.unmodifiableList(new ArrayList<String>(builder.pathList));
		multiSelect = builder.multiSelect;
		maxSize = builder.maxSize;
		maxcount = builder.maxcount;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public IHandlerCallBack getIHandlerCallBack() {
		return iHandlerCallBack;
	}

	// 打开时已选的图片
	public List<String> getPathList() {
		return pathList;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public int getMaxSize() {
		return maxSize;
	}

	// 大于 0 时与 maxSize 取小者为可选张数, 否则只看 maxSize
	public int getMaxcount() {
		return maxcount;
	}

	public static class Builder {

		private ImageLoader imageLoader;
		private IHandlerCallBack iHandlerCallBack;
		/**
		 * Defaults when a setter is not called: an empty preselection, single selection, maxSize 9
		 * and maxcount -1 (not positive).
		 */
		private List<String> pathList = new ArrayList<String>();
		private boolean multiSelect = false;
		private int maxSize = 9;
		private int maxcount = -1;

		public Builder imageLoader(ImageLoader imageLoader) {
			this.imageLoader = imageLoader;
			return this;
		}

		// 此选择器没有相机, 不用此项
		public Builder isOpenCamera(boolean isOpenCamera) {
			return this;
		}

		// 此选择器没有相机按钮, 不用此项
		public Builder isShowCamera(boolean isShowCamera) {
			return this;
		}

		public Builder pathList(List<String> pathList) {
			// A null list is replaced by an empty one, so build never copies null.
			this.pathList = pathList == null ? new ArrayList<String>() : pathList;
			return this;
		}

		public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
			this.iHandlerCallBack = iHandlerCallBack;
			return this;
		}

		// FileProvider 只用于拍照和裁切写文件, 此选择器两者都没有, 不用它
		public Builder provider(String provider) {
			return this;
		}

		public Builder multiSelect(boolean multiSelect) {
			this.multiSelect = multiSelect;
			return this;
		}

		// 此选择器不裁切, 不用此项
		public Builder crop(boolean crop) {
			return this;
		}

		// 存放拍照和裁切结果的目录, 此选择器不写文件, 不用它
		public Builder filePath(String filePath) {
			return this;
		}

		public Builder maxSize(int maxSize) {
			this.maxSize = maxSize;
			return this;
		}

		public Builder maxcount(int maxcount) {
			this.maxcount = maxcount;
			return this;
		}

		public GalleryConfig build() {
			return new GalleryConfig(this);
		}
	}
}
