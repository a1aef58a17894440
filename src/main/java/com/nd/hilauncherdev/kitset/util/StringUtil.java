package com.nd.hilauncherdev.kitset.util;

/**
 * 字符串判断与比较
 */
public class StringUtil {

	public static boolean isEmpty(String s) {
		return StringUtils.isEmpty(s);
	}

	public static boolean isAnyEmpty(String[] values) {
		return StringUtils.isAnyEmpty(values);
	}

	public static int compare(String a, String b) {
		return CompareUtil.compare(a, b);
	}
}
