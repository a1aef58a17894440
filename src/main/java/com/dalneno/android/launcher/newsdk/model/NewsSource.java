/*
 * String source codes returned by getSource for each platform, plus integer DR channel selectors.
 */
package com.dalneno.android.launcher.newsdk.model;

public class NewsSource {
    public static final String SOURCE_DR = "2003";
    public static final String SOURCE_CM = "2004";

    public static final int DR_ALL = 0;//所有渠道
    public static final int DR_MANUAL = 1;//渠道1
    public static final int DR_AUTO = 3;//渠道1，排除手动订阅频道
}
