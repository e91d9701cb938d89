/*
 * ImageLoader backed by one static Picasso whose memory cache this class keeps a handle on, so
 * clearMemoryCache can empty it after the picker closes. The Picasso is built on the first
 * displayImage call and shared by every PiccasoLoader.
 */
package com.nordenia.wlbmiddleware.photopicker.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.photopicker.inter.ImageLoader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 用 Picasso 显示本地图片的加载框架, 各加载器共用一个 Picasso 和内存缓存
 */
public class PiccasoLoader implements ImageLoader {

	// 内存缓存和 Picasso, 第一次显示图片时建立
	private static LruCache cache;
	private static Picasso picasso;

	@Override
	public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
		if (picasso == null) {
			// The application context is used because the Picasso and cache are static and would
			// otherwise keep the first caller's activity alive.
			Context appContext = context.getApplicationContext();
			cache = new LruCache(appContext);
			picasso = new Picasso.Builder(appContext).memoryCache(cache).build();
		}
		// resize followed by centerCrop fills exactly width x height and cuts off the overflow;
		// the placeholder shows until decoding finishes.
		picasso.load(new File(path)).placeholder(R.drawable.gallery_placeholder).resize(width, height).centerCrop().into(imageView);
	}

	@Override
	public void clearMemoryCache() {
		// 选择器关闭后清缓存; Picasso 可能还有未完成的缩略图, 不停它的线程
		if (cache != null) {
			cache.clear();
		}
	}
}
