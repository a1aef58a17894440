/*
 * Holds the news module's settings (country code, language, app id, app key, pid, channel and
 * fetcher factory), which are created only through NewsConfigBuilder.build. build rejects a
 * missing fetcher factory, country code or language. The same instance can be updated later:
 * NewsConfigBuilder.reBuild hands the builder to the configuration held by NewsProxy, and
 * setBuilder copies every field across. Before copying, if a listener is registered and the
 * country code or language differs, the listener gets the old and new values. newBuilder seeds a
 * builder from the current values, so a caller can change one field and then call reBuild.
 */
package com.dalneno.android.launcher.newsdk;

import android.text.TextUtils;

import com.dalneno.android.launcher.newsdk.present.NewsFetcherFactory;

/**
 * 资讯配置信息类
 *
 */
public final class NewsConfiguration {
    private String countryCode;
    private String lan;
    private String appid;
    private String appKey;
    private String pid;
    private String channel;
    private NewsFetcherFactory fetcherFactory;

    private NewsConfiguration() {
    }

    ;

    NewsConfiguration(NewsConfigBuilder builder) {
        setBuilder(builder);
    }

    private void setBuilder(NewsConfigBuilder builder) {
        // The listener runs before the fields are overwritten, so countryCode and lan still hold
        // the old values that are passed as the "old" arguments.
        if (isCCOrLanChanged(builder)) {
            mChangeListener.onCountryOrLanChanged(countryCode, builder.countryCode, lan, builder.lan);
        }

        this.countryCode = builder.countryCode;
        this.lan = builder.lan;
        this.appid = builder.appid;
        this.appKey = builder.appKey;
        this.pid = builder.pid;
        this.channel = builder.channel;
        this.fetcherFactory = builder.fetcherFactory;
    }

    /**
     * This is the update path used by NewsConfigBuilder.reBuild on the live configuration.
     */
    final void config(NewsConfigBuilder builder) {
        setBuilder(builder);
    }

    /**
     * NewsProxy.init registers itself here once the configuration is built.
     */
    void setChangeListener(OnNewsConfigurationChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    private OnNewsConfigurationChangeListener mChangeListener;

    private boolean isCCOrLanChanged(NewsConfigBuilder builder) {
        // During the constructor's call the listener is still null, so this check stops before
        // comparing the still-null countryCode and lan. For example, with "IN"/"hi" stored and a
        // builder holding "IN"/"en", the language differs and this returns true.
        if (null != mChangeListener
                && (!countryCode.equals(builder.countryCode)
                || !lan.equals(builder.lan))) {
            return true;
        }

        return false;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLan() {
        return lan;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPid() {
        return pid;
    }

    public String getChannel() {
        return channel;
    }

    public NewsFetcherFactory getFetcherFactory() {
        return fetcherFactory;
    }

    /**
     * The returned builder is a fresh copy, so editing it leaves this configuration untouched
     * until reBuild or build is called.
     */
    public NewsConfigBuilder newBuilder() {
        NewsConfigBuilder builder = new NewsConfigBuilder();
        builder.countryCode(countryCode).lan(lan).appid(appid).appKey(appKey).channel(channel)
                .pid(pid).newsFetcherFactory(fetcherFactory);

        return builder;
    }

    /**
     * 国家、语言配置更改监听器
     */
    public interface OnNewsConfigurationChangeListener {
        void onCountryOrLanChanged(String oldCountryCode, String newCountryCode,
                                   String mOldLan, String newLan);
    }


    /**
     * 新闻配置builder.
     */
    public static class NewsConfigBuilder {
        String countryCode;
        String lan;
        String appid;
        String appKey;
        String pid;
        String channel;
        NewsFetcherFactory fetcherFactory;

        public void reBuild() {
            // Unlike build(), this runs no check(), so the values are copied into the shared
            // configuration as given. If NewsProxy has no configuration yet, nothing happens.
            NewsConfiguration newsConfiguration = NewsProxy.get().getNewsConfig();
            if (null != newsConfiguration) {
                newsConfiguration.config(this);
            }
        }

        public NewsConfiguration build() {
            check();
            return new NewsConfiguration(this);
        }

        private void check() {
            //fetcher工厂、国家码、语言不能为空
            if (null == fetcherFactory || TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(lan)) {
                throw new IllegalArgumentException("please check init parameters");
            }
        }

        public NewsConfigBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public NewsConfigBuilder lan(String lan) {
            this.lan = lan;
            return this;
        }

        public NewsConfigBuilder appid(String appid) {
            this.appid = appid;
            return this;
        }

        public NewsConfigBuilder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public NewsConfigBuilder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public NewsConfigBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public NewsConfigBuilder newsFetcherFactory(NewsFetcherFactory fetcherFactory) {
            this.fetcherFactory = fetcherFactory;
            return this;
        }
    }
}
