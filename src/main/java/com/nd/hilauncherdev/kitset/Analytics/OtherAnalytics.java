package com.nd.hilauncherdev.kitset.Analytics;

import android.content.Context;

/**
 * 分享文案：由服务端配置的文案存于偏好中，未配置时为空串
 */
public class OtherAnalytics {

	private static final String PREFS = "other_analytics";

	private static final String KEY_SHARE_CONTENT = "launcher_share_res_content";

	public static String getLaucherShareResContent(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SHARE_CONTENT, "");
	}
}
