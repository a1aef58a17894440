package com.nd.hilauncherdev.kitset.util;

/**
 * 文件名工具
 */
public class FileNameUtil {

	/** 扩展名，不含点 */
	public static String getExtension(String fileName) {
		return StringUtils.getExtension(fileName);
	}
}
