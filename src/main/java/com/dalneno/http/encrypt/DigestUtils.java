package com.dalneno.http.encrypt;

/**
 * 摘要工具，用于协议签名
 */
public class DigestUtils {

	/**
	 * 计算MD5摘要，返回32位小写十六进制字符串
	 */
	public static String md5Hex(String data) {
		return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
	}
}
