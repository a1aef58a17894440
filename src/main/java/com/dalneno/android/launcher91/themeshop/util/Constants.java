/*
 * Holds shared constants for the theme shop: request business codes, broadcast actions and intent
 * extra keys, font language lists, external package and class names, resource type codes, and
 * storage paths. The non-final path fields and the font language list are computed once, when the
 * class is initialized, from AppContext, external storage and a device check. Later changes to
 * those sources are therefore not reflected. The language list defaults to three scripts and uses
 * a two-script list on devices matched by DeviceUtils.
 */
package com.dalneno.android.launcher91.themeshop.util;

import android.os.Environment;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

/**
 * 项目常量
 *
 */
public class Constants {

    // ----- http business code --------
    public static final int BUSINESS_CODE_THEME_DETAIL = 2005; //主题详情
    public static final int BUSINESS_CODE_THEME_DAILY_RECOMMENT = 2010; //每日推荐
    public static final int BUSINESS_CODE_THEME_CATEGORY = 2011;    //主题分类
    public static final int BUSINESS_CODE_THEME_CATEGORY_TAG = 2012;    //主题分类标签
    public static final int BUSINESS_CODE_THEME_List = 2013;    //主题列表
    public static final int BUSINESS_CODE_MODULE_LIST = 2014;    //主题模块分组列表
    public static final int BUSINESS_CODE_FONT_DETAIL = 2015; // 字体详情
    public static final int BUSINESS_CODE_SEARCH = 2002;//搜索

    /**
     * Shares the value 2002 with BUSINESS_CODE_SEARCH. The two cannot be separate cases of one
     * switch, and a response code cannot tell them apart.
     */
    public static final int BUSINESS_CODE_THEME_SEARCH = 2002; //主题搜索
    public static final int BUSINESS_CODE_THEME_RELATIVE = 2021; //推荐
    public static final int BUSINESS_CODE_THEME_BANNER = 2023; //主题banner列表
    public static final int BUSINESS_CODE_FONT_GUESS_LIKE = 2025; //字体:猜你喜欢
    public static final int BUSINESS_CODE_FONT_LIST = 2026; //字体:列表
    public static final int BUSINESS_CODE_LOCKSCREEN_LIST = 2028; //锁屏:列表
    public static final int BUSINESS_CODE_THEME_RANK = 2001;    //主题排行列表
    public static final int BUSINESS_CODE_THEME_NEWEST = 2003; //最新主题
    public static final int BUSINESS_CODE_THEME_SYNC_APP = 3013; // 主题同步应用
    /**
     * 猜你喜欢
     **/
    public static final int BUSINESS_CODE_GUESS_LIKE = 4011;

    public static final int BUSINESS_CODE_WALLPAPER_TOPIC = 4012; //壁纸专题

    public static final String ACTION_THEME_REFRESH = "com.dalneno.launcher.ssaver_THEME_REFRESH";


    public static final String EXTRA_SKIN_PATH = "skinPath";
    public static final String EXTRA_PCK_NAME = "packageName";
    public static final String EXTRA_THEME_ID = "themeid";
    public static final String FONT_DEF_LANG_TAG_NAME = "latin";
    public static final String FONT_DEF_LANG_TAG_ID = "22083";

    //字体默认语言
    public static final String FONT_SUPPORT_LANG_DEFAULT = "latin, arabic, devanagari";

    //字体默认语言，vivo包
    public static final String FONT_SUPPORT_LANG_VIVO = "latin, devanagari";

    //字体默认语言
    public static String FONT_SUPPORT_LANG = DeviceUtils.isVivo() ? FONT_SUPPORT_LANG_VIVO : FONT_SUPPORT_LANG_DEFAULT;

    public static final int DEFAULT_FONT_RES_ID = 0;

    public static final String LOCAL_SUPPORT_ID = "ID";
    public static final String LOCAL_SUPPORT_US = "US";
    public static final String LOCAL_SUPPORT_IN = "IN";

    /**
     * Each path is built by string concatenation at class load and ends with a slash, so a file
     * name can be appended directly.
     */
    public static String THEMES = AppContext.getBaseDir() + "/Themes/";

    public static String PICTURE = AppContext.getBaseDir() + "/myphone/wallpaper/Pictures/";
    public static String FONT_ZIP = AppContext.FONT_DIR + "download/";
    public static String FONT_UNZIP = AppContext.FONT_DIR + "font/";

    public static final String LOCKER91_PKG_NAME = "com.flkeyguard.lockscreen";
    public static final String LOCKER91_CLASS_NAME = "com.baidu.screenlock.lockcore.activity.DiyTransferActivity";
    public static final int LOCKER91_VERSION_CODE = 17050;


    public static final String DEFAULT_THEME_ID = "0";

    public static final String ACTION_APPLY_THEME_INTERNAL = "com.nd.android.ssaver.THEME_INFO";

    public static final String PACK_NAME_CHARGING_LOCKER = "com.dalneno.launcher.component.ssaver";

    // 壁纸专用业务code
    public static final int BUSINESS_CODE_WP_NEW = 4002;    //壁纸最新 4002
    public static final int BUSINESS_CODE_WP_HOT = 4003;    //壁纸最热 4003
    public static final int BUSINESS_CODE_WP_DETAIL = 4004;    //壁纸详情 4004

    public static final int BUSINESS_CODE_WP_CATE_LIST = 4007;    //壁纸分类列表 4007
    public static final int BUSINESS_CODE_WP_LIST_BY_CATE = 4008;    //分类下壁纸 4008
    public static final int BUSINESS_CODE_WP_FEATURE = 4009; //壁纸推荐 4009

    /**
     * Unlike the other paths, this one has no trailing slash, so callers must add the separator
     * before a file name.
     */
    public static String CHARGING_THEME_PATH = AppContext.getBaseDir() + "/ssaver/theme";
    public static final String SS_KEY_BACKGROUND_DRAWABLE = "panda_ssaver_background_drawable";
    /**
     * A format pattern with three %s slots joined by slashes; for example, String.format(SUB_DIR,
     * "a", "b", "c") gives "a/widget/b/c".
     */
    public static final String SUB_DIR = "%s/widget/%s/%s";

    public static final int LOCKER_RES_TYPE = 50003;
    public static final int FONT_RES_TYPE = 80014;

    /**
     * Reads the external storage directory when the class is initialized. The three directories
     * below extend it, and all of them end with a slash.
     */
    public static String LAUNCHER_91_PRO_DIR = Environment.getExternalStorageDirectory() + "/PandaHome2";
    public static String LAUNCHER_91_PRO_THEMES_DIR = LAUNCHER_91_PRO_DIR + "/Themes/";
    public static String LAUNCHER_91_PRO_WP_DIR = LAUNCHER_91_PRO_DIR + "/myphone/wallpaper/Pictures/";
    public static String LAUNCHER_91_PRO_FONT_UNZIP_DIR = LAUNCHER_91_PRO_DIR + "/Fonts/font/";


}
