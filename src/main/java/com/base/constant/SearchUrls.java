/*
 * Holds search and ad URL prefixes and tests by substring whether a URL is a search result page.
 * The same prefixes serve as the map keys in FilterRules.
 */
package com.base.constant;

/**
 * 搜索URL地址常量类
 */
public class SearchUrls {

    public static final String baiduMobileSearchUrl = "http://m.baidu.com/s?from=BAIDU_FROM_ID&word=";

    public static String taobaoSearchUrl = "http://r.m.taobao.com/s?p=TAOBAO_PID&q=";
    public static String taobaoMobileSearchUrl = "http://s8.m.taobao.com/munion/search.htm?q=";

    public static String easouAdUrl = "http://ad2.easou.com:8080/j10ad/ea2.jsp?channel=11&cid=EASOU_CID&q=";

    public static String easouSearchUrl = "http://i.easou.com/s.m?q=";

    public static String googleHkSearchUrl = "http://www.google.com.hk/search?q=";
    public static String googleSearchUrl = "http://www.google.com/search?q=";

    public static boolean isSearchResultUrl(String url) {

        // Each test matches the prefix anywhere in url, not only at its start, and a null url
        // throws.
        return isBaiduMobileSearch(url) || url.indexOf(googleHkSearchUrl) >= 0 ||
                url.indexOf(easouAdUrl) >= 0 || url.indexOf(taobaoMobileSearchUrl) >= 0 ||
                isEasouAdUrl(url) || url.indexOf(easouSearchUrl) >= 0;
    }

    public static boolean isBaiduMobileSearch(String url) {
        return url.contains("http://m.baidu.com/") && url.contains("/s?");
    }

    public static boolean isEasouAdUrl(String url) {
        // This is also true for plain easouSearchUrl pages, so FilterRules.getRules gives them the
        // ad rule list.
        return url.indexOf("http://ad2.easou.com:8080/j10ad/s.m?") >= 0 || url.indexOf(easouSearchUrl) >= 0;
    }
}
