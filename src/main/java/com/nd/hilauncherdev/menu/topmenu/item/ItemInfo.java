package com.nd.hilauncherdev.menu.topmenu.item;

/**
 * 顶部菜单的素材项，存于 RecommendsRawMaterial 表（见 RecommendDao）
 */
public class ItemInfo {

    public int id;
    public int resId;
    public int resType;
    public String identifier;
    public String title;
    public String desc;
    public String previewUrl;
    public String linkUrl;
    /** 升级卡片的版本信息 json，不入库 */
    public String versionData;
}
