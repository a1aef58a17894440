package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * 提示消息
 */
public class MessageUtil {

	public static void show(Context context, String text) {
		ToastUtil.showToast(context, text);
	}
}
