package com.dalneno.news.sdk;

/**
 * Description：配置类构建器<br>
 */
public class NewsSDKConfigBuilder {
    /**
     * All setters return this same builder and write into the one config instance.
     */
    private NewsSDKConfig mConfig;

    public NewsSDKConfigBuilder() {
        mConfig = new NewsSDKConfig();
    }

    /**
     * 设置产品ID
     *
     * @param appid 产品ID
     * @return 返回当前的NewsSDKConfigBuilder
     */
    public NewsSDKConfigBuilder setAppId(String appid) {
        mConfig.appid = appid;
        return this;
    }

    /**
     * 设置AppKey，保存为小写
     *
     * @param appKey AppKey
     * @return 返回当前的NewsSDKConfigBuilder
     */
    public NewsSDKConfigBuilder setAppKey(String appKey) {
        // Lowercasing uses the device's default locale. A null appKey throws NullPointerException.
        mConfig.appKey = appKey.toLowerCase();
        return this;
    }

    /**
     * 设置国家代码
     *
     * @param countryCode 国家代码
     * @return 返回当前的NewsSDKConfigBuilder
     */
    public NewsSDKConfigBuilder setCountryCode(String countryCode) {
        mConfig.countryCode = countryCode;
        return this;
    }

    /**
     * 设置语言编码 zh-cn en
     *
     * @param language 语言编码
     * @return 返回当前的NewsSDKConfigBuilder
     */
    public NewsSDKConfigBuilder setLanguage(String language) {
        mConfig.language = language;
        return this;
    }

    /**
     * 点击资讯后是否返回系统新闻主界面
     *
     * @return 返回当前的NewsSDKConfigBuilder
     */
    public NewsSDKConfigBuilder setIsBackNewsHome(boolean isBackNewsHome) {
        mConfig.isBackNewsHome = isBackNewsHome;
        return this;
    }

    /**
     * Null means no interception: enterNewsDetail goes straight from a failed in-app detail to the
     * browser.
     */
    public NewsSDKConfigBuilder setInterceptEnterDetail(NewsSDK.IInterceptEnterDetail iInterceptEnterDetail) {
        mConfig.iInterceptEnterDetail = iInterceptEnterDetail;
        return this;
    }

    /**
     * 返回此Builder构建的SDK配置类
     *
     * @return 返回配置对象
     */
    public NewsSDKConfig buildConfig() {
        // Returns the builder's own instance, not a copy, so later setter calls still change it.
        return mConfig;
    }
}
