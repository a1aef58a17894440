/*
 * Holds the SDK settings; NewsSDKConfigBuilder writes its package-private fields directly. A null
 * string means "not set", and NewsSDK skips such values rather than applying them.
 */
package com.dalneno.news.sdk;

/**
 * Description：SDK配置类<br>
 */
public class NewsSDKConfig {
    String appid = null;
    String appKey = null;
    String countryCode = null;
    String language = null;
    /**
     * Stays false unless the builder sets it; NewsSDK copies it at init as the default for
     * enterNewsDetail.
     */
    boolean isBackNewsHome = false;
    NewsSDK.IInterceptEnterDetail iInterceptEnterDetail = null;

    public NewsSDK.IInterceptEnterDetail getInterceptEnterDetail() {
        return iInterceptEnterDetail;
    }

    public boolean isBackNewsHome() {
        return isBackNewsHome;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppid() {
        return appid;
    }

    public String getLanguage() {
        return language;
    }
}
