package com.nd.hilauncherdev.framework.effect.finger;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 把特效视图作为独立窗口加到WindowManager上, 或从上面移除
 */
class WindowHelper {

	static void addView(Context context, View view, WindowManager.LayoutParams params) {
		getWindowManager(context).addView(view, params);
	}

	static void removeView(Context context, View view) {
		getWindowManager(context).removeView(view);
	}

	private static WindowManager getWindowManager(Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}
}
