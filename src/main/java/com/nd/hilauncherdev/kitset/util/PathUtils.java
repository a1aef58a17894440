package com.nd.hilauncherdev.kitset.util;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

/**
 * 网址对应的本地缓存路径
 */
public class PathUtils {

	/** 目录后接网址中的文件名 */
	public static String concatEncoded(String url, String dir) {
		return LauncherImageUtil.joinPathWithFileName(url, dir);
	}
}
