package com.base.main;

import android.content.Context;
import android.webkit.WebView;

import com.base.webpage.ContentLoader;

/**
 * 显示经过过滤的网页的WebView
 */
public class NDWebView extends WebView {

    public NDWebView(Context context) {
        super(context);
    }

    /**
     * 页面已载入：记下当前主页面URL，ContentLoader据此选择过滤规则
     */
    public void onPageLoaded(String url, String html, String charset) {
        ContentLoader.baseUrl = url;
    }
}
