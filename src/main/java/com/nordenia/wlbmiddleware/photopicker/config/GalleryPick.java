/*
 * Keeps the current picker configuration in a process-wide singleton and launches
 * GalleryPickActivity. setGalleryConfig must run before open, because open reads the callback from
 * the stored config.
 */
package com.nordenia.wlbmiddleware.photopicker.config;

import android.app.Activity;
import android.content.Intent;

import com.nordenia.wlbmiddleware.photopicker.GalleryPickActivity;

/**
 * 图片选择器的入口: 保存配置, 打开选择界面
 */
public class GalleryPick {

	/**
	 * The instance is created eagerly when the class loads, so getInstance always returns the same
	 * object.
	 */
	private static final GalleryPick galleryPick = new GalleryPick();

	private GalleryConfig galleryConfig;

	private GalleryPick() {
	}

	public static GalleryPick getInstance() {
		return galleryPick;
	}

	public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
		this.galleryConfig = galleryConfig;
		return this;
	}

	public GalleryConfig getGalleryConfig() {
		return galleryConfig;
	}

	/**
	 * 以当前配置打开选择界面, 结果经配置里的回调返回
	 */
	public void open(Activity activity) {
		// onStart fires before the activity is started, on the caller's thread.
		galleryConfig.getIHandlerCallBack().onStart();
		activity.startActivity(new Intent(activity, GalleryPickActivity.class));
	}
}
