package com.nd.hilauncherdev.launcher.extensions.applist.item;

import java.util.Locale;

/**
 * 标题中的一个字及其拼音
 */
public class PinyinChar {

	public final char value;

	public final String pinyin;

	public PinyinChar(char value, String pinyin) {
		this.value = value;
		this.pinyin = pinyin;
	}

	/**
	 * 全拼转为排序键(小写)
	 */
	public static String toSortKey(String fullPinyin) {
		return fullPinyin == null ? "" : fullPinyin.toLowerCase(Locale.ENGLISH);
	}
}
