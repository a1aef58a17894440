package com.nd.hilauncherdev.framework.download;

import java.nio.charset.Charset;

/**
 * url工具
 */
public class HttpUtils {

	/**
	 * 把url中的空格和非ASCII字符按UTF-8转成%XX, 其余字符不变, 例如"a b"变成"a%20b"
	 */
	public static String encodeUrl(String url) {
		if (url == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c > ' ' && c < 0x7f) {
				sb.append(c);
			} else {
				for (byte b : String.valueOf(c).getBytes(Charset.forName("UTF-8"))) {
					sb.append('%').append(String.format("%02X", b & 0xff));
				}
			}
		}
		return sb.toString();
	}
}
