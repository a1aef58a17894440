package com.nd.hilauncherdev.launcher.config;

import android.content.Context;
import android.graphics.Paint;
import android.os.Environment;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.BaseLauncherApplication;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.support.IconCache;

import java.util.Locale;

/**
 * 桌面的全局配置：产品标识、目录、应用上下文、当前桌面与模式开关。
 * <p>
 * The identifiers and directories are read from resources by LauncherConfig when the build is not
 * the 91 launcher; otherwise the values below stay.
 */
public class LauncherConstants {

    public static boolean is91Launcher = true;

    public static boolean HAS_ZERO_VIEW = true;

    public static String PKG_NAME = "com.dalneno.android.launcher91";

    public static String PID = "0";

    public static int APPID = 0;

    public static String APPKEY = "";

    /** 是否有可用的主题解码器 */
    public static boolean isThemeDecoderAvaliable = false;

    /** 当前桌面皮肤是否是系统默认 */
    public static boolean isDefaultTheme = true;

    /** 是否由桌面绘制壁纸 */
    public static boolean isDrawWallPaper = false;

    /** 图标文字的最小高度 */
    public static int defaultFontMeasureSize = 0;

    public static BaseLauncherApplication application;

    public static String BASE_DIR_SHORT;
    private static String BASE_DIR;
    public static String CACHES_HOME;
    public static String DOWNLOAD_DIR;
    public static String WIFI_DOWNLOAD_PATH;
    public static String THEME_DIR;
    public static String THEME_THUMB_DIR;
    public static String THEME_SERIES_DIR;
    public static String MODULE_DIR;

    private static Context applicationContext;

    private static BaseLauncher baseLauncher;

    private static boolean onScene = false;

    static {
        initDir("PandaHome2");
    }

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

    public static String getBaseDir() {
        return BASE_DIR;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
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

    /**
     * 是否处于情景桌面
     */
    public static boolean isOnScene() {
        return onScene;
    }

    public static void setOnScene(boolean scene) {
        onScene = scene;
    }

    public static boolean isLargeIconMode() {
        return SettingsPreference.getInstance().isLargeIconEnabled();
    }

    public static boolean isZh() {
        return "zh".equals(Locale.getDefault().getLanguage());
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
        if (applicationContext == null)
            return;
        Paint paint = new Paint();
        paint.setTextSize(LauncherDimens.getDefaultTextSize(applicationContext));
        defaultFontMeasureSize = paint.getFontMetricsInt(null);
    }
}
