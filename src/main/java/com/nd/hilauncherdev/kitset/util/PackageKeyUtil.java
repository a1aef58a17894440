package com.nd.hilauncherdev.kitset.util;

/**
 * 应用分组规则的包名键
 */
public class PackageKeyUtil {

	public static String getKey(String packageName) {
		return PackageNameUtils.normalize(packageName);
	}
}
