/*
 * Formatting helpers: zero padding for time fields, and epoch milliseconds to a date-time string
 * in the device's default time zone.
 */
package com.nordenia.wlbmiddleware.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的显示
 */
public class DisPlayUtil {

	/**
	 * 补足两位, 如 5 为 "05"
	 */
	public static String toDdbit(int value) {
		// The result has at least two digits: 5 gives "05", 12 gives "12", and 123 stays "123".
		return String.format(Locale.CHINA, "%02d", value);
	}

	/**
	 * 毫秒数显示为 "yyyy-MM-dd HH:mm:ss"
	 */
	public static String millisToFormatDate(String millis) {
		// millis must be a decimal long; anything else throws NumberFormatException.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(millis)));
	}
}
