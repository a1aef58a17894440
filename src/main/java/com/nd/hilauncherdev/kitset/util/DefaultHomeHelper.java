package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * 设置默认桌面：系统默认桌面设置页，以及需特殊处理的机型
 */
public class DefaultHomeHelper {

	private static boolean modelHas(String s) {
		return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.US).contains(s.toUpperCase(Locale.US));
	}

	private static boolean maker(String s) {
		return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).contains(s);
	}

	private static String prop(String key) {
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			return (String) c.getMethod("get", String.class).invoke(null, key);
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isLetvX500() {
		return maker("letv") && modelHas("X500");
	}

	public static boolean isX600() {
		return modelHas("X600");
	}

	public static boolean isCoolpadT2() {
		return maker("coolpad") && modelHas("T2");
	}

	public static boolean isCoolpad8690() {
		return maker("coolpad") && modelHas("8690");
	}

	public static boolean isCoolpad8675() {
		return maker("coolpad") && modelHas("8675");
	}

	/** ColorOS V3 */
	public static boolean isOppoV3() {
		return maker("oppo") && prop("ro.build.version.opporom").startsWith("V3");
	}

	public static boolean isGioneeF100() {
		return maker("gionee") && modelHas("F100");
	}

	public static boolean isR7Plus() {
		return maker("oppo") && modelHas("R7PLUS");
	}

	/** 华为 EMUI 3.x 或 4.x */
	public static boolean isEmui3Or4() {
		String emui = prop("ro.build.version.emui");
		return emui.startsWith("EmotionUI_3") || emui.startsWith("EmotionUI_4");
	}

	/** 系统没有默认桌面设置页 */
	public static boolean isDisabled() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
	}

	/** 打开系统的默认桌面设置页，打开了返回 true */
	public static boolean startDefaultHomeGuide(Context context) {
		if (isDisabled()) {
			return false;
		}
		Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			return false;
		}
		return ActivityUtils.startActivitySafely(context, intent);
	}

	/** 选择界面关闭后，启动失败时改到系统设置页 */
	public static void showHomeChooser(Activity activity, boolean launchFailed) {
		if (launchFailed) {
			startDefaultHomeGuide(activity);
		}
	}
}
