package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * 提示，与 ToastUtil 相同
 */
public class ToastUtils {

	public static void showToast(Context context, int resId) {
		ToastUtil.showToast(context, resId);
	}

	public static void showToast(Context context, String text) {
		ToastUtil.showToast(context, text);
	}

	public static void show(Context context, int resId) {
		ToastUtil.showToast(context, resId);
	}

	public static void show(Context context, String text) {
		ToastUtil.showToast(context, text);
	}
}
