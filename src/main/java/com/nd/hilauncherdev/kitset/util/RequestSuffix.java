package com.nd.hilauncherdev.kitset.util;

import com.nd.hilauncherdev.datamodel.AppContext;

/**
 * 网址请求的公共参数后缀
 */
public class RequestSuffix {

	public static String getSuffix() {
		StringBuffer sb = new StringBuffer("?");
		com.nd.hilauncherdev.net.HttpClient2.appendUrlParams(AppContext.getApplicationContext(), sb, null);
		return "&" + sb.substring(2);
	}
}
