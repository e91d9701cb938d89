/*
 * Builds locations under the external storage root: getFilePath gives the root, and
 * createLocalFile creates an empty, timestamp-named jpg in a subdirectory of it. Neither method
 * reads its context argument.
 */
package com.nordenia.wlbmiddleware.photopicker.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片的存储位置
 */
public class FileUtils {

	/**
	 * 外部存储的根目录, 末尾没有 "/"
	 */
	public static String getFilePath(Context context) {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 在外部存储的 dir 目录(如 "/wlb/img")下新建一个空的 IMG_yyyyMMdd_HHmmss_SSS.jpg
	 */
	public static File createLocalFile(Context context, String dir) {
		// dir is appended as text, so it must begin with "/". For example, "/wlb/img" gives root +
		// "/wlb/img", while "wlb" would run into the root's last name.
		File folder = new File(getFilePath(context) + dir);
		folder.mkdirs();
		File file = new File(folder, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg");
		try {
			// createNewFile returns false without an error if a file of that name already exists,
			// such as after two calls in the same millisecond; the same File is returned either
			// way.
			file.createNewFile();
		} catch (IOException e) {
			// 建不成时仍返回这个路径, 由相机去写
			e.printStackTrace();
		}
		return file;
	}
}
