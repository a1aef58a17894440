package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class DeviceUtil {

	/** ANDROID_ID，用于判断备份是否来自本机 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
