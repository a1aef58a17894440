/*
 * Turns launcher deep links into Android navigation. A link string is wrapped in a VIEW intent and
 * started as an activity or a service. When such an intent arrives, the data after the scheme
 * header is URL-decoded and parsed as a JSON object. The JSON keys are gathered into UriParams,
 * and each act value is rate-limited per hour. Acts starting with "intent" open a theme or
 * wallpaper screen, and acts starting with "action" start a download. All starts use the
 * application context from LauncherConstants, and most failures are logged or printed rather than
 * thrown.
 */
package com.dalneno.android.launcher91.themeshop.uri;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalneno.android.launcher91.themeshop.theme.download.ThemeAppDownUtil;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.stat.StatConfig;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class UriParser {
    /**
     * URI前缀
     */
    private static final String HTTP_HEADER = "http://";
    private static final String HTTPS_HEADER = "https://";
    private static final String INTENT_HEADER = "#Intent";
    /**
     * The activity scheme key is a prefix of the service scheme key, so a contains check on
     * URI_KEY alone also matches service links. changeActivityUriToService tests for the service
     * key as well to tell the two apart.
     */
    private static final String URI_KEY = "launcher91pro2016";
    private static final String URI_HEADER = "launcher91pro2016://";
    private static final String URI_SERVICE_KEY = "launcher91pro2016service";
    private static final String URI_SERVICE_HEADER = "launcher91pro2016service://";

    //小时事件验证MAP
    private static HashMap validateMap = new HashMap();

    public static String changeActivityUriToService(String uri) {
        if (uri != null && uri.contains(URI_KEY) && !uri.contains(URI_SERVICE_KEY)) {
            return uri.replace(URI_KEY, URI_SERVICE_KEY);
        }
        return uri;
    }

    /**
     * uriType 0 routes through the activity scheme and 1 through the service scheme; any other
     * value does nothing.
     */
    public static void handleUri(Intent intent, int uriType) {
        switch (uriType) {
            case 0:
                handleUri(intent, URI_KEY, URI_HEADER);
                break;
            case 1:
                handleUri(intent, URI_SERVICE_KEY, URI_SERVICE_HEADER);
                break;
        }
    }

    /**
     * Accepts only intents whose scheme equals uriKey exactly and whose data has a non-empty host.
     * Any exception from decoding, JSON parsing or the dispatch that follows is caught and printed
     * here.
     */
    private static void handleUri(Intent intent, String uriKey, String uriHeader) {
        try {
            if (intent != null && uriKey.equals(intent.getScheme())) {
                if (intent.getData() != null && !StringUtils.isEmpty(intent.getData().getHost())) {
                    String targetUrl = intent.getData().toString();
                    targetUrl = targetUrl.replace(uriHeader, "").trim();
                    targetUrl = URLDecoder.decode(targetUrl, "utf-8");
                    JSONObject jsonObject = new JSONObject(targetUrl);
                    handleUri(jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理URI
     */
    public static boolean handleUriEx(String uri) {
        return handleUriEx(uri, false);
    }

    /**
     * 处理URI
     *
     * @param excludeWeb 是否不处理web链接
     */
    public static boolean handleUriEx(String uri, boolean excludeWeb) {
        // Returns true only when an intent was built and its start call returned without throwing.
        // Empty input, unknown prefixes, and web links with excludeWeb set all return false.
        boolean isHandle = false;
        if (StringUtils.isEmpty(uri)) {
            return isHandle;
        }
        Intent intent = null;
        final Context context = LauncherConstants.getApplicationContext();
        try {
            // Computed before branching so that a service-scheme link is started with
            // startService, while every other built intent goes to an activity.
            boolean isService = uri.startsWith(URI_SERVICE_HEADER);
            if (uri.startsWith(URI_HEADER) || uri.startsWith(URI_SERVICE_HEADER)) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                // Limits the scheme intent to this app's package, so only components of this
                // package resolve it.
                intent.setPackage(context.getPackageName());
            } else if (uri.startsWith(INTENT_HEADER)) {
                // Strings beginning with "#Intent" are parsed as intent URIs with Intent.parseUri
                // and no flags.
                intent = Intent.parseUri(uri, 0);
            } else if ((uri.startsWith(HTTP_HEADER) || uri
                    .startsWith(HTTPS_HEADER)) && !excludeWeb) {
                // Web links open in whatever activity handles ACTION_VIEW for the URL, unless
                // excludeWeb is set.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            }
            if (intent != null) {
                if (isService) {
                    context.startService(intent);
                } else {
                    ActivityUtils.startActivitySafely(context, intent);
                }
                isHandle = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHandle;
    }

    /**
     * 处理URI
     */
    public static void handleUri(JSONObject obj) {
        // A null params from malformed JSON reaches handleUriParams, which then returns without
        // doing anything.
        UriParams params = getUriParams(obj);
        handleUriParams(params);
    }

    private static void handleUriParams(UriParams params) {
        if (params == null || StringUtils.isEmpty(params.act)) {
            return;
        }
        // Every act counts toward the hourly limit before dispatch. An act starting with neither
        // "intent" nor "action" still uses up the allowance but is otherwise ignored.
        String actStr = params.act;
        // Counters are keyed by the hash of the act string, so two act strings with equal hash
        // codes share one counter.
        Integer actKey = actStr.hashCode();
        //判断小时是否超过360次
        if (validateMap.containsKey(actKey)) {
            // Each entry holds the window start time in milliseconds at index 0 and the count of
            // events in that window at index 1.
            long[] validateValue = (long[]) validateMap.get(actKey);
            // A window lasts one hour (3600000 ms). The first event after it expires starts a new
            // window, and the count restarts at 0 before the increment below.
            if (System.currentTimeMillis() - validateValue[0] > 3600000) {
                //超过一小时则重新计数
                validateValue[0] = System.currentTimeMillis();
                validateValue[1] = 0;
            }
            //大于阈值，放弃事件
            if (validateValue[1] > 360) {
                return;
            }
            validateValue[1] = validateValue[1] + 1;
        } else {
            //第一次添加
            long[] validateValue = new long[]{System.currentTimeMillis(), 1};
            validateMap.put(actKey, validateValue);
        }

        //判断是否intent session
        if (actStr.startsWith("intent")) {
            handleUriIntent(params);
        } else if (actStr.startsWith("action")) {
            handleUriAction(params);
        }
    }

    private static void handleUriIntent(UriParams params) {
        final Context context = LauncherConstants.getApplicationContext();
        Intent intent = null;
        String actStr = params.act;
        // Each branch builds one intent from UriParams. An act that matches no branch, or a
        // category whose type is neither "theme" nor "wallpaper", leaves intent null, and nothing
        // starts.
        if (INTENT_THEME_SHOP_MAIN.equals(actStr)) {
            String type = params.type;
            if (TextUtils.isEmpty(type)) {
                type = "theme";
            }
            // An empty resId selects tab 0, and an empty type falls back to "theme" above. So
            // {"act":"intent.themeshop.main"} alone opens the first theme tab.
            int tabIndex = TextUtils.isEmpty(params.resId) ? 0 : Integer.parseInt(params.resId);
            intent = UriIntents.getThemeTabIntent(context, type, tabIndex);
        } else if (INTENT_THEME_DETAIL.equals(actStr)) {
            // placeId is optional and becomes -1 when absent.
            int placeId = TextUtils.isEmpty(params.placeId) ? -1 : Integer.parseInt(params.placeId);
            intent = UriIntents.getThemeDetailIntent(context, params.resId,
                    placeId);
        } else if (INTENT_THEME_TOPIC.equals(actStr)) {
            intent = UriIntents.getThemeEvent(context, params.name, params.resId);
        } else if (INTENT_THEME_CATEGORY.equals(actStr)) {
            String type = params.type;
            if ("theme".equals(type)) {
                intent = UriIntents.getThemeListByTagIdIntent(context, params.name, params.resId);
            } else if ("wallpaper".equals(type)) {
                intent = UriIntents.getWallpaperListByCateIntent(context,
                        Integer.parseInt(params.resId), params.name);
            }
        } else if (actStr.equals(INTENT_THEME_TOPIC_WEB)) {
            intent = UriIntents.getUniversalWebBrowser(context, params.url);
        } else if (INTENT_THEME_ACTIVITIES.equals(actStr)) {
            // The activities page takes its argument from url, not resId.
            String resId = params.url;
            intent = UriIntents.getCompaignIntent(context, resId);
        } else if (INTENT_THEME_WALLPAPER_DETAIL.equals(actStr)) {
            int placeId = TextUtils.isEmpty(params.placeId) ? -1 : Integer.parseInt(params.placeId);
            intent = UriIntents.getWallpaperDetailIntent(context, Integer.parseInt(params.resId),
                    placeId);
        } else if (INTENT_THEME_LOCAL.equals(actStr)) {
            intent = UriIntents.getLocalIntent(context, params.type);
        } else if (INTENT_THEME_WALLPAPER_TOPIC.equals(actStr)) {
            intent = UriIntents.getWallpaperTopic(context, params.resId, params.name);
        }
        if (intent != null) {
            try {
                // NEW_TASK is needed because the start comes from the application context rather
                // than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } catch (ActivityNotFoundException e) {
                try {
                    // When the target screen is missing, shop-main and local acts retry with their
                    // default theme screens. The checks use contains, so any act string that
                    // contains those constants qualifies.
                    if (actStr.contains(INTENT_THEME_SHOP_MAIN)) {
                        intent = UriIntents.getThemeTabIntent(context, "theme", 0);
                    } else if (actStr.contains(INTENT_THEME_LOCAL)) {
                        intent = UriIntents.getLocalIntent(context, "theme");
                    }
                    if (intent == null) return;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e1) {
                    Log.e(TAG, e1.toString());
                }
                Log.e(TAG, "Unable to launcher intent=" + intent, e);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private static void handleUriAction(UriParams params) {
        final Context context = LauncherConstants.getApplicationContext();
        String actStr = params.act;
        // Resource downloads need type, resId and url all non-empty. Otherwise the event is
        // dropped, after it has already counted toward the hourly limit.
        if (actStr.equals(ACTION_RESOURCE_DOWNLOAD)) {
            String type = params.type;
            String packetId = params.resId;
            String purl = params.url;
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(packetId) || TextUtils.isEmpty(purl)) {
                return;
            }
            if (type.equals("theme")) {
                String placeId = params.placeId;
                // For themes, the statistics level is set from placeId, or
                // StatConfig.LEVEL_DEFAULT when placeId is empty, before the download starts.
                StatConfig.setLevel(TextUtils.isEmpty(placeId) ? StatConfig.LEVEL_DEFAULT
                        : Integer.parseInt(placeId));
                ThemeAppDownUtil.startDownTheme(context, packetId,
                        purl, params.name, params.otherUrl, null);
            } else if (type.equals("wallpaper")) {
                UriActions.downloadWallpaper(context, purl, packetId);
            }
        } else if (actStr.equals(ACTION_DOWNLOADMANAGER_MAIN)) {
            // Here type holds a number parsed with Integer.valueOf. The remaining values come from
            // keys stored as extra params, and placeId falls back to -1 through paseInt.
            UriActions.downloadManagerAction(Integer.valueOf(params.type),
                    params.url, params.name, params.getExtraParams("savedDir"),
                    params.getExtraParams("savedName"), params.getExtraParams("iconPath"),
                    params.getExtraParams("pkgName"), StringUtils.isEmpty(params.placeId) ? -1 : paseInt(params.placeId));
        }
    }


    /**
     * 获取Uri参数信息
     */
    private static UriParams getUriParams(JSONObject obj) {
        UriParams params = null;
        try {
            params = new UriParams();
            Iterator<String> keyIterator = obj.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                // Every value must be a JSON string. A number or nested object throws
                // ClassCastException, which the catch turns into a null result for the whole
                // object.
                String value = (String) obj.get(key);
                // Keys are matched by prefix in this order, so "actX" fills act and "urlBackup"
                // fills url. If two keys share a prefix, the one the iterator yields last wins.
                // Keys matching no prefix go to the extra params read by getExtraParams.
                if (key.startsWith("act")) {
                    params.act = value;
                } else if (key.startsWith("type")) {
                    params.type = value;
                } else if (key.startsWith("localType")) {
                    params.localType = value;
                } else if (key.startsWith("name")) {
                    params.name = value;
                } else if (key.startsWith("resId")) {
                    params.resId = value;
                } else if (key.startsWith("placeId")) {
                    params.placeId = value;
                } else if (key.startsWith("url")) {
                    params.url = value;
                } else if (key.startsWith("otherUrl")) {
                    params.otherUrl = value;
                } else if (key.startsWith("localUrl")) {
                    params.localUrl = value;
                } else {
                    params.setExtraParams(key, value);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            params = null;
        }
        return params;
    }

    /**
     * 转换INT型
     **/
    public static int paseInt(String num) {
        // Returns -1 for null or non-numeric input, which a caller cannot tell apart from a real
        // "-1".
        int value = -1;
        try {
            value = Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /********************
     * Action 路由指令
     ********************/
    public static final String INTENT_THEME_TOPIC = "intent.themeshop.theme.topic";//主题专题,name=名称,resId=专题id

    public static final String INTENT_THEME_TOPIC_WEB = "intent.themeshop.theme.topicweb";//落地页,url为网页地址

    public static final String INTENT_THEME_ACTIVITIES = "intent.activites.main";//活动页,url为地址

    public static final String INTENT_THEME_DETAIL = "intent.themeshop.theme.detail";//主题详情,resId为主题id,placeId为可选统计参数

    public static final String INTENT_THEME_CATEGORY = "intent.themeshop.category";//主题、壁纸分类列表,type=theme/wallpaper，resId=分类id，name=标题名

    public static final String INTENT_THEME_SHOP_MAIN = "intent.themeshop.main";//主题转向,type默认theme,resId为tab序号

    public static final String INTENT_THEME_WALLPAPER_DETAIL = "intent.themeshop.wallpaper.detail";//壁纸详情，resId=壁纸id,placeId为可选统计参数

    /**
     * These four act names use underscores rather than dots. Dispatch checks only the "intent" or
     * "action" prefix, so both forms route correctly.
     */
    public static final String INTENT_THEME_LOCAL = "intent_themeshop_local";//本地页面

    public static final String INTENT_THEME_WALLPAPER_TOPIC = "intent_themeshop_wallpaper_topic";//壁纸专题//name:标题,resId:专题ID

    public static final String ACTION_RESOURCE_DOWNLOAD = "action_resource_download";//下载动作,type=theme/wallpaper,url=包地址,resId=包id,otherUrl和placeId仅类型为theme时使用

    public static final String ACTION_DOWNLOADMANAGER_MAIN = "action_downloadmgr_main";//下载器添加任务

    private static final String TAG = "UriParser";
}
