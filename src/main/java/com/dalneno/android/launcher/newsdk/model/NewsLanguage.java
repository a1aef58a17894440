/*
 * Language code constants for DR news: English and Malay.
 */
package com.dalneno.android.launcher.newsdk.model;

public class NewsLanguage {
    public static final String DR_EN = "en";
    public static final String DR_MY = "ms";
}
