/*
 * Filters raw HTML with the rules chosen for the static baseUrl, detects its charset and loads it
 * into the wrapped web view with baseUrl as the base.
 */
package com.base.webpage;

import com.base.main.NDWebView;

public final class ContentLoader {
    private NDWebView webView;
    public static String localObjName = "local_obj";
    /** 当前主页面URL **/
    public static String baseUrl = "";

    public static boolean loaded = false;

    public ContentLoader(NDWebView webView) {
        this.webView = webView;
    }

    public void loadHtml(String html) {
        String filterHtml = HtmlFilter.filterHtml(baseUrl, html); 
        // loaded is static, so it is shared by every instance, and it is set before the page is
        // handed to the view.
        loaded = true;
        String charset = CharsetDetector.detectCharset(filterHtml);
        webView.loadDataWithBaseURL(baseUrl, filterHtml, "text/html", charset, "");
    }
}
