package com.nordenia.wlbmiddleware.photopicker.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.photopicker.inter.ImageLoader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 用 Picasso 显示本地图片的加载框架, 有自己的 Picasso 和内存缓存
 */
public class PiccasoLoader implements ImageLoader {

	// 本加载器的内存缓存和 Picasso, 第一次显示图片时建立
	private LruCache cache;
	private Picasso picasso;

	@Override
	public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
		if (picasso == null) {
			Context appContext = context.getApplicationContext();
			if (cache == null) {
				cache = new LruCache(appContext);
			}
			picasso = new Picasso.Builder(appContext).memoryCache(cache).build();
		}
		picasso.load(new File(path)).placeholder(R.drawable.gallery_placeholder).resize(width, height).centerCrop().into(imageView);
	}

	@Override
	public void clearMemoryCache() {
		if (cache != null) {
			cache.clear();
		}
		// 选择器关闭后才清缓存: 同时停掉这个 Picasso 的线程, 再显示图片时重建
		if (picasso != null) {
			picasso.shutdown();
			picasso = null;
		}
	}
}
