/*
 * Renders a title string into an ALPHA_8 texture of fixed size. Text is at most two lines, white,
 * 13 density-scaled pixels, and each line is centred. The constructor derives all layout metrics
 * from display density and a width dimension: baseline, line height, text width and texture size.
 * renderTitle then only wraps and draws. The size getters report the same values the constructor
 * computed.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.nd.android.pandahome2.R;

class TitleTextureBuilder {
    private final float maxTextWidth;

    private final TextPaint textPaint;

    private final RectF textBounds = new RectF();

    private final int linePadding;

    private final int lineHeight;

    private final int baseline;

    private final int densityDpi;

    private final int textureHeight;

    private final int textureWidth;
    
    private static final int MAX_LINES = 2;

    TitleTextureBuilder(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float scale = metrics.density;
        densityDpi = metrics.densityDpi;

        float reflSize = resources.getDimension(R.dimen.title_texture_width);
        // Always 0 as written, so linePadding is 0 and lineHeight is just ascent plus descent,
        // rounded.
        final int blurPadding = (int) (0 * scale);

        textBounds.left = 0;
        textBounds.top = 0;
        textBounds.right = (int) reflSize;
        // Two density-scaled margins come off each side. At scale 2 with a 120-pixel dimension,
        // lines wrap at 112 pixels.
        maxTextWidth = reflSize - 2 * scale - 2 * scale;

        TextPaint titlePaint = new TextPaint();
        titlePaint.setTypeface(Typeface.DEFAULT);
        titlePaint.setTextSize(13 * scale);
        titlePaint.setColor(0xFFFFFFFF);
        titlePaint.setAntiAlias(true);
        textPaint = titlePaint;

        // ascent() is negative above the baseline, so it is negated to get a positive height.
        final float textAscent = -titlePaint.ascent();
        final float textDescent = titlePaint.descent();

        {
            float pos = 0;
            pos += blurPadding;
            // Each position is rounded to the nearest pixel by adding 0.5 before truncation. For
            // example, ascent 24.2 gives baseline 24, and ascent plus descent of 30.5 gives
            // lineHeight 31.
            linePadding = (int) (pos + 0.5f);
            pos += textAscent;
            baseline = (int) (pos + 0.5f);
            pos += textDescent + blurPadding;
            lineHeight = (int) (pos + 0.5f);
        }

        textureWidth = (int) (textBounds.width() + 0.5f);
        {
            float pos = getLineOffset(MAX_LINES); // height of n lines (and padding)
            int h = (int)(pos+0.5f);  // convert to integer pixels
            // The two-line height is passed through DrawableUtil.toTextureSize, so the bitmap
            // height can differ from the text height.
            textureHeight = DrawableUtil.toTextureSize(h);
        }

        // textureWidth is the rounded bounds width, so this centring shift is zero when the
        // dimension is whole.
        textBounds.offsetTo((textureWidth - textBounds.width()) / 2.0f, 0);
    }

    Bitmap renderTitle(String desc) {
        // A new bitmap is made for each call, and the caller owns it.
        Bitmap textureBitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ALPHA_8);
        textureBitmap.setDensity(densityDpi);

        Canvas canvas = new Canvas(textureBitmap);

        // Wrapping uses maxTextWidth, which is narrower than the texture, so lines keep their side
        // margins.
        StaticLayout layout = new StaticLayout(desc, textPaint, (int) maxTextWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        
        int linesCount = layout.getLineCount();
        // Text that wraps past two lines is cut off, not shrunk.
        linesCount = linesCount > MAX_LINES ? MAX_LINES : linesCount;
        for (int i = 0; i < linesCount; i ++) {
            String line = desc.substring(layout.getLineStart(i), layout.getLineEnd(i));
            // Each line is measured and centred within textBounds by hand. The x is truncated to
            // whole pixels.
            float x = (int) (textBounds.left + (textBounds.width() - textPaint.measureText(line)) * 0.5f);

            // Line i sits at baseline + i * lineHeight, for example 24 and 55 with the numbers
            // above.
            canvas.drawText(line, x, baseline + lineHeight*i, textPaint);
        }
        return textureBitmap;
    }
    

    private int getLineOffset(int line) {
        // Height of n lines with padding above and below: 2 * linePadding + n * lineHeight.
        float offset = linePadding + line * lineHeight + linePadding; 
        return (int) (0 + offset);
    }


    int getTextWidth() {
        return (int) (0.5f + textBounds.width());
    }

    int getTwoLineHeight() {
        return getLineOffset(2);
    }
    
    int getTextureWidth() {
        return textureWidth;
    }
    
    int getTextureHeight() {
        return textureHeight;
    }
}
