package com.dalneno.base.android.mob.util;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * null或空串
	 */
	public static boolean isEmptyString(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 把参数拼成 key1=value1&key2=value2，值按UTF-8编码
	 */
	public static String appendUriParams(Map params) {
		StringBuilder sb = new StringBuilder();
		for (Object o : params.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			if (sb.length() > 0) {
				sb.append('&');
			}
			Object value = entry.getValue();
			try {
				sb.append(entry.getKey()).append('=')
						.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Map转为json对象，null时为空对象
	 */
	public static JSONObject convertMapToJsonObject(Map map) {
		return map == null ? new JSONObject() : new JSONObject(map);
	}
}
