/*
 * Minimal SlidingItem holding a kind code, title and icon. Position is not stored: getPosition
 * returns 0 whatever setPosition received, and no item is a folder.
 */
package com.nd.hilauncherdev.launcher.edit.items.model;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

public class BaseItem implements SlidingItem {

    /**
     * 一般用做在 config 配置中的标示
     */
    public int itemKind;
    public String title;
    public Drawable icon;

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public boolean isFolder() {
        return false;
    }

}
