/*
 * Collects the constants shared by the charge locker and its theme handling. These cover the
 * module package name and the broadcast actions for applying, asking for, refreshing and shutting
 * down themes. They also cover the intent extra keys for package name, skin path and theme id, and
 * the resource keys for each lock-screen element. The only logic resolves a file inside a theme
 * skin. It combines the skin path stored in ChargeLockerSP with the module package name and a
 * relative path.
 */
package com.dalneno.android.launcher91.chargelocker.module;

import android.content.Context;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;

import java.util.Locale;

public class LockerThemeMetaData {

    public static final String MODULE_PACKAGE_NAME = "com.dalneno.launcher.component.ssaver";

    /**
     * Matches the default ChargeLockerSP.getThemeId returns when no theme id has been stored.
     */
    public static final String DEFAULT_THEME_ID = "0";

    public static final String ACTION_SHUTDOWN = "com.dalneno.launcher.component.ssaver_SHUTDOWN";

    /**
     * 通知ssaver应用新的主题。
     */
    public static final String ACTION_APPLY_THEME = "com.nd.android.pandahome.THEME_INFO";

    /**
     * 销毁当前主题，请自行去加载当前主题
     */
    public static final String ACTION_THEME_REFRESH = "com.dalneno.launcher.ssaver_THEME_REFRESH";

    /**
     * 应用内部通知 ACTION_APPLY_THEME
     */
    public static final String ACTION_APPLY_THEME_INTERNAL = "com.nd.android.ssaver.THEME_INFO";

    public static final String ACTION_ASK_THEME = "com.nd.android.pandahome.ASK_THEME";

    public static final String EXTRA_PCK_NAME = "packageName";

    public static final String EXTRA_SKIN_PATH = "skinPath";

    public static final String EXTRA_THEME_ID = "themeid";

    /**
     * 锁屏各个部分对应的资源键
     */
    public static final String SS_KEY_BACKGROUND_DRAWABLE = "panda_ssaver_background_drawable";
    public static final String SS_KEY_ANIM_DRAWABLE = "panda_ssaver_anim_drawable";
    public static final String SS_KEY_DATE_TEXT = "panda_ssaver_date_text";
    public static final String SS_KEY_SHOW_CHARGE_LEVEL_TEXT = "panda_ssaver_show_charge_level_text";
    public static final String SS_KEY_CHARGE_DESC_TEXT = "panda_ssaver_charge_desc_text";
    public static final String SS_KEY_UNLOCK_TIP_TEXT = "panda_ssaver_unlock_tip_text";
    public static final String SS_KEY_CHARGE_ICON_TEXT = "panda_ssaver_charge_icon_text";
    public static final String SS_KEY_BATTERY_CAPICITY_TEXT = "panda_ssaver_battery_capicity_text";
    public static final String SS_KEY_SETTINGS_DRAWABLE = "panda_ssaver_settings_drawable";
    public static final String SS_KEY_DECORATION_DRAWABLE = "panda_ssaver_decoration_drawable";

    /**
     * The three placeholders are filled in order with the base skin path, the module package name
     * and the path inside the widget directory.
     */
    public static final String SUB_DIR = "%s/widget/%s/%s";

    /**
     * Builds the path from the stored skin path and this module's package. For example, base
     * "/sdcard/skin" with widgetPath "bg.png" gives
     * "/sdcard/skin/widget/com.dalneno.launcher.component.ssaver/bg.png".
     */
    public static String getSkinFullPath(Context context, String widgetPath) {
        String basePath = ChargeLockerSP.getInstance(context).getThemeSkinPath();
        // When no skin path is stored, the base is empty, so "bg.png" resolves to
        // "/widget/com.dalneno.launcher.component.ssaver/bg.png".
        return String.format(Locale.getDefault(), SUB_DIR, basePath, getModuleName(), widgetPath);
    }

    public static String getModuleName() {
        return MODULE_PACKAGE_NAME;
    }
}
