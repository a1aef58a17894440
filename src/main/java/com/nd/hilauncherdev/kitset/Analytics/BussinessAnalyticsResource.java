/*
 * Lists the analytics resource type codes (1 to 14, plus 100 for other), followed by groups of
 * resource IDs for search links, cards and ad networks. Each member is a public static final int
 * literal. The grouped section comments show which IDs belong to ads, and the rest fall under link
 * and card types.
 */
package com.nd.hilauncherdev.kitset.Analytics;

/**
 * Resource IDs are only unique within their group. For example, 1 is the value of
 * YAHOO_ENGINE_LINK_RESOURCE_ID, SEARCH_CARD_RESOURCE_ID and DUAD_RESOURCE_ID alike, so an ID
 * cannot identify a resource without its type. SITE_CARD_LINK_RESOURCE_ID is the only negative
 * value.
 */
public class BussinessAnalyticsResource {
    /**广告*/
    public static final int AD_RESOURCE_TYPE = 1;
    /**应用*/
    public static final int APP_RESOURCE_TYPE = 2;
    /**主题*/
    public static final int THEME_RESOURCE_TYPE = 3;
    /**铃声*/
    public static final int RING_RESOURCE_TYPE = 4;
    /**壁纸*/
    public static final int WALLPAPER_RESOURCE_TYPE = 5;
    /**字体*/
    public static final int FONT_RESOURCE_TYPE = 6;
    /**桌面主题*/
    public static final int THEME_LAUNCHER_RESOURCE_TYPE = 7;
    /**贴片*/
    public static final int PASTER_RESOURCE_TYPE = 8;
    /**美图秀秀*/
    public static final int MEITU_RESOURCE_WORK_TYPE = 9;
    /**PO**/
    public static final int PO_RESOURCE_TYPE = 10;

    /** 主题模块资源 **/
    public static final int THEME_MODULE_RESOURCE_TYPE = 11;

    /** 新闻或网页链接 **/
    public static final int NET_LINK_RESOURCE_TYPE = 12;

    /** 自定义标签资源 **/
    public static final int TAGS_CUSTOM_RESOURCE_TYPE = 13;

    /**卡片*/
    public static final int CARD_RESOURCE_TYPE = 14;

    /**其他*/
    public static final int OTHER_RESOURCE_TYPE = 100;



    /**Yahoo搜索引擎连接*/
    public static final int YAHOO_ENGINE_LINK_RESOURCE_ID = 1;
    /**Google搜索引擎连接*/
    public static final int GOOGLE_ENGINE_LINK_RESOURCE_ID = 2;
    /**Bing搜索引擎连接*/
    public static final int BING_ENGINE_LINK_RESOURCE_ID = 3;
    /**百度搜索引擎连接*/
    public static final int BAIDU_ENGINE_LINK_RESOURCE_ID = 4;
    /**游戏_夜魔_卡片连接*/
    public static final int GAME_ML_CARD_LINK_RESOURCE_ID = 5;
    /**游戏_火线_卡片连接*/
    public static final int GAME_FORE_CARD_LINK_RESOURCE_ID = 6;
    /**列表卡片*/
    public static final int SEARCH_CARD_RESOURCE_ID = 1;
    /**网址卡片*/
    public static final int SITE_CARD_LINK_RESOURCE_ID = -10000008;

	/*****广告资源ID********/
    /**Adsource默认广告资源ID*/
    public final static int DUAD_RESOURCE_ID = 1;
    /**mobovee广告资源ID*/
    public final static int MOBOVEEAD_RESOURECE_ID = 2;
    /**Admob广告资源ID*/
    public final static int ADMOB_RESOURCE_ID = 3;
    /**Batmobi广告资源ID*/
    public final static int BATMOBI_RESOURCE_ID = 4;
    /**产品自带资源ID*/
    public final static int PRODUCT_SELF_RESOURCE_ID = 5;
    /** MoPub 广告资源ID **/
    public final static int MOPUB_RESOURCE_ID = 6;
    /** FaceBook 广告资源ID **/
    public final static int FB_RESOURCE_ID = 7;
    /** 通过Du广告平台获取的FB广告 **/
    public final static int FB_FROM_DU_RESOURCE_ID = 8;
}
