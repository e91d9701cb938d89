package com.nordenia.wlbmiddleware.photopicker.inter;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片选择器显示图片所用的加载框架
 */
public interface ImageLoader {

	/**
	 * 把本地图片 path 按 width x height 显示到 imageView
	 */
	void displayImage(Context context, String path, ImageView imageView, int width, int height);

	/**
	 * 清空加载框架的内存缓存
	 */
	void clearMemoryCache();
}
