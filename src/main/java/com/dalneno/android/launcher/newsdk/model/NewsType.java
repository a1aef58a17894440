/*
 * Integer type constants for DR news, numbered from zero to four.
 */
package com.dalneno.android.launcher.newsdk.model;

/**
 * 新闻类型
 */
public class NewsType {

    public static final int DR_ALL = 0;

    //DR,CM的情况下不要使用type去判断子类型
    public static final int DR_BASIC = 1;
    public static final int DR_GIF = 2;
    public static final int DR_PICTURE = 3;
    public static final int DR_VIDEO = 4;

}
