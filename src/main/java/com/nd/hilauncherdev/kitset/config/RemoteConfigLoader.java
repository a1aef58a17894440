/*
 * Fetches the launcher's common remote config when the launcher starts and spreads its fields into
 * local preferences. onLauncherStart posts the config name and the last saved version, then
 * enqueues a RemoteConfigCallback, which calls each apply method with the same per-package JSON
 * string. Each apply method parses that string again, reads its own key and writes to
 * LauncherPreferences, SettingsPreferences, TopMenuPreferences or ExportService. An empty key
 * usually leaves the stored value as it was.
 */
package com.nd.hilauncherdev.kitset.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalneno.http.Corgi;
import com.dalneno.http.exception.ProtocolException;
import com.nd.hilauncherdev.export.ExportService;
import com.nd.hilauncherdev.json.JSONException;
import com.nd.hilauncherdev.json.JsonArrayWrapper;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.support.LauncherStartListener;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuPreferences;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 远程公用配置下载
 */
public class RemoteConfigLoader implements LauncherStartListener {

    private static final String CONFIG_NAME = "LauncherCommonConfig";
    private static final String CONFIG_URL = "http://launcher-config.example/action.ashx/commonaction/4";

    // 是否允许导出数据key
    private static final String ALLOW_EXPORT_KEY = "launcher_allow_export";
    // topmenu广告接口间隔时间
    private static final String TOPMENU_AD_INTERVAL_KEY = "launcher_topmenuad_interval";
    // 启动facebook url
    private static final String FACEBOOK_URL_KEY = "launcher_facebook_url";
    // 通用浏览器 默认页面
    private static final String BROWSER_DEFAULT_URL_KEY = "launcher_browser_default_url";
    // 一键清理广告弹出的时间间隔
    private static final String ONE_KEY_AD_SHOW_TIME_KEY = "one_key_ad_show_time";
    // 主题、新闻推送通知的时间段,清理通知时间间隔
    private static final String PUSH_NOTIF_KEY = "launcher_push_notif";
    //搜索网址
    private static final String SEARCH_URL_KEY = "launcher_search_url";

    private static RemoteConfigLoader instance = null;

    private RemoteConfigLoader() {
    }

    /**
     * The null check runs under the class lock, so concurrent callers share one instance.
     */
    public static RemoteConfigLoader getInstance() {
        synchronized (RemoteConfigLoader.class) {
            if (instance == null) {
                instance = new RemoteConfigLoader();
            }
        }
        return instance;
    }

