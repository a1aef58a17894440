/*
 * Process-wide entry point of the news module. get() hands out one shared NewsProxy, and init()
 * must run first because the other methods read mNewsConfig. init stores the context and
 * configuration, registers itself as the configuration's change listener, and starts NewsSDK with
 * the app id, key, language and, if NewsCountryCode.isDrAllow accepts it, the country code. Later
 * country or language changes arrive in onCountryOrLanChanged, which builds an SDK config the same
 * way and replaces the current one. fetchNews delegates to whatever fetcher the configured factory
 * returns.
 */
package com.dalneno.android.launcher.newsdk;

import android.app.Application;
import android.content.Context;

import com.dalneno.android.launcher.newsdk.model.NewsCountryCode;
import com.dalneno.android.launcher.newsdk.model.ReadLog;
import com.dalneno.android.launcher.newsdk.present.FetchNewsCallback;
import com.dalneno.android.launcher.newsdk.present.NewsFetcher;
import com.dalneno.android.launcher.newsdk.present.NewsFetcherFactory;
import com.dalneno.android.launcher.newsdk.util.Utils;
import com.dalneno.news.sdk.NewsSDK;
import com.dalneno.news.sdk.NewsSDKConfigBuilder;

/**
 * 新闻模块代理类
 *
 */
public class NewsProxy implements NewsConfiguration.OnNewsConfigurationChangeListener {
    private static NewsProxy mNewsProxy;
    private Context mCtx;
    private NewsConfiguration mNewsConfig;

    public static NewsProxy get() {
        if (null == mNewsProxy) {
            synchronized (NewsProxy.class) {
                mNewsProxy = new NewsProxy();
            }
        }

        return mNewsProxy;
    }

    private NewsProxy() {
    }

    public void init(Application application, NewsConfiguration config) {
        mCtx = application;
        mNewsConfig = config;

        // Registering here means any later NewsConfigBuilder.reBuild that changes the country or
        // language reaches onCountryOrLanChanged.
        mNewsConfig.setChangeListener(this);
        //初始化news sdk配置
        NewsSDKConfigBuilder configBuilder = new NewsSDKConfigBuilder();
        configBuilder.setAppId(mNewsConfig.getAppid());
        configBuilder.setAppKey(mNewsConfig.getAppKey());
        // The country code is optional for the SDK; when isDrAllow rejects it, the config goes out
        // without one.
        if (NewsCountryCode.isDrAllow(mNewsConfig.getCountryCode())) {
            configBuilder.setCountryCode(mNewsConfig.getCountryCode());
        }
        configBuilder.setLanguage(mNewsConfig.getLan());
        //初始化
        NewsSDK.init(application, configBuilder.buildConfig());

        // async load local read log.
        final Application ctx = application;
        // The read log is loaded on a separate thread so that init returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReadLog.get().loadLog(ctx);
            }
        }).start();
    }

    public NewsConfiguration getNewsConfig() {
        return mNewsConfig;
    }

    @Override
    public void onCountryOrLanChanged(String oldCountryCode, String newCountryCode, String mOldLan, String newLan) {
        NewsSDKConfigBuilder configBuilder = new NewsSDKConfigBuilder();
        // setBuilder calls this method before copying the new fields, so the app id and key read
        // here are the configuration's current values.
        configBuilder.setAppId(mNewsConfig.getAppid());
        configBuilder.setAppKey(mNewsConfig.getAppKey());
        if (NewsCountryCode.isDrAllow(newCountryCode)) {
            configBuilder.setCountryCode(newCountryCode);
        }
        configBuilder.setLanguage(newLan);
        //更新
        NewsSDK.replaceNewsSDKConfig(configBuilder.buildConfig());
    }

    /**
     * 拉取新闻
     *
     * @param maxNid   the max nid
     * @param count    the count
     * @param callback the callback
     */
    public void fetchNews(long maxNid, int count, FetchNewsCallback callback) {
        NewsFetcherFactory factory = mNewsConfig.getFetcherFactory();
        // The factory picks the fetcher; a null result is reported through the callback as error
        // code -1 instead of being thrown.
        NewsFetcher fetcher = factory.getFetcher();
        if (null == fetcher) {
            callback.onError(-1, "no suitable fetcher");
        } else {
            fetcher.fetch(maxNid, count, callback);
        }
    }
}
