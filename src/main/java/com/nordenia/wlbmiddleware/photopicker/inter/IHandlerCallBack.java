/*
 * Callback set that a caller supplies through GalleryConfig; GalleryPick.open fires onStart before
 * the picker screen is launched.
 */
package com.nordenia.wlbmiddleware.photopicker.inter;

import java.util.List;

/**
 * 图片选择器的回调: 打开时 onStart, 确定时 onSuccess, 返回时 onCancel, 读不到图库时 onError, 每次关闭后 onFinish
 */
public interface IHandlerCallBack {

	void onStart();

	// 选中的图片路径, 按选择的先后
	void onSuccess(List<String> photoList);

	void onCancel();

	void onFinish();

	void onError();
}
