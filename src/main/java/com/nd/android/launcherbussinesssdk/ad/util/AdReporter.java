package com.nd.android.launcherbussinesssdk.ad.util;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;

/**
 * 广告加载耗时的统计上报
 */
public class AdReporter {
    private static final String EVENT_AD_LOAD = "advertising_load";

    /**
     * Reports how long the ad for this position took to load, in milliseconds.
     */
    public static void reportLoad(Context context, int position, long costTime) {
        FBAnalytics.submitEvent(context, EVENT_AD_LOAD, String.valueOf(position), String.valueOf(costTime));
    }
}
