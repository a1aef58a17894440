package com.nd.hilauncherdev.launcher.config;

import android.content.Context;
import android.graphics.Paint;
import android.os.Environment;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.BaseLauncherApplication;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.support.IconCache;

/**
 * 桌面的全局配置：产品标识、目录、应用上下文、当前桌面与模式开关。
 * <p>
 * The identifiers and directories are read from resources by LauncherConfig when the build is not
 * the 91 launcher; otherwise the values below stay.
 */
public class LauncherConstants extends AppContext {

    public static boolean is91Launcher = true;

    public static boolean HAS_ZERO_VIEW = true;

    public static String PID = "0";

    public static int APPID = 0;

    public static String APPKEY = "";

    /** 是否有可用的主题解码器 */
    public static boolean isThemeDecoderAvaliable = false;

    /** 当前桌面皮肤是否是系统默认 */
    public static boolean isDefaultTheme = true;

    /** 是否由桌面绘制壁纸 */
    public static boolean isDrawWallPaper = false;

    public static BaseLauncherApplication application;

    public static String THEME_SERIES_DIR = BASE_DIR + "/ThemeSeries/";
    public static String MODULE_DIR = BASE_DIR + "/module/";

    private static BaseLauncher baseLauncher;

    /**
     * 设置根目录，其下各目录随之改变.
     *
     * @param baseDirShort the folder's name under the external storage root
     */
    public static void initDir(String baseDirShort) {
        BASE_DIR_SHORT = baseDirShort;
        BASE_DIR = Environment.getExternalStorageDirectory() + "/" + baseDirShort;
        CACHES_HOME = BASE_DIR + "/caches/";
        DOWNLOAD_DIR = BASE_DIR + "/Downloads/";
        WIFI_DOWNLOAD_PATH = BASE_DIR + "/WifiDownload/";
        THEME_DIR = BASE_DIR + "/Themes/";
        THEME_THUMB_DIR = THEME_DIR + "thumb/";
        THEME_SERIES_DIR = BASE_DIR + "/ThemeSeries/";
        MODULE_DIR = BASE_DIR + "/module/";
    }

    public static BaseLauncher getBaseLauncher() {
        return baseLauncher;
    }

    public static void setBaseLauncher(BaseLauncher launcher) {
        baseLauncher = launcher;
    }

    public static IconCache getIconCache() {
        return application == null ? null : application.getIconCache();
    }

    public static boolean isLargeIconMode() {
        return SettingsPreference.getInstance().isLargeIconEnabled();
    }

    /**
     * 是否允许编辑桌面：91桌面总是允许，其他定制桌面由其风格决定
     */
    public static boolean allowEdit(Context context) {
        return is91Launcher || LauncherConfig.getLauncher() == null || LauncherConfig.getLauncher().isEditable();
    }

    /**
     * The font height of the default text size, below which icon titles are not measured.
     */
    public static void resetDefaultFontMeasureSize() {
        if (getApplicationContext() == null)
            return;
        Paint paint = new Paint();
        paint.setTextSize(LauncherDimens.getDefaultTextSize(getApplicationContext()));
        defaultFontMeasureSize = paint.getFontMetricsInt(null);
    }
}
