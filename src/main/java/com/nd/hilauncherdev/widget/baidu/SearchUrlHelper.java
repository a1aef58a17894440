/*
 * Turns a keyword and a search-engine choice into a search URL and loads that URL, or a typed
 * address, into an NDWebView. It also starts an activity from a "className:tabIndex" string.
 * Engine values are the ENGINE_* constants, and -1 means the engine saved in LauncherPreferences.
 * Unknown values fall back to the default engine URL.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.base.main.NDWebView;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;

import java.net.URLEncoder;

/**
 * 根据用户选择的搜索引擎不同，变更相应的搜索界面或地址
 */
public class SearchUrlHelper {

    public static final String ACTION_SEARCH_ENGINE_CHANGE = "SEARCH_ENGINE_CHANGE";

    public static final String ACTION_SEARCH_ENGINE_NEW = "SEARCH_ENGINE_NEW";

    public static final int ENGINE_DEFAULT = 0;

    public static final int ENGINE_TAOBAO = 1;

    public static final int ENGINE_GOOGLE = 2;
    
    public static final int ENGINE_EASOU = 3;

    /**
     * The keyword is URL-encoded once and then used by every engine; for example "a b" becomes
     * "a+b". Only the default engine's URL depends on fromZhuShou. The Taobao, Google and Easou
     * URLs ignore that flag.
     */
    public static String buildSearchUrl(String keyword, int engine, boolean fromZhuShou) {
        String keywordStr = URLEncoder.encode(keyword);
        String defaultUrl = fromZhuShou ? String.format("http://m.baidu.com/s?from=BAIDU_FROM_ID_ASSISTANT&word=%s", keywordStr)
                : String.format("http://m.baidu.com/s?from=BAIDU_FROM_ID&word=%s", keywordStr);
        String suffix = keywordStr;
        // A value of -1 means "not chosen by the caller", so the engine is read from the widget
        // preference. Any other value is used as given, even one that matches no case.
        int engineOrder = -1 == engine ? LauncherPreferences.getInstance().getWidgetSearchEngine() : engine;
        switch (engineOrder) {
            case ENGINE_TAOBAO:
                defaultUrl = String.format("http://r.m.taobao.com/s?p=TAOBAO_PID&q=%s", suffix);
                break;
            case ENGINE_GOOGLE:
                // The host is chosen by isZh(), which gives a regional host for Chinese locales
                // and the global host otherwise.
                defaultUrl = LauncherImageUtil.isZh() ?
                        String.format("http://www.google.com.hk/search?q=%s", suffix) :
                        String.format("http://www.google.com/search?q=%s", suffix);
                break;
            case ENGINE_EASOU:
                defaultUrl = String.format("http://ad2.easou.com:8080/j10ad/ea2.jsp?channel=11&cid=EASOU_CID&q=%s", suffix);
                break;    
            // This case covers ENGINE_DEFAULT and any value outside 1..3. The default URL built
            // above is kept.
            default:
                // 默认值，使用百度搜索
                break;
        }
        return defaultUrl;
    }

    /**
     * Equivalent to calling the three-argument form with fromZhuShou set to false.
     */
    public static String buildSearchUrl(final String keyword, final int engine) {
        return buildSearchUrl(keyword,engine,false);
    }

    /**
     * Sets the same fixed hint resource whatever the engine. A null TextView is ignored.
     */
    public static void setHintText(int engine, TextView editText) {
        if (editText != null) {
            editText.setHint(2131296761);
       }
    }

    public static int getSearchEngine() {
        return LauncherPreferences.getInstance().getWidgetSearchEngine();
    }

    /**
     * The keyword must not be null, because toString() is called on it before the URL is built.
     */
    public static void searchInWebView(Context context, CharSequence keyword, int engine, boolean fromZhuShou, NDWebView webView) {
        webView.loadUrl(SearchUrlHelper.buildSearchUrl(keyword.toString(), engine, fromZhuShou));
    }

    public static void searchInWebView(Context context, CharSequence keyword, int engine, NDWebView webView) {
        searchInWebView(context, keyword, engine,false, webView);
    }

    public static void loadUrlInWebView(Context context, String line, int engine, NDWebView webView) {
        String url = line;
        if (url != null && (!url.startsWith("http://") && !url.startsWith("https://"))) {
            url = "http://" + url;
        }
        webView.loadUrl(url);
    }

    /**
     * 根据活动名称打开页面<br>
     * 活动名称格式为：className:tabIndex
     * 
     * @param context
     * @param launchString 活动名称
     */
    public static void launchActivityByName(Context context, String launchString) {
        if (null != launchString) {
            // "some.Class:2" splits into ["some.Class", "2"]. Any parts after the second are
            // ignored.
            String[] strs = launchString.split(":");
            if (strs.length > 0) {
                Intent searchIntent = new Intent();
                // The class name is resolved inside this app's own package.
                searchIntent.setClassName(context.getPackageName(), strs[0]);
                if (strs.length > 1) {
                    // A tab index that is not a number is caught and logged. The activity is still
                    // started, just without the "tab" extra.
                    try {
                        searchIntent.putExtra("tab", Integer.valueOf(strs[1]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ActivityUtils.startActivitySafely(context, searchIntent);
            }
        }
    }

}
