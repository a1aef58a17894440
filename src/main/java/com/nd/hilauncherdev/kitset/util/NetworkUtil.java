package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * 网络状态
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return DeviceUtils.isNetworkAvailable(context);
	}
}
