/*
 * Constants shared by the SDK's launcher helpers in Utils, its log events and its application
 * setup: detail-screen return modes, action names, log codes, detail URI parts and third-party app
 * credentials.
 */
package com.dalneno.news.sdk;

import com.dalneno.base.android.mob.util.MConstants;

public class NewsSDKConstant extends MConstants {
    /**
     * 详情开启模式
     * 0.表示普通打开详情
     * 2.表示从新闻模块打开详情
     */
    public static final int ACTIVITY_BACK_NORMAL = 0;
    public static final int ACTIVITY_BACK_TO_NEWS = 2;

    /**
     * Utils.convertActionToDetailType maps each of these action names to the DETAIL_TYPE value of
     * the same kind; any other action falls back to the article type.
     */
    public static final String ACTION_ARTICLE = "detail";
    public static final String ACTION_GALLERY = "gallery";
    public static final String ACTION_GIF = "gif";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_TOPIC = "topic";

    public static final int LOG_TYPE_SDK = 17;//日志分类
    public static final int LOG_ACTION_SHOW = 200;
    public static final int LOG_ACTION_CLICK = 119;
    public static final long LOG_DELAY_TIME = 30000L;

    /**
     * Utils appends the detail type, a slash and the resource id to this prefix to build the
     * detail URI.
     */
    public static final String URI_CONTENT = "content://android.dalneno.news/detail/";
    public static final String NEWS_PACKAGE_NAME = "com.dalneno.news";
    /**
     * Intent action used for every detail launch, paired with the URI built from URI_CONTENT.
     */
    public static final String ACTION_ENTER_DETAIL = "com.android.dalneno.news.content.provider";

    public static final String DETAIL_TYPE_ARTICLE = "article";
    public static final String DETAIL_TYPE_VIDEO = "video";
    public static final String DETAIL_TYPE_GIF = "gif";
    public static final String DETAIL_TYPE_PICTURE = "pictures";
    public static final String DETAIL_TYPE_TOPIC = "topic";

    // 第三方sdkAppId & sdkAppKey
    public static final int SDK_APP_ID = 0;
    public static final String SDK_APP_KEY = "YOUR_SDK_APP_KEY";
}
