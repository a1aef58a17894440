/*
 * Draws an icon's title as a single line of text, centred across the cell and placed below the
 * icon, and skips empty titles. A single shared instance reports the Text priority. Selected icons
 * are drawn with hintPaint and all others with textPaint.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.strategy.label;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.DrawStragegyFactory;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.DrawStrategy;

public class TextStrategy extends DrawStrategy{
    private static TextStrategy instance;

    public static TextStrategy getInstance() {
        if (null == instance) {
            instance = new TextStrategy();
        }
        return instance;
    }

    @Override
    public DrawStragegyFactory.DrawPriority getPriority() {
        return DrawStragegyFactory.DrawPriority.Text;
    }

    private TextStrategy(){

    }

    @Override
    public void draw(Canvas canvas, IconDrawState state, LauncherIconData data, Rect validPaintIconRect, Rect paintIconRect, boolean isIconDesityChange, boolean isFromThemes) {
        CharSequence title = data.title;
        if (!StringUtils.isEmpty(title)) {
            int textPaintWidth = data.getTextWidth();
            // Centring example: cellX 100 and text width 60 give a left edge of 20. Text wider
            // than the cell gives a negative left edge.
            int textLeft = (data.cellX - textPaintWidth) / 2;
            Paint textPaint = data.selected ? data.hintPaint : data.textPaint;
            // drawText takes a baseline y, so fontHeight is added below the icon bottom to keep
            // the glyphs clear of the icon. The icon bottom comes from the same two sources used
            // for the background box.
            int textTop = isIconDesityChange ? data.getIconRect(state).bottom + data.fontHeight + data.getIconTextColor(state)
                    : validPaintIconRect.bottom + data.fontHeight + data.getIconTextColor(state);
            canvas.drawText(data.title.toString(), textLeft, textTop, textPaint);
        }
    }
}
