package com.nordenia.wlbmiddleware.common;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 公共函数
 */
public class ComFunc {

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	public static String sqliteEscape(String value) {
		return value.replace("'", "''");
	}

	/**
	 * 字符串的MD5值, 32位小写十六进制
	 */
	public static String stringToMD5(String string) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, hash));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
