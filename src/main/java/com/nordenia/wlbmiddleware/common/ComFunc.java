/*
 * Small stateless static helpers for strings, the current time and network state; each works only
 * on its argument or the clock.
 */
package com.nordenia.wlbmiddleware.common;

import android.content.Context;

import com.nordenia.wlbmiddleware.ActivitySupportParent;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公共函数
 */
public class ComFunc {

	/**
	 * null 为 ""
	 */
	public static String convertNull(String value) {
		return value == null ? "" : value;
	}

	/**
	 * 当前时间 "yyyy-MM-dd HH:mm:ss"
	 */
	public static String getNowDate() {
		// A new formatter per call because SimpleDateFormat is not thread-safe, and a shared
		// instance could mix up concurrent results.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/**
	 * 引号和反斜杠换成全角字符
	 */
	public static String SpecialCharacterReplace(String value) {
		// Each character maps to exactly one other character, so the length stays the same; the
		// input must not be null.
		return value.replace("'", "\u2019").replace("\"", "\u201d").replace("\\", "\uff3c");
	}

	public static boolean isNetworkAvailable(Context context) {
		return ActivitySupportParent.isNetworkAvailable(context);
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	public static String sqliteEscape(String value) {
		// Doubling a quote keeps it literal inside a single-quoted SQL string, e.g. it's becomes
		// it''s.
		return value.replace("'", "''");
	}

	/**
	 * 字符串的MD5值, 32位小写十六进制
	 */
	public static String stringToMD5(String string) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
			// The format pads to 32 digits because BigInteger drops leading zeros; a digest whose
			// first byte is 0x0a would otherwise print as 31 characters.
			return String.format("%032x", new BigInteger(1, hash));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
