/*
 * String keys naming image kinds (screenshot, thumbnail, icon, banner, high definition) and five
 * quality levels, kept in one place so every user shares the same spelling. The values are matched
 * as exact strings, so the "medai_" spellings are part of the key and must stay as written.
 */
package com.dalneno.base.android.mob.util;

@SuppressWarnings("unused")
public class MediaConstants {

    
    /**
     * 图片类型----截屏类型
     * */
    public static final String MEDIA_SCREENT_SHOTS = "screen_shots";
    /**
     * 图片类型----缩略图
     * */
    public static final String MEDIA_THUMBNAIL = "medai_thumbnail";
    /**
     * icon
     * */
    public static final String MEDIA_ICON = "media_icon";
    /**
     * banner
     * */
    public static final String MEDIA_BANNER = "media_banner";
    /**
     * 高清图
     * */
    public static final String MEDIA_HIGH_DEFINITION = "medai_high_definition";
    
    /**
     * 1级质量
     * */
    public static final String MEDIA_QUALITY_LEVEL_1 = "level1";
    /**
     * 2级质量
     * */
    public static final String MEDIA_QUALITY_LEVEL_2 = "level2";
    /**
     * 3级质量
     * */
    public static final String MEDIA_QUALITY_LEVEL_3 = "level3";
    /**
     * 4级质量
     * */
    public static final String MEDIA_QUALITY_LEVEL_4 = "level4";
    /**
     * 5级质量
     * */
    public static final String MEDIA_QUALITY_LEVEL_5 = "level5";
}
