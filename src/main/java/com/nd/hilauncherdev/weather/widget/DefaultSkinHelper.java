/*
 * Static helpers for weather skin resources. They provide the default skin path from string
 * resources and a skin directory from DeviceUtils, which is cached after the first call. They also
 * return icon file names from WeatherIcons and send a broadcast asking a theme to supply its
 * icons.
 */
package com.nd.hilauncherdev.weather.widget;

import android.content.Context;
import android.content.Intent;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;

public class DefaultSkinHelper {

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_CUSTOM = 1;
    public static final String defaultSkinDir = "weather_default/";
    
    private static String cachedSkinPath = null;
    private static String askThemeAction = null;

    public static String getDefaultSkinPath(Context ctx){
        return ctx.getResources().getString(R.string.default_skin_path);
    }
    
    /**
     * 返回皮肤的路径（首次获取后缓存）
     */
    public static String getCachedSkinPath(Context ctx) {
        // Computed once; later calls return that first value even if DeviceUtils would now report
        // a different directory.
        if (cachedSkinPath == null) {
            cachedSkinPath = DeviceUtils.getSkinDir(ctx);
        }

        return cachedSkinPath;
    }
    
    /**
     * 返回天气图标的路径
     * @param context
     * @param weatherCode 主天气code
     * @param bigIcon 大小图
     * @return
     */
    public static String getSkinPathFor(Context context, int weatherCode, boolean bigIcon) {
        return WeatherIcons.getIconFileName(context, weatherCode, bigIcon);
    }
    
    /**
     * 请求主题需要使用的图标
     */
    public static void requestTheme(final Context context) {
        // The action string is read from resources on the first call and reused afterwards.
        if (askThemeAction == null) {
            askThemeAction = context.getString(R.string.ACTION_ASK_THEME);
        }

        Intent intent = new Intent(askThemeAction);
        // The request names this app through the packageName extra.
        intent.putExtra("packageName", context.getPackageName());
        // FLAG_INCLUDE_STOPPED_PACKAGES lets stopped apps receive the broadcast.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        context.sendBroadcast(intent);
    }

}
