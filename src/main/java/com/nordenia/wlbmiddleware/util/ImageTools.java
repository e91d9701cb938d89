/*
 * Builds the web-service URL that fetches one server image, and resolves the app's external
 * pictures folder and its subfolders, creating them if needed. Every directory path it returns
 * ends in "/", so a file name can be appended directly.
 */
package com.nordenia.wlbmiddleware.util;

import android.content.Context;
import android.os.Environment;

import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 图片路径: 服务器上的图片地址, 本机的照片目录
 */
public class ImageTools {

	/**
	 * 服务器上图片的地址
	 *
	 * @param file 图片在服务器上的路径和(已URL编码的)文件名, 如 "task/1/a.png"
	 */
	public static String getServerImageUrl(String file, Context context) {
		try {
			// Only the server GUID is encoded here. The file part is appended exactly as given, so
			// callers must pass it already URL-encoded.
			return WlbMiddlewareApplication.GetWebService() + "?FuncType=GetImage&guid="
					+ URLEncoder.encode(WlbMiddlewareApplication.CURRSERVERGUID, "UTF-8") + "&file=" + file;
		} catch (UnsupportedEncodingException e) {
			// The Java platform always supports UTF-8, so this cannot normally happen. It is
			// rethrown unchecked so that callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 本机保存照片的目录, 以"/"结尾
	 */
	public static String getPhotoPath(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}

	/**
	 * 本机照片目录下的子目录, 以"/"结尾
	 */
	public static String getPhotoPathWithDicName(Context context, String dicName) {
		// The result of getPhotoPath already ends in "/", so dicName is joined directly.
		File dir = new File(getPhotoPath(context) + dicName);
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
