/*
 * Static entry point over one shared NewsSdkApp. init creates that app and writes the channel,
 * country, language and project request parameters into HttpCommonHeader. The fetch methods then
 * hand work to NewsFetcher or ModelNewsFetcher. The show and click methods append log events to
 * the app's cache and schedule a delayed report message. Most public methods dereference mSdkApp,
 * so init must run first, and all state sits in static fields shared by every caller.
 */
package com.dalneno.news.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.tracker.INewsSDKCallBack;
import com.dalneno.android.news.analytics.LockNdAnalytics;
import com.dalneno.base.android.mob.util.HttpCommonHeader;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;
import com.dalneno.news.BuildConfig;
import com.dalneno.news.R;
import com.dalneno.news.sdk.log.LogEvent;
import com.dalneno.news.sdk.util.CreateLogEventUtil;

/**
 * 功能：封装的入口类
 */
public class NewsSDK {

    /**
     * Assigned only by the first init and never reset, not even by exitNewsSDK.
     */
    private static NewsSdkApp mSdkApp;
    /**
     * Copied from the config in setNewsSDKConfig; the shorter enterNewsDetail overloads use these
     * as defaults.
     */
    private static boolean isBackNewsHome;
    private static NewsSDK.IInterceptEnterDetail mIInterceptEnterDetail;

    /**
     * 资讯类型 所有类型
     */
    public static final int NEWS_TYPE_ALL = 0;
    /**
     * 资讯类型 图文类型
     */
    public static final int NEWS_TYPE_BASIC = 1;
    /**
     * 资讯类型 GIF类型
     */
    public static final int NEWS_TYPE_GIF = 2;
    /**
     * 资讯类型 图集类型
     */
    public static final int NEWS_TYPE_PICTURE = 3;
    /**
     * 资讯类型 视频类型
     */
    public static final int NEWS_TYPE_VIDEO = 4;


    /**
     * 推荐来源 全部（用户手动获取 和 App去获取混合）
     */
    public static final int NEWS_SOURCE_ALL = 0;
    /**
     * 推荐来源  用户手动获取资讯
     */
    public static final int NEWS_SOURCE_MANUAL = 1;
    /**
     * 推荐来源  App主动获取资讯
     */
    public static final int NEWS_SOURCE_AUTO = 3;


    /**
     * Supplied through NewsSDKConfigBuilder and consulted only after the in-app detail screen
     * fails to open.
     */
    public static interface IInterceptEnterDetail {
        /**
         * 向外部内提供传递资讯的URL地址，外部拦截并跳转到第三方进行处理，如果外部拦截返回true，则enterNewsDetail返回false
         * 如果外部拦截返回false，则继续通过浏览器打开
         *
         * @param newsUrl 新闻详情URL地址
         * @return 拦截成功返回true，继续本地处理返回false
         */
        public boolean interceptEnterDetailForNews(String newsUrl);
    }

    public static void init(Application application, NewsSDKConfig newsSDKConfig) {
        // Only the first call creates the app and applies the config. Later calls ignore
        // newsSDKConfig but still rewrite the "chl" parameter and run analytics initialization
        // again.
        if (mSdkApp == null) {
            mSdkApp = NewsSdkApp.create(application);
            setNewsSDKConfig(newsSDKConfig);
        }
        String fuid = mSdkApp.getMobConfig().getFuid();
        // The channel parameter comes from the build-time CHL constant.
        HttpCommonHeader.putExtraParams("chl", BuildConfig.CHL);
        LockNdAnalytics.initialize(application, 0, "YOUR_ANALYTICS_APP_KEY", BuildConfig.CHL, fuid, mSdkApp.getDeviceConfig().getVersion());
    }


    /**
     * 替换国家代码和语言设置，空字符串表示移除该参数
     */
    public static void replaceNewsSDKConfig(NewsSDKConfig newsSDKConfig) {
        // A null value leaves "cc" untouched, "" removes it, and any other string replaces it;
        // "lan1" follows the same rule. For example, countryCode "" with language "en" removes cc
        // and sets lan1 to en.
        if (newsSDKConfig.getCountryCode() != null) {
            if (newsSDKConfig.getCountryCode().length() <= 0) {
                HttpCommonHeader.removeExtraParams("cc");
            } else {
                HttpCommonHeader.putExtraParams("cc", newsSDKConfig.getCountryCode());
            }
        }
        if (newsSDKConfig.getLanguage() != null) {
            if (newsSDKConfig.getLanguage().length() <= 0) {
                HttpCommonHeader.removeExtraParams("lan1");
            } else {
                HttpCommonHeader.putExtraParams("lan1", newsSDKConfig.getLanguage());
            }
        }
        // The long-lived task marks are reinitialized after the headers change; this dereferences
        // mSdkApp, so init must have run.
        mSdkApp.getTaskMarkPool().reinitForLongLive();
    }

