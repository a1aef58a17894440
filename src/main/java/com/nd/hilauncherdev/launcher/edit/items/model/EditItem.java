/*
 * Entry for the effect, style and theme lists that adds a type code and a string id to BaseItem.
 * ItemLists sets the type to TYPE_SYSTEM, TYPE_EFFECT or TYPE_STYLE, depending on the list.
 */
package com.nd.hilauncherdev.launcher.edit.items.model;

import android.content.Context;

import com.nd.hilauncherdev.R;

public class EditItem extends BaseItem {

    public static final int TYPE_NONE = 0;
    /**
     * 系统
     */
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_CUSTOM = 2;
    public static final int TYPE_ADD = 3;
    public static final int TYPE_EFFECT = 4;
    /**
     * 样式配置
     */
    public static final int TYPE_STYLE = 5;
    private int itemType = TYPE_NONE; // 1:系统主题 3:添加按钮
    /**
     * Stays "0" unless set; ItemLists sets it only for themes loaded from ThemeQuery.
     */
    private String itemId = "0";

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int type) {
        itemType = type;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * The add entry takes itemKind -2, apart from the -1 that ItemLists gives to theme entries.
     */
    public static EditItem createMoreItem(Context context) {
        EditItem filterInfo = new EditItem();
        filterInfo.title = context.getString(R.string.theme_item_add_theme);
        filterInfo.icon = context.getResources().getDrawable(R.drawable.theme_add_portal);
        filterInfo.itemKind = -2;
        filterInfo.setItemType(TYPE_ADD);
        return filterInfo;
    }
}
