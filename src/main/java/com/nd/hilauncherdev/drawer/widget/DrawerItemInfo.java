/*
 * Holds the display data a drawer entry needs (label, icon, size label, type code, style and
 * title) on top of the fields it inherits from ItemInfo, and fits it to the SlidingItem contract.
 * The span accessors read and write spanX and spanY inherited from ItemInfo, so these setters and
 * WidgetInfo's factories change the same values. The SlidingItem position is not kept: getPosition
 * always answers 0 and setPosition discards its argument.
 */
package com.nd.hilauncherdev.drawer.widget;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

/**
 * 抽屉内条目的基类
 */
public class DrawerItemInfo extends ItemInfo implements SlidingItem{

    /**
     * Codes stored in type; WidgetInfo adds its own codes from 1000 upward to the same field, and
     * its is* checks compare against those.
     */
    public static final int TYPE_APP = 0;
    public static final int TYPE_SHORTCUT = 1;
    public static final int TYPE_FOLDER = 2;
    public static final int TYPE_WIDGET = 3;
    public static final int TYPE_EXTRA = 4;
    public static final int TYPE_SYSTEM = 5;

    /**
     * Starts as an empty string, so getLabel gives a non-null value unless setLabel is passed
     * null.
     */
    protected String label = "";
    protected Drawable icon;
    protected String sizeLabel;
    protected int type;
    /**
     * Kept apart from label; getTitle and setTitle touch only this field.
     */
    protected CharSequence titleText;
    protected int style;

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(final Drawable icon) {
        this.icon = icon;
    }

    public int getSpanX() {
        return spanX;
    }

    public void setSpanX(final int spanX) {
        this.spanX = spanX;
    }

    public int getSpanY() {
        return spanY;
    }

    public void setSpanY(final int spanY) {
        this.spanY = spanY;
    }

    public String getSizeLabel() {
        return sizeLabel;
    }

    public void setSizeLabel(final String sizeLabel) {
        this.sizeLabel = sizeLabel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Drawable getPreviewIcon() {
        return null;
    }

    public CharSequence getTitle() {
        return this.titleText;
    }

    public void setTitle(CharSequence title) {
        this.titleText = title;
    }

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
