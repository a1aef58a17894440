package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;

/**
 * 全屏预览界面的窗口设置
 */
public class ActivityWindowUtil {

	public static void setup(Activity activity) {
		ActivityStyleUtils.setFullScreen(activity, true);
	}
}
