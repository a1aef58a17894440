package com.dalneno.base.android.mob.util.security;

import com.dalneno.base.android.mob.util.MD5Util;

/**
 * 安全相关的摘要工具
 */
public class SecurityUtil {

	/**
	 * 32位小写十六进制的MD5
	 */
	public static String md5Encode(String str) {
		return MD5Util.encode(str);
	}
}
