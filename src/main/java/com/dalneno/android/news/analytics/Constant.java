/*
 * Process-wide mutable settings for the analytics code, filled in by LockNdAnalytics.initialize
 * and read by the request and preference classes.
 */
package com.dalneno.android.news.analytics;

import android.content.Context;

public class Constant {

    public final static String Startup_Url = "http://stats.example/Api2.ashx";
    public static boolean DEBUG = false;

    public static String uid = null;

    /**
     * application上下文
     */
    public static Context appContext;

    public static int appId;

    public static String appKey;

    public static String channel = "";

    public static String sdkVersion = "";

    public static final String analyticsVersion = "1.0.0";

    /**
     * One shared builder instance; LockNdAnalytics.initialize stores the cuid on it.
     */
    public static CustomParamBuilder customParamBuilder = new CustomParamBuilder();
}
