/*
 * Reads the device API level from the string Build.VERSION.SDK and returns 0 when it is not a
 * number.
 */
package com.nd.hilauncherdev.weather.provider.api;

import android.os.Build;

/**
 * android系统Build.VERSION工具类，获取当前Android系统的版本号
 * 
 */

public class SdkVersion {

	public static int getSdkVersion() {
		int sdk = 0;
		try {
			sdk = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException localNumberFormatException) {
		}
		return sdk;
	}
}