    @Override
    public void onLauncherStart(Context context) {
        try {
            // The request is only enqueued, so the result arrives later in the callback. The ver
            // parameter carries the version saved after the last successful response.
            Corgi.hw(context)
                    .addBodyParameter("paramname", CONFIG_NAME)
                    .addBodyParameter("ver", String.valueOf(LauncherPreferences.getInstance().getLauncherCommonConfigVersion()))
                    .addBodyParameter("defaultvalue", "")
                    .url(CONFIG_URL)
                    .build().enqueue(new RemoteConfigCallback(RemoteConfigLoader.this, context));
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    final void applyOneKeyAdShowTime(Context context, String defaultvalue) {
        try {
            JsonObject data = new JsonObject(defaultvalue);
            // A missing key falls back to "0". A value that is not an integer stores 0 through the
            // NumberFormatException branch, while a JSON parse failure stores nothing.
            int show_time = Integer.valueOf(data.getStringOrDefault(ONE_KEY_AD_SHOW_TIME_KEY, "0"));
            LauncherPreferences.getInstance().setOneKeyAdShowTime(show_time);
        } catch (com.nd.hilauncherdev.json.JSONException e) {
            e.printStackTrace();
        } catch (java.lang.NumberFormatException e) {
            LauncherPreferences.getInstance().setOneKeyAdShowTime(0);
        }
    }

    final void applyPushNotif(Context context, String defaultvalue) {
        // Returns before parsing when given nothing, so the push settings stored earlier stay in
        // place.
        if (TextUtils.isEmpty(defaultvalue)) {
            return;
        }
        try {
            JsonObject data = new JsonObject(defaultvalue);
            String push_notif = data.getString(PUSH_NOTIF_KEY);
            if (StringUtils.isEmpty(push_notif))
                return;
            JsonObject jv = new JsonObject(push_notif);

            // cleaner_interval is stored before the time strings are handled, so it is kept even
            // when the theme time fails to parse.
            int cleaner_interval = jv.optInt("cleaner_interval");//清理通知时间间隔
            String theme_time = jv.getString("theme_time");//主题推送通知的时间段
            String news_time = jv.getString("news_time");

            LauncherPreferences.getInstance().setCleanerInterval(cleaner_interval);
            try {
                String theme_time_result = "";
                // Expects theme_time in hour:minute form. For example, "21:50" with a random delay
                // of 25 gives minute 75, so the hour becomes 22 and the minute 15, stored as
                // "22:15"; from hour 23 the carry wraps to 0. Minutes are not zero-padded, so
                // "7:00" with a delay of 5 becomes "7:5". An empty value, or one without exactly
                // one colon, stores an empty string. A non-numeric part throws into the inner
                // catch, which skips setPushThemeTime.
                if (!TextUtils.isEmpty(theme_time)) {
                    String[] theme_time_s = theme_time.split(":");
                    if (theme_time_s != null && theme_time_s.length == 2) {
                        int theme_hour = Integer.valueOf(theme_time_s[0]);
                        // 在配置的分钟上随机推迟0~59分钟，溢出时进位到下一小时
                        int theme_minute = Integer.valueOf(theme_time_s[1]) + (int) (Math.random() * 60);
                        if (theme_minute / 60 >= 1) {
                            theme_hour = theme_hour + 1;
                            if (theme_hour >= 24) {
                                theme_hour = 0;
                            }
                            theme_minute = theme_minute % 60;
                        }
                        theme_time_result = (theme_hour + ":" + theme_minute);
                    }
                }
                Log.e("janedoe", "themeTimeResult:" + theme_time_result);
                LauncherPreferences.getInstance().setPushThemeTime(theme_time_result);
            } catch (Exception e) {
                // 时间格式不合法时忽略
            }
            // Stored as received, with no format check and no random delay, and even when the
            // theme time block failed.
            LauncherPreferences.getInstance().setPushNewsTime(news_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析是否允许数据导出
     */
    final void applyAllowExport(Context context, String defaultvalue) {
        try {
            JsonObject data = new JsonObject(defaultvalue);
            String allow_export = data.getString(ALLOW_EXPORT_KEY);
            if (StringUtils.isEmpty(allow_export))
                return;
            // allow_export is a JSON array of objects, each with package_name and is_allow_export.
            // The first entry matching this app's package decides the flag, and parseBoolean turns
            // any value other than true (ignoring case) into false. When no entry matches,
            // ExportService is left untouched.
            JsonArrayWrapper jv = new JsonArrayWrapper(allow_export);
            if (jv.length() > 0) {
                for (int i = 0; i < jv.length(); i++) {
                    JsonObject jcv = jv.getJsonObject(i);
                    String package_name = jcv.getString("package_name");
                    String is_allow_export = jcv.getStringOrDefault("is_allow_export", "false");
                    if (context.getPackageName().equals(package_name)) {
                        ExportService.setExportAllowed(Boolean.parseBoolean(is_allow_export));
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用浏览器 默认页面
     */
    final void applyBrowserDefaultUrl(String defaultvalue) {
        try {
            JsonObject data = new JsonObject(defaultvalue);
            String default_url = data.getString(BROWSER_DEFAULT_URL_KEY);
            if (StringUtils.isEmpty(default_url))
                return;
            // The key holds a nested JSON string whose url field becomes the browser home page.
            JsonObject jv = new JsonObject(default_url);
            String url = jv.getString("url");
            SettingsPreferences.getInstance2().setBrowserDefaultHomeUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析topmenuad_interval间隔时间
     */
    final void applyTopMenuAdInterval(Context context, String defaultvalue) {
        try {
            JsonObject data = new JsonObject(defaultvalue);
            String top_menu_ad_interval = data.getString(TOPMENU_AD_INTERVAL_KEY);

            if (StringUtils.isEmpty(top_menu_ad_interval))
                return;
            JsonObject jv = new JsonObject(top_menu_ad_interval);
            int seconds = jv.optInt("requst_interval_seconds");
            TopMenuPreferences.getInstance(context)
                    .setBannerInterval(seconds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析facebook的url
     */
    final void applyFacebookUrl(String defaultvalue) {
        try {
            JsonObject data = new JsonObject(defaultvalue);
            String fb_url = data.getString(FACEBOOK_URL_KEY);
            if (StringUtils.isEmpty(fb_url))
                return;
            JsonObject jv = new JsonObject(fb_url);
            String app_url = jv.optString("facebook_app_url");
            String br_url = jv.optString("facebook_browser_url");
            // Each URL is written only when present, so a reply carrying only one of them keeps
            // the other one stored earlier.
            if (!StringUtils.isEmpty(app_url))
                SettingsPreferences.getInstance2().setFacebookAppUrl(app_url);
            if (!StringUtils.isEmpty(br_url))
                SettingsPreferences.getInstance2().setFacebookBrowserUrl(br_url);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载搜索网址
     */
    final void applySearchUrl(String defaultvalue) {
        try {
            JsonObject data = new JsonObject(defaultvalue);
            // Unlike the other apply methods, this value is not checked for emptiness before it is
            // stored.
            String url = data.getString(SEARCH_URL_KEY);
            SettingsPreferences.getInstance2().setSearchUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
