package com.nd.hilauncherdev.kitset.util;

import java.text.Collator;
import java.util.Locale;

/**
 * 排序比较：数值升序，字符串按当前语言排序规则
 */
public class CompareUtil {

	public static int compare(int a, int b) {
		return a < b ? -1 : (a == b ? 0 : 1);
	}

	public static int compare(long a, long b) {
		return a < b ? -1 : (a == b ? 0 : 1);
	}

	/** null 排在最前 */
	public static int compare(String a, String b) {
		if (a == null || b == null) {
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return Collator.getInstance(Locale.getDefault()).compare(a, b);
	}
}
