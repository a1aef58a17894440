package com.nd.hilauncherdev.kitset.Analytics;

import android.content.Context;

import com.nd.analytics.NdAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;

/**
 * 统计入口：事件经统计 SDK 上报
 */
public class HiAnalytics {

	/** 上报标签是否带包名前缀，由 LauncherApplication 按配置设置 */
	public static boolean report_with_packagename = false;

	public static void init(Context context) {
		NdAnalytics.init(context.getApplicationContext(), getChannel(context));
	}

	/** 上报事件，无标签 */
	public static void submitEvent(Context context, int eventId) {
		submitEvent(context, eventId, "");
	}

	/** 上报事件及其标签 */
	public static void submitEvent(Context context, int eventId, String label) {
		NdAnalytics.onEvent(context, eventId, label);
	}

	public static String getChannel(Context context) {
		return ChannelUtil.getChannel(context);
	}

	public static String getCUID(Context context) {
		return NdAnalytics.getCUID(context);
	}
}
