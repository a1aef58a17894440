package com.nd.hilauncherdev.kitset.util;

import com.nd.hilauncherdev.kitset.HashUtil;

/**
 * 密码存储前的摘要
 */
public class StringEncoder {

	public static String encode(String s) {
		return s == null ? null : HashUtil.md5(s);
	}
}
