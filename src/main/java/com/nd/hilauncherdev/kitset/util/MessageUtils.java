package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * 提示消息
 */
public class MessageUtils {

	public static void showMessage(Context context, int resId) {
		ToastUtil.showToast(context, resId);
	}

	public static void showMessage(Context context, String text) {
		ToastUtil.showToast(context, text);
	}
}
