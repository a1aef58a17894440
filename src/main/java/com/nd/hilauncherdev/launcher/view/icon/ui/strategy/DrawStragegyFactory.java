package com.nd.hilauncherdev.launcher.view.icon.ui.strategy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.icon.ui.IconBitmapCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconLayoutMetrics;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.label.TextBackgroundStrategy;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.label.TextStrategy;

/**
 * 绘制策略工厂<br>
 * 每种优先级只有一个共享的策略实例，所有数值都从参数取得
 */
public class DrawStragegyFactory {

    /**
     * 绘制优先级，按序号从小到大绘制
     */
    public enum DrawPriority {
        Prepare, Icon, NewMask, TextBackground, Text, DownloadIcon, NewInstall, NewFunction, Hint
    }

    private static DrawStragegyFactory instance;

    public static DrawStragegyFactory getInstance() {
        if (instance == null) {
            instance = new DrawStragegyFactory();
        }
        return instance;
    }

    private final DrawStrategy[] strategies = new DrawStrategy[DrawPriority.values().length];

    private DrawStragegyFactory() {
    }

    public DrawStrategy createStrategy(DrawPriority priority) {
        DrawStrategy strategy = strategies[priority.ordinal()];
        if (strategy != null) {
            return strategy;
        }
        switch (priority) {
            case Text:
                strategy = TextStrategy.getInstance();
                break;
            case TextBackground:
                strategy = TextBackgroundStrategy.getInstance();
                break;
            default:
                strategy = new BitmapLayerStrategy(priority);
                break;
        }
        strategies[priority.ordinal()] = strategy;
        return strategy;
    }

    /**
     * 图标本身与其上各种标记的绘制
     */
    static class BitmapLayerStrategy extends DrawStrategy {
        private final DrawPriority priority;

        BitmapLayerStrategy(DrawPriority priority) {
            this.priority = priority;
        }

        @Override
        public DrawPriority getPriority() {
            return priority;
        }

        @Override
        public void draw(Canvas canvas, IconDrawState state, LauncherIconData data, Rect validPaintIconRect,
                Rect paintIconRect, boolean isIconDesityChange, boolean isFromThemes) {
            IconBitmapCache cache = IconBitmapCache.getInstance();
            IconLayoutMetrics style = data.style;
            Rect icon = validPaintIconRect;
            switch (priority) {
                case Prepare:
                    // 不可用的图标半透明绘制
                    data.paint.setAlpha(state.getIconEnabled() && !state.getDisabled() ? 255 : 128);
                    break;
                case Icon:
                    Bitmap bitmap = data.getIcon();
                    if (bitmap != null && !bitmap.isRecycled() && icon != null) {
                        canvas.drawBitmap(bitmap, null, icon, data.paint);
                    }
                    break;
                case NewMask:
                    canvas.drawRect(icon, data.maskPaint);
                    break;
                case DownloadIcon:
                    drawCentered(canvas, cache.getDownloadBg(), icon);
                    break;
                case NewInstall:
                    Bitmap flag = cache.getInstalledFlag();
                    if (flag != null) {
                        canvas.drawBitmap(flag, icon.right - flag.getWidth(), icon.bottom - flag.getHeight(), null);
                    }
                    break;
                case NewFunction:
                    Bitmap label = cache.getNewLabel();
                    if (label != null) {
                        canvas.drawBitmap(label, icon.right - label.getWidth() + style.badgeInset, icon.top - style.badgeInset, null);
                    }
                    break;
                case Hint:
                    drawHint(canvas, data, style, cache, icon);
                    break;
                default:
                    break;
            }
        }

        private void drawCentered(Canvas canvas, Bitmap bitmap, Rect rect) {
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, rect.centerX() - bitmap.getWidth() / 2, rect.centerY() - bitmap.getHeight() / 2, null);
        }

        /**
         * 右上角的提示数字；没有数字时画一个提示点
         */
        private void drawHint(Canvas canvas, LauncherIconData data, IconLayoutMetrics style, IconBitmapCache cache, Rect icon) {
            if (data.hintCount <= 0) {
                Bitmap dot = cache.getNoticeDot();
                if (dot != null) {
                    canvas.drawBitmap(dot, icon.right - dot.getWidth() / 2, icon.top - style.badgeOffsetY, null);
                }
                return;
            }
            String text = data.hintCount > 99 ? "99+" : String.valueOf(data.hintCount);
            Paint paint = data.getHintPaint();
            int textWidth = (int) paint.measureText(text);
            int width = Math.max(style.badgeOffsetX, textWidth + style.badgeMargin * 2);
            int height = style.badgeOffsetX;
            int left = icon.right - width + style.badgeOffsetY;
            int top = icon.top - style.badgeOffsetY;
            Bitmap bg = cache.getNoticeBg();
            if (bg != null) {
                canvas.drawBitmap(bg, null, new Rect(left, top, left + width, top + height), null);
            }
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int baseline = top + (height - fm.bottom - fm.top) / 2;
            canvas.drawText(text, left + (width - textWidth) / 2, baseline, paint);
        }
    }
}
