package com.nd.hilauncherdev.kitset.util;

/**
 * 名称排序比较
 */
public class StringCompareUtil {

	public static int compare(String a, String b) {
		return CompareUtil.compare(a, b);
	}
}
