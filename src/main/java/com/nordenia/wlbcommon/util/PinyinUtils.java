/*
 * Converts Chinese text to pinyin with pinyin4j, using one shared, static format: lowercase, no
 * tone marks, and v written for ü. Every public method walks the text one character at a time
 * through pinyin and keeps characters that have no reading.
 */
package com.nordenia.wlbcommon.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * 汉字转拼音: 汉字取第一个读音, 其他字符原样保留
 */
public class PinyinUtils {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 一个字的拼音, 不是汉字时为null
	 */
	private static String pinyin(char c) {
		try {
			String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			// A character with several readings always takes the first one listed; no reading
			// gives null.
			return all == null || all.length == 0 ? null : all[0];
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// The format fixed above is a valid combination, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 全拼, 小写, 如"张三" 为 "zhangsan"
	 */
	public static String getPingYin(String src) {
		StringBuilder out = new StringBuilder();
		for (char c : src.toCharArray()) {
			String py = pinyin(c);
			out.append(py == null ? String.valueOf(c) : py);
		}
		return out.toString();
	}

	/**
	 * 每个字的首字母, 大写, 如"张三" 为 "ZS"
	 */
	public static String converterToFirstSpell(String chines) {
		StringBuilder out = new StringBuilder();
		for (char c : chines.toCharArray()) {
			String py = pinyin(c);
			// A non-Chinese character is kept whole, so letters and digits pass through and are
			// upper-cased at the end.
			out.append(py == null ? c : py.charAt(0));
		}
		return out.toString().toUpperCase(Locale.ROOT);
	}

	/**
	 * 全拼, 大写, 用于排序和字母索引, 如"张三" 为 "ZHANGSAN"; 空串为""
	 */
	public static String getAlpha(String str) {
		// Whitespace-only input returns an empty string; otherwise the trimmed text is converted.
		if (str.trim().length() == 0) {
			return "";
		}
		return getPingYin(str.trim()).toUpperCase(Locale.ROOT);
	}
}
