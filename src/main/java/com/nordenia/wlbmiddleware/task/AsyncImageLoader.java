/*
 * Fetches images by URL on a new thread per request and delivers them through ImageCallback on the
 * main looper. When caching is on, results go into a static map of soft references shared by every
 * instance.
 */
package com.nordenia.wlbmiddleware.task;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片: 在后台线程下载, 在主线程回调; 下载失败时回调 null
 */
public class AsyncImageLoader {

	/**
	 * The map is static and guarded by its own lock, because download threads and the callers of
	 * all instances use it. Soft references let the system reclaim drawables under memory
	 * pressure.
	 */
	private static final Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	private final boolean useCache;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	/**
	 * @param useCache 是否在内存中缓存已下载的图片
	 */
	public AsyncImageLoader(boolean useCache) {
		this.useCache = useCache;
	}

	/**
	 * A cache hit returns the drawable at once, and the callback is not called. Otherwise the
	 * method returns null and starts a thread, and the callback later gets the drawable or null.
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		if (useCache) {
			synchronized (imageCache) {
				SoftReference<Drawable> ref = imageCache.get(imageUrl);
				if (ref != null && ref.get() != null) {
					return ref.get();
				}
			}
		}
		new Thread() {
			@Override
			public void run() {
				final Drawable drawable = loadImageFromUrl(imageUrl);
				// Failed downloads are not cached, so the next call retries.
				if (drawable != null && useCache) {
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	/**
	 * Any failure, including a bad URL, a network error or undecodable data, gives null. The
	 * stream is closed even when decoding throws.
	 */
	private static Drawable loadImageFromUrl(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return Drawable.createFromStream(in, "src");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
