package com.dalneno.base.android.mob.util;

import java.util.Map;

public class Util {

	/**
	 * 在url后追加参数，已有"?"时用"&"连接
	 */
	public static String buildUrl(String url, Map params) {
		if (params.isEmpty()) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + StringUtil.appendUriParams(params);
	}
}
