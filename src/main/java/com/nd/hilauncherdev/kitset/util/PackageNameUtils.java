package com.nd.hilauncherdev.kitset.util;

import java.util.Locale;

/**
 * 包名规整：分类规则以小写包名为键
 */
public class PackageNameUtils {

	public static String normalize(String packageName) {
		return packageName == null ? null : packageName.trim().toLowerCase(Locale.US);
	}
}
