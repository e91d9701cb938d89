package com.nordenia.wlboa.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * OA 模块的公共方法
 */
public class OACommonUtil {

	/**
	 * 上传给服务器的时间格式 "yyyy-MM-dd HH:mm:ss"; 列表里的时间也可能以"T"分隔日期和时间.
	 * 空串原样返回, 认不出的时间也原样返回
	 */
	public static String formatDateForUpload(String date) {
		if (date == null || date.trim().equals("")) {
			return "";
		}
		try {
			SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			return in.format(in.parse(date.trim().replace('T', ' ')));
		} catch (ParseException e) {
			return date;
		}
	}
}
