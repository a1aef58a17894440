package com.nd.hilauncherdev.kitset.util;

/**
 * 服务端应用密钥的格式：去掉空白
 */
public class KeyUtil {

	public static String convertKey(String key) {
		return key == null ? "" : key.trim();
	}
}