    /**
     * 在SDK初始化方法里面调用此方法设置好基本参数
     */
    private static void setNewsSDKConfig(NewsSDKConfig newsSDKConfig) {
        // Unlike replaceNewsSDKConfig, an empty country code or language is put as "" here rather
        // than removed. appid and appKey are skipped when null or empty.
        if (newsSDKConfig.getCountryCode() != null) {
            HttpCommonHeader.putExtraParams("cc", newsSDKConfig.getCountryCode());
        }
        if (newsSDKConfig.getLanguage() != null) {
            HttpCommonHeader.putExtraParams("lan1", newsSDKConfig.getLanguage());
        }
        if (!TextUtils.isEmpty(newsSDKConfig.getAppid())) {
            HttpCommonHeader.putExtraParams("proj", newsSDKConfig.getAppid());
        }
        if (!TextUtils.isEmpty(newsSDKConfig.getAppKey())) {
            mSdkApp.getMobConfig().setAppKey(newsSDKConfig.getAppKey());
        }
        isBackNewsHome = newsSDKConfig.isBackNewsHome();
        mIInterceptEnterDetail = newsSDKConfig.getInterceptEnterDetail();
    }

    public static boolean isNetConnect() {
        return NetWorkInfoParser.isNetConnect(mSdkApp);
    }

    /**
     * 获取资讯列表
     */
    public static void fetchTrendNews(INewsSDKCallBack callBack) {
        // Unpaged request for all news types from all sources.
        new NewsFetcher(mSdkApp, NEWS_TYPE_ALL, NEWS_SOURCE_ALL).doFetchAsynWithBallBack(callBack);
    }

    /**
     * 按页获取资讯列表
     */
    public static void fetchTrendNews(int pageIndex, long lastId, INewsSDKCallBack callBack) {
        new NewsFetcher(mSdkApp, NEWS_TYPE_ALL, NEWS_SOURCE_ALL, pageIndex, lastId).doFetchAsynWithBallBack(callBack);
    }

    /**
     * 获取资讯列表
     *
     * @param newsType         NEWS_TYPE_ALL 全部,NEWS_TYPE_BASIC 图文 ,NEWS_TYPE_GIF GIF,
     *                         NEWS_TYPE_PICTURE 图集,NEWS_TYPE_VIDEO 视频
     * @param recommendSource  NEWS_SOURCE_ALL, NEWS_SOURCE_MANUAL, NEWS_SOURCE_AUTO
     */
    public static void fetchTrendNews(int newsType, int recommendSource, INewsSDKCallBack callBack) {
        new NewsFetcher(mSdkApp, newsType, recommendSource).doFetchAsynWithBallBack(callBack);
    }

    /**
     * 按页获取资讯列表
     *
     * @param newsType         NEWS_TYPE_ALL 全部,NEWS_TYPE_BASIC 图文 ,NEWS_TYPE_GIF GIF,
     *                         NEWS_TYPE_PICTURE 图集,NEWS_TYPE_VIDEO 视频
     * @param recommendSource  NEWS_SOURCE_ALL, NEWS_SOURCE_MANUAL, NEWS_SOURCE_AUTO
     */
    public static void fetchTrendNews(int newsType, int recommendSource, int pageIndex, long lastId, INewsSDKCallBack callBack) {
        new NewsFetcher(mSdkApp, newsType, recommendSource, pageIndex, lastId).doFetchAsynWithBallBack(callBack);
    }

    /**
     * 获取单独模块的资讯
     *
     * @param modelId 模块ID
     */
    public static void fetchModelTrendNews(long modelId, INewsSDKCallBack callBack) {
        // No news type or source is passed; only the module id and the optional paging values go
        // into the request.
        new ModelNewsFetcher(mSdkApp, modelId).doFetchAsynWithBallBack(callBack);
    }

    /**
     * 按页获取单独模块的资讯
     *
     * @param modelId  模块ID
     * @param lastId   上次获取的最后一条新闻的ID
     */
    public static void fetchModelTrendNews(long modelId, int pageIndex, long lastId, INewsSDKCallBack callBack) {
        new ModelNewsFetcher(mSdkApp, modelId, pageIndex, lastId).doFetchAsynWithBallBack(callBack);
    }

