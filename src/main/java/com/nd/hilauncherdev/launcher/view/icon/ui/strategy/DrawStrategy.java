package com.nd.hilauncherdev.launcher.view.icon.ui.strategy;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;

/**
 * 图标绘制策略<br>
 * 每个策略绘制图标的一层，IconDrawState 以 getPriority 的序号存放，序号小的先画
 */
public abstract class DrawStrategy {

    /**
     * 绘制优先级
     */
    public abstract DrawStragegyFactory.DrawPriority getPriority();

    /**
     * @param validPaintIconRect 图标区域
     * @param paintIconRect 文字区域
     */
    public abstract void draw(Canvas canvas, IconDrawState state, LauncherIconData data, Rect validPaintIconRect,
            Rect paintIconRect, boolean isIconDesityChange, boolean isFromThemes);
}
