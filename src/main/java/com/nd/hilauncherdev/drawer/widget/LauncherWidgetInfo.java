/*
 * Extends WidgetInfo with launcher-side data: launcher package, activity, key, description, an
 * item list, a widget type code, and shared, expanded and selected flags. The static helpers
 * downcast a WidgetInfo only when it is this subclass. They classify it as shared or private by
 * comparing widgetType with the launcher value from WidgetType and then reading the shared flag.
 */
package com.nd.hilauncherdev.drawer.widget;

import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.util.ArrayList;

public class LauncherWidgetInfo extends WidgetInfo {

    private String launcherKey;
    private String launcherPackage;
    /**
     * Shadows WidgetInfo's private maxCount. The overridden getMaxCount and setMaxCount use this
     * field, so WidgetInfo's own copy stays at 0 for instances of this class.
     */
    private int maxCount;
    private String launcherActivity;
    private String launcherDescription;
    private ArrayList launcherItems;
    /**
     * A code separate from the inherited type field; the shared and private checks compare it with
     * WidgetType's launcher value.
     */
    private int widgetType;
    private boolean shared;
    private String tag;
    private boolean expanded = false;
    private boolean selected = false;

    public LauncherWidgetInfo() {
        super();
    }

    public String getLauncherPackage() {
        return launcherPackage;
    }

    public void setLauncherPackage(String launcherPackage) {
        this.launcherPackage = launcherPackage;
    }

    @Override
    public int getMaxCount() {
        return this.maxCount;
    }

    @Override
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getLauncherActivity() {
        return launcherActivity;
    }

    public void setLauncherActivity(String launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    public String getLauncherDescription() {
        return launcherDescription;
    }

    public void setLauncherDescription(String launcherDescription) {
        this.launcherDescription = launcherDescription;
    }

    public ArrayList getLauncherItems() {
        return launcherItems;
    }

    public void setLauncherItems(ArrayList launcherItems) {
        this.launcherItems = launcherItems;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLauncherKey() {
        return launcherKey;
    }

    public void setLauncherKey(String launcherKey) {
        this.launcherKey = launcherKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * Null gives false; otherwise the result is true only for this class or its subclasses.
     */
    public static boolean isWidgetInfo(WidgetInfo info) {
        if (info == null) {
            return false;
        }
        return info instanceof LauncherWidgetInfo;
    }

    /**
     * Returns the same object cast down, or null for null or any other WidgetInfo, so callers must
     * check the result.
     */
    public static LauncherWidgetInfo toLauncherWidget(WidgetInfo info) {
        if (isWidgetInfo(info)) return (LauncherWidgetInfo) info;

        return null;
    }

    /**
     * False for null or for any widgetType other than the launcher value. With that value the
     * shared flag decides, and isPrivateLauncherWidget gives the opposite answer for the same
     * non-null launcher widget.
     */
    public static boolean isSharedLauncherWidget(LauncherWidgetInfo wi) {
        return wi != null && wi.getWidgetType() == WidgetType.getIntValue(WidgetType.LAUNCHER_TYPE) && wi.isShared();
    }

    public static boolean isPrivateLauncherWidget(LauncherWidgetInfo wi) {
        return wi != null && wi.getWidgetType() == WidgetType.getIntValue(WidgetType.LAUNCHER_TYPE) && !wi.isShared();
    }

}
