package com.nd.hilauncherdev.weather.widget.render;

import android.graphics.Rect;

/**
 * 皮肤元素：类型与绘制区域
 */
public class SkinData {

    /**
     * 元素类型，如 ND_CUSTOM、ND_WEATHER_ICON_CURRENT
     */
    public String type;
    /**
     * 绘制区域
     */
    public Rect bounds = new Rect();
}
