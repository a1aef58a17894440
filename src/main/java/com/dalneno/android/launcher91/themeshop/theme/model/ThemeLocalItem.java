/*
 * Wraps a simple theme with the list's editing, deletable and in-use flags.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

import com.nd.hilauncherdev.theme.ThemeShopSimpleTheme;

public class ThemeLocalItem {

    public ThemeShopSimpleTheme simpleTheme;

    public boolean isEditing = false; // 是否在编辑态

    public boolean isEditable = true; // 是否可以删除

    public boolean isUsed = false; // 是否正在使用

    public int editType = 0; // 编辑状态下主题的类型，2内置

    public ThemeLocalItem(ThemeShopSimpleTheme simpleTheme) {
        super();
        this.simpleTheme = simpleTheme;
        // Id "0" marks the built-in theme: it cannot be deleted and gets editType 2. simpleTheme
        // and its id must be non-null or this throws.
        if (this.simpleTheme.id.equals("0")) {
            isEditable = false;
            editType = 2;
        }
    }

}
