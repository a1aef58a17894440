/*
 * Static entry point for the analytics service. initialize must run before startup: it creates the
 * single NdAnalyticsImpl and stores the app settings in Constant. startup throttles start-up
 * reports by wall-clock time, and it catches and prints every error, so callers never see an
 * exception.
 */
package com.dalneno.android.news.analytics;

import android.content.Context;

public final class LockNdAnalytics {

	/**
	 * Analytics对应的接口是否初始化
	 */
	private static NdAnalyticsImpl sAnalytics;

	/**
	 * Eight hours, 28,800,000 ms, is the minimum gap between two posted start-up reports.
	 */
	private static final long START_UP_TIME_SPACE = 8 * 60 * 60 * 1000;

	/**
	 * Zero means the first startup call always passes the interval check.
	 */
	private static long START_UP_TIME = 0;

	private LockNdAnalytics() {}

	/**
	 * 初始化.
	 *
	 * @param context   上下文.
	 * @param appId     识别调用应用.
	 * @param appKey    识别调用接口.
	 * @param channel   渠道.
	 */
	public static void initialize(Context context, int appId, String appKey, String channel,String cuid, String sdkVersion) {
		if(context == null) {
			throw new NullPointerException("9Analytics : Null context");
		}
		Constant.appContext = context.getApplicationContext();
		// Only the first call creates the implementation and stores the ids, key, channel, cuid
		// and SDK version; later calls only refresh the context and call init again.
		if(sAnalytics == null) {
			sAnalytics = new NdAnalyticsImpl();
			Constant.appId = appId;
			Constant.appKey = appKey;
			Constant.channel = channel;
			Constant.customParamBuilder.setCuid(cuid);
			Constant.sdkVersion = sdkVersion;
		}
		sAnalytics.init();
	}

	private static void paramVerify(Context context) {
		if(sAnalytics == null) {
			throw new NullPointerException("9Analytics : hasn't been initialized.");
		}
		if(context == null) {
			throw new NullPointerException("9Analytics : Null context");
		}
	}

	public static void startup(Context context) {
		try {
            long current = System.currentTimeMillis();
			// The time is recorded only after posting succeeds, so a call that fails verification
			// does not hold back the next call for eight hours.
			if(current - START_UP_TIME >= START_UP_TIME_SPACE) {
			    paramVerify(context);
			    sAnalytics.postIntervalActivity(context);
                START_UP_TIME = current;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
