/*
 * Draws a rounded background box behind an icon's label, below the icon and centred in the cell,
 * and only when the title is non-empty. A single lazily created instance reports the
 * TextBackground priority. After drawing, it clears the shadow layers of the data's three paints,
 * so any label text drawn later with them has no shadow.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.strategy.label;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.DrawStragegyFactory;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.DrawStrategy;

public class TextBackgroundStrategy extends DrawStrategy {
    private static TextBackgroundStrategy instance;

    public static TextBackgroundStrategy getInstance() {
        if (null == instance) {
            instance = new TextBackgroundStrategy();
        }
        return instance;
    }

    @Override
    public DrawStragegyFactory.DrawPriority getPriority() {
        return DrawStragegyFactory.DrawPriority.TextBackground;
    }

    private TextBackgroundStrategy(){
    }

    @Override
    public void draw(Canvas canvas, IconDrawState state, LauncherIconData data, Rect validPaintIconRect, Rect paintIconRect, boolean isIconDesityChange, boolean isFromThemes) {
        CharSequence title = data.getTitle();
        if (!StringUtils.isEmpty(title)) {
            int textPaintWidth = data.getTextWidth();
            // The box starts labelGap left of the centred text position and is clamped at 0.
            // Example: cellX 100, text width 60, labelGap 6 gives centre start 20, x 14, padding 6
            // and right 60+20+6 = 86, so the box spans 14 to 86.
            int x = (data.cellX - textPaintWidth) / 2;

            x = x - data.style.labelGap;

            if(x < 0)
                x = 0;
            // 左右留出相同的边距，右边界不超过单元格宽度
            int padding = Math.abs(x - (data.cellX - textPaintWidth) / 2);
            // When clamping moved x, padding is only the distance to the centred start. With width
            // 96: centre start 2, x becomes 0, padding 2, right 100, which is then held to cellX.
            int right = textPaintWidth + (x + padding) + padding;
            if (right >= data.cellX) {
                right = data.cellX;
            }

            int textLeft = x;
            // The top follows the icon rect from data.getIconRect(state) when the density flag is
            // set, otherwise validPaintIconRect. The box height is fontHeight plus labelGap.
            int textTop = isIconDesityChange ? data.getIconRect(state).bottom + data.getIconTextColor(state) + data.style.labelOffset
                    : validPaintIconRect.bottom + data.getIconTextColor(state) + data.style.labelOffset;
            data.style.bounds.set(textLeft, textTop, right, textTop + data.fontHeight + data.style.labelGap);
            canvas.drawRoundRect(data.style.bounds, 8f, 8f, data.maskPaint);
            data.hintPaint.clearShadowLayer();
            data.paint.clearShadowLayer();
            data.textPaint.clearShadowLayer();
        }
    }
}
