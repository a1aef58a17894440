package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Context;

import java.util.HashMap;

/**
 * 顶部菜单的布局策略：卡片类型的顺序、插播顺序，以及指定位置上替换的卡片类型
 */
public class GridLayoutConfig {

    /** 服务端无策略时的卡片顺序：天气、新闻、横幅、主题、星座、壁纸、升级与插播 */
    private static final int[] DEFAULT_CELL_TYPES = {13, 4, 5, 12, 6, 14, 4, 15, 12, 7, 8, 12};

    private int[] cellTypes;
    private int[] cellSpans;
    private int[] cellWeights;
    /** 位置 -> 卡片类型 */
    private HashMap typeMap = new HashMap();
    private int itemCount;

    public static GridLayoutConfig createForContext(Context context) {
        GridLayoutConfig config = new GridLayoutConfig();
        config.setCellTypes(DEFAULT_CELL_TYPES.clone());
        return config;
    }

    /** 卡片类型顺序（page_order） */
    public int[] getCellTypes() {
        return cellTypes == null ? new int[0] : cellTypes;
    }

    public void setCellTypes(int[] cellTypes) {
        this.cellTypes = cellTypes;
    }

    /** 插播顺序（insert_order） */
    public int[] getCellSpans() {
        return cellSpans;
    }

    public void setCellSpans(int[] cellSpans) {
        this.cellSpans = cellSpans;
    }

    /** 特殊插播顺序（special_insert_order） */
    public int[] getCellWeights() {
        return cellWeights;
    }

    public void setCellWeights(int[] cellWeights) {
        this.cellWeights = cellWeights;
    }

    public HashMap getTypeMap() {
        return typeMap;
    }

    public void setTypeMap(HashMap typeMap) {
        this.typeMap = typeMap == null ? new HashMap() : typeMap;
    }

    /** 插在前面的卡片数，指定位置据此后移 */
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