    /**
     * 获取SDK当前的请求实际的国家
     */
    public static String getCurrentCountryCode() {
        // Returns the "cc" value last written by init or replaceNewsSDKConfig.
        return HttpCommonHeader.getExtraParam("cc");
    }

    /**
     * 获取SDK当前的请求实际的语言
     */
    public static String getCurrentLanguage() {
        return HttpCommonHeader.getExtraParam("lan1");
    }

    /**
     * 退出新闻SDK
     */
    public static void exitNewsSDK() {
        // The cache is cleared first, then the app. mSdkApp stays assigned, so a later init
        // neither rebuilds the app nor applies a new config.
        clearNewsCache();
        mSdkApp.clear();
    }

    /**
     * 清除资讯缓存
     */
    public static void clearNewsCache() {
        mSdkApp.checkForLongLive(false);
    }

    /**
     * 进入新闻详情页面，此方法会自动判断，系统资讯，还是其他（如广告），如果是其他资讯，则会通过浏览器打开
     *
     * @param baseNewsItem 资讯对象
     */
    public static boolean enterNewsDetail(BaseNewsItem baseNewsItem) {
        // Uses the isBackNewsHome flag and the interceptor captured at init.
        return enterNewsDetail(baseNewsItem, isBackNewsHome, mIInterceptEnterDetail);
    }

    /**
     * 进入新闻详情页面，此方法会自动判断，系统资讯，还是其他（如广告），如果是其他资讯，则会通过浏览器打开
     *
     * @param baseNewsItem 资讯对象
     */
    public static boolean enterNewsDetail(BaseNewsItem baseNewsItem, boolean isBack) {
        return enterNewsDetail(baseNewsItem, isBack, mIInterceptEnterDetail);
    }

    /***
     * 记录资讯展示统计
     * @param baseNewsItem 资讯对象
     * */
    public static void prepareNews(BaseNewsItem baseNewsItem) {
        // getItemExtra() is dereferenced without a check, so the item must carry a non-null extra.
        LogEvent logEvent = CreateLogEventUtil.createShowLog(baseNewsItem.getId(), baseNewsItem.getRequestId(), baseNewsItem.getItemExtra().getExtraParams());
        mSdkApp.getLogEventCache().addLogEventToCache(logEvent);
        // Schedules msg_report_sdk_log after 30 × 1000 = 30000 ms; enterNewsDetail makes the same
        // call for clicks.
        mSdkApp.handleMobEmptyDelayMessage(R.id.msg_report_sdk_log, 30 * 1000);
    }

    /**
     * 进入新闻详情页面，此方法会自动判断，系统资讯，还是其他（如广告），如果是其他资讯，则会通过浏览器打开
     *
     * @param baseNewsItem 资讯对象
     */
    public static boolean enterNewsDetail(BaseNewsItem baseNewsItem, boolean isBack, NewsSDK.IInterceptEnterDetail iInterceptEnterDetail) {
        // The click is logged and the report scheduled before any navigation, so the click is
        // counted whether or not a page opens.
        LogEvent logEvent = CreateLogEventUtil.createClickLog(baseNewsItem.getId(), baseNewsItem.getRequestId(), baseNewsItem.getItemExtra().getExtraParams());
        mSdkApp.getLogEventCache().addLogEventToCache(logEvent);
        mSdkApp.handleMobEmptyDelayMessage(R.id.msg_report_sdk_log, 30 * 1000);
        Context appcationContext = mSdkApp.getApplicationContext();
        // First tries the in-app detail screen for the item's id and action, passing isBack and
        // the extra params.
        boolean enterDetailSuc = Utils.enterDetailActivity(appcationContext, baseNewsItem.getId(), baseNewsItem
                .getAction(), isBack, baseNewsItem.getItemExtra().getExtraParams());
        if (!enterDetailSuc) {
            // If the interceptor returns true, it takes over the URL and this method returns
            // false. With no interceptor, or a false answer, the page URL opens in a browser.
            if (iInterceptEnterDetail != null && iInterceptEnterDetail.interceptEnterDetailForNews(baseNewsItem.getPageUrl())) {
                return false;
            }
            enterDetailSuc = Utils.enterBrowserActivity(appcationContext, baseNewsItem.getPageUrl());
        }
        // True when either the detail screen or the browser opened.
        return enterDetailSuc;
    }

}
