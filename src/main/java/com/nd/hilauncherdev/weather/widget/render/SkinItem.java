package com.nd.hilauncherdev.weather.widget.render;

import android.graphics.Rect;

/**
 * 皮肤文字元素
 */
public class SkinItem extends SkinData {

    /**
     * 文字模板，含 $nd_ 占位符
     */
    public String text;
    /**
     * 文字基线坐标
     */
    public int x;
    public int y;
    public float textSize;
    public int color;
    /**
     * left、right，其他值居中
     */
    public String align;
    /**
     * 0 表示不限长度
     */
    public int maxLength;
    public boolean shadow;
    public int shadowColor;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;
    /**
     * 点击区域
     */
    public Rect touchBounds;
}
