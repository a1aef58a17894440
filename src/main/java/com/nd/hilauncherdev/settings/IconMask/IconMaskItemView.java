/*
 * Custom view that paints one icon mask tile. The layers are a preview background, the mask's cut
 * bitmap applied as a Porter-Duff DST_IN clip, the mask's foreground and background, a border, an
 * optional selection badge, and an optional name underneath. When a theme is available
 * (isNewStyle), the art goes into a mask-sized square and the default mask "0" shows a random
 * preview icon; otherwise an icon-sized square is used. onMeasure fixes the height, and
 * layoutIcons sets the squares and a scale factor that onDraw then uses. setIconMaskInfo must be
 * called before the first draw, because drawing reads the mask data.
 */
package com.nd.hilauncherdev.settings.IconMask;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class IconMaskItemView extends View {

    /**
     * Flags for the offscreen layer opened in onDraw. Drawing into a layer with alpha lets the
     * DST_IN cut erase only what this view has drawn, not the window behind it.
     */
    private static final int LAYER_FLAGS = Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
            | Canvas.CLIP_TO_LAYER_SAVE_FLAG;

    private Bitmap backgroundBitmap;

    private Bitmap frameBitmap;

    private Bitmap borderBitmap;

    private Bitmap badgeBitmap;

    private CharSequence text;

    private Paint textPaint;
    private Paint maskPaint;
    private Paint clipPaint;

    private int textHeight;
    private int textWidth;

    private int padding;
    private int borderWidth;
    private int iconSize;
    private int maskSize;

    /**
     * -1 means the text offset has not been computed yet; getTextX fills it in lazily.
     */
    private float textOffset = -1;
    private float centerX;

    private int iconX, iconY;
    private int maskX, maskY;

    private Rect iconRect;
    private Rect maskRect;
    private Rect srcRect;
    private Rect iconBorderRect;
    private Rect maskBorderRect;
    private boolean isNewStyle;

    private IconMaskData data;

    private float textX;
    /**
     * -1 means draw unscaled; any other value is the factor onDraw applies around centerX.
     */
    private float iconScale;

    private int iconAreaHeight;
    private int maskAreaHeight;
    
    /**
     * Random preview icon drawn under the default mask in new style.
     */
    private Bitmap defaultIcon;
    
    private Context context;

    public IconMaskItemView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public IconMaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public IconMaskItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        iconScale = -1; 
        textOffset = -1;
        srcRect = new Rect();
        iconRect = new Rect();
        maskRect = new Rect();
        iconBorderRect = new Rect();
        maskBorderRect = new Rect();
        isNewStyle = false;
        this.context = context;

        Resources resource = context.getResources();
        textPaint = new Paint();
        maskPaint = new Paint();
        clipPaint = new Paint();

        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(resource.getDimensionPixelSize(R.dimen.desktop_default_text_size));
        textPaint.setStrokeWidth(30);

        maskPaint.setDither(true);
        maskPaint.setAntiAlias(true);

        clipPaint.setAlpha(255);
        clipPaint.setFilterBitmap(true);
        clipPaint.setAntiAlias(true);
        // DST_IN keeps what is already drawn only where the incoming bitmap is opaque, so the cut
        // bitmap acts as a stencil over the layers beneath it.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        padding = resource.getDimensionPixelSize(R.dimen.theme_sence_padding);
        borderWidth = resource.getDimensionPixelSize(R.dimen.desktop_default_cell_border_width);
        iconSize = resource.getDimensionPixelSize(R.dimen.desktop_default_cell_width);
        maskSize = getContext().getResources().getDimensionPixelSize(R.dimen.desktop_default_cell_scene_mask_width);

        // Read once at construction, so a theme that becomes available later does not change the
        // style of an existing view.
        isNewStyle = LauncherImageUtil.isThemeAvailable();

        defaultIcon = LauncherImageUtil.getRandomPreviewBitmap(context);

        frameBitmap = BitmapUtils.drawableToBitmap(getContext().getResources().getDrawable(R.drawable.shortcut_frame));
        borderBitmap = BitmapUtils.drawableToBitmap(getContext().getResources().getDrawable(R.drawable.preview_item_border));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes straight from the spec, but height is fixed: a 60 dp icon in new style (48
        // dp otherwise), four paddings, the text height and one border width. E.g. at 2x density
        // with padding 4, text height 20 and border 2, new style gives 120 + 16 + 20 + 2 = 158 px,
        // and layoutIcons receives 158 - 16 - 20 - 2 = 120. textHeight is 0 until setText runs, so
        // a tile measured before then reserves no text row.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        int availableHeight;
        if (isNewStyle){
            int iconHeight = ScreenUtil.dpToPx(context, 60);
            availableHeight = iconHeight + padding * 4 + textHeight + borderWidth;
        }else {
            int iconHeight = ScreenUtil.dpToPx(context, 48);
            availableHeight = iconHeight + padding * 4 + textHeight + borderWidth;
        }
        setMeasuredDimension(availableWidth, availableHeight);
        layoutIcons(availableWidth, availableHeight - padding * 4 - textHeight - borderWidth);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Repeats the placement with the final bounds, replacing the values computed during
        // measure.
        layoutIcons(right - left, bottom - top);
    }

    private void layoutIcons(int availableWidth, int availableHeight) {
        // Each area height counts the square, two paddings, the text row and a border on each
        // side.
        iconAreaHeight = iconSize + padding + padding + textHeight + borderWidth * 2;
        maskAreaHeight = maskSize + padding + padding + textHeight + borderWidth * 2;

        float xScale = 1;
        float yScale = 1;

        // Reset on every layout, so a scale or text offset from earlier bounds is not reused.
        iconScale = -1;
        textOffset = -1;

        // If the square plus one padding does not fit, the square is pinned at padding and a
        // shrink factor is derived. E.g. width 100, iconSize 96 and padding 8 give 100 / 104 ≈
        // 0.96. Otherwise the square is centred: width 120 gives iconX = 12.
        if (availableWidth < iconSize + padding) {
            xScale = (float) availableWidth * 1 / (iconSize + padding);
            iconX = padding;
        } else {
            iconX = (availableWidth - iconSize) / 2;
        }
        // The vertical fit is tested against the whole area, text included, but the centring
        // offset becomes the square's top.
        if (availableHeight < iconAreaHeight) {
            yScale = (float) availableHeight * 1 / iconAreaHeight;
            iconY = padding;
        } else {
            iconY = (availableHeight - iconAreaHeight) / 2;
        }

        float maskXScale = 1;
        float maskYScale = 1;

        // Same fit test for the mask-sized square used in new style.
        if (availableWidth < maskSize + padding) {
            maskXScale = (float) availableWidth * 1 / (maskSize + padding);
            maskX = padding;
        } else {
            maskX = (availableWidth - maskSize) / 2;
        }
        if (availableHeight < maskAreaHeight) {
            maskYScale = (float) availableHeight * 1 / maskAreaHeight;
            maskY = padding;
        } else {
            maskY = (availableHeight - maskAreaHeight) / 2;
        }

        centerX = availableWidth / 2;
        if (isNewStyle){
            textX = maskY + maskSize / 2;
        }else {
            textX = iconY + iconSize / 2;
        }
        centerX = availableWidth / 2;

        // A scale is set only when the horizontal and vertical factors differ, and the smaller one
        // is taken; equal factors leave iconScale at -1. In new style the icon square is also
        // re-centred inside the mask square.
        if (isNewStyle){
            if (maskXScale != maskYScale) {
                iconScale = maskXScale < maskYScale ? maskXScale : maskYScale;
                iconY = (maskY + (maskSize - iconSize) / 2);
                iconX = (maskX + (maskSize - iconSize) / 2);
            }
        } else {
            if (xScale != yScale) {
                iconScale = xScale < yScale ? xScale : yScale;
            }
        }

        iconRect.top = iconY;
        iconRect.left = iconX;
        iconRect.bottom = iconY + iconSize;
        iconRect.right = iconX + iconSize;

        maskRect.top = maskY;
        maskRect.left = maskX;
        maskRect.bottom = maskY + maskSize;
        maskRect.right = maskX + maskSize;

        // Each border rect extends half the border width past every edge. Integer division means a
        // 3 px border adds 1 px on each side.
        iconBorderRect.top = iconRect.top - borderWidth / 2;
        iconBorderRect.left = iconRect.left - borderWidth / 2;
        iconBorderRect.right = iconRect.right + borderWidth / 2;
        iconBorderRect.bottom = iconRect.bottom + borderWidth / 2;

        maskBorderRect.top = maskRect.top - borderWidth / 2;
        maskBorderRect.left = maskRect.left - borderWidth / 2;
        maskBorderRect.right = maskRect.right + borderWidth / 2;
        maskBorderRect.bottom = maskRect.bottom + borderWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for every draw below, including bitmaps
        // drawn with a null paint.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        canvas.saveLayer(null, maskPaint, LAYER_FLAGS);

        // The scale pivots on the horizontal centre at the top edge, so the tile shrinks toward
        // the top while staying centred.
        if(iconScale != -1)
            canvas.scale(iconScale, iconScale, centerX, 0);

        drawIcon(canvas);
    }

    private void drawIcon(Canvas canvas) {

        // 新系统
        if (isNewStyle) {
            // The default mask has no bitmaps of its own, so a sample icon is drawn first for the
            // layers to sit on.
            if (data.id.equals("0")) {
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.bottom = defaultIcon.getHeight();
                srcRect.right = defaultIcon.getWidth();
                canvas.drawBitmap(defaultIcon, srcRect, maskRect, null);
            }
            drawLayers(canvas, maskRect, maskBorderRect);
        } else {
            drawLayers(canvas, iconRect, iconBorderRect);
        }
        
        if (!StringUtils.isEmpty(text)) {
            // The shortcut frame is overlaid only for the default mask in old style.
            if (data.id.equals("0") && !isNewStyle) {
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.bottom = frameBitmap.getHeight();
                srcRect.right = frameBitmap.getWidth();
                canvas.drawBitmap(frameBitmap, srcRect, iconRect, null);
            } 
            if (isNewStyle){
                // The baseline sits one text height below the square. New style measures from
                // iconY plus maskSize; old style measures from iconY plus iconSize and one border
                // width.
                canvas.drawText(text.toString(), getTextX(), iconY + maskSize + textHeight, textPaint);
            }else {
                canvas.drawText(text.toString(), getTextX(), iconY + iconSize + borderWidth + textHeight, textPaint);
            }
        }
    }

    /**
     * Order matters here. The preview background is drawn first, the cut bitmap then erases it
     * outside the mask shape, and the foreground and theme background drawn afterwards stay uncut.
     * srcRect is reset to each bitmap's full size before each draw, so the whole bitmap is
     * stretched into the target rect.
     */
    private void drawLayers(Canvas canvas, Rect bitmapRect, Rect borderRect) {

        if (backgroundBitmap != null) {
            srcRect.top = 0;
            srcRect.left = 0;
            srcRect.bottom = backgroundBitmap.getHeight();
            srcRect.right = backgroundBitmap.getWidth();
            // The preview background always fills iconRect, even when the other layers go into
            // maskRect.
            canvas.drawBitmap(backgroundBitmap, srcRect, iconRect, maskPaint);
        }

        if (data.cutBitmap != null) {
            srcRect.top = 0;
            srcRect.left = 0;
            srcRect.bottom = data.cutBitmap.getHeight();
            srcRect.right = data.cutBitmap.getWidth();
            canvas.drawBitmap(data.cutBitmap, srcRect, bitmapRect, clipPaint);
        }
        if (data.foregroundBitmap != null) {
            srcRect.top = 0;
            srcRect.left = 0;
            srcRect.bottom = data.foregroundBitmap.getHeight();
            srcRect.right = data.foregroundBitmap.getWidth();
            canvas.drawBitmap(data.foregroundBitmap, srcRect, bitmapRect, maskPaint);
        }
        if (data.backgroundBitmap != null) {
            srcRect.top = 0;
            srcRect.left = 0;
            srcRect.bottom = data.backgroundBitmap.getHeight();
            srcRect.right = data.backgroundBitmap.getWidth();
            // The paint depends on whether a cut bitmap was drawn before this layer.
            canvas.drawBitmap(data.backgroundBitmap, srcRect, bitmapRect,
                    data.cutBitmap == null ? ColorUtils.getNormalPaint(255) : ColorUtils.getMaskPaint(255));
        }
        srcRect.top = 0;
        srcRect.left = 0;
        srcRect.bottom = borderBitmap.getHeight();
        srcRect.right = borderBitmap.getWidth();
        // The border is drawn on every tile, with no paint.
        canvas.drawBitmap(borderBitmap, srcRect, borderRect, null);
        if (badgeBitmap != null) {
            // The badge is drawn at its natural size in the top-right corner of the target square.
            canvas.drawBitmap(badgeBitmap, bitmapRect.right - badgeBitmap.getWidth(), bitmapRect.top, maskPaint);
        }
    }

    private float getTextX() {
        float result = 0;
        // While the view has no width yet, 0 is returned and nothing is cached, so centring
        // happens once a real width exists. E.g. width 120 and text 80 px wide give an offset of
        // 20; text 150 px wide gives -15, which is clamped to 0.
        if (getWidth() == 0) {
        } else {
            if (textOffset != -1) {
                result = textOffset;
            } else {
                textOffset = (getWidth() - textWidth) / 2;
                if (textOffset < 0)
                    textOffset = 0;
                result = textOffset;
            }
        }
        return result;
    }

    public void setIconMaskInfo(IconMaskData data, boolean includeBackground, boolean includeText,
            boolean includeBadge) {
        this.data = data;

        // A false flag keeps any badge or background set by an earlier call.
        if (includeBadge) {
            int size = ScreenUtil.dpToPx(context, 15);
            // The badge is decoded to a 15 dp square.
            badgeBitmap = BitmapUtils.decodeScaledResource(context, R.drawable.theme_selected_icon_btn, size, size);
        }

        if (includeBackground) {
            backgroundBitmap = BitmapUtils.decodeSampledResource(context, R.drawable.preview_bg, 1);
        }

        if (includeText) {
            setText(data.name);
        }
        // Only invalidates and does not request a layout, so a new text height takes effect at the
        // next measure.
        invalidate();
    }

    public void setText(CharSequence text) {
        this.text = text;
        // Empty text sets both sizes to zero, which removes the text row from the measured height.
        if (StringUtils.isEmpty(text)) {
            textHeight = 0;
            textWidth = 0;
        } else {
            String str = text.toString();
            int defWidth = (int) textPaint.measureText(str);
            textWidth = defWidth;
            // getFontMetricsInt(null) returns the font's line spacing; values below
            // LauncherImageUtil.defaultFontMeasureSize are raised to it.
            int height = textPaint.getFontMetricsInt(null);
            textHeight = height < LauncherImageUtil.defaultFontMeasureSize ? LauncherImageUtil.defaultFontMeasureSize
                    : height;
        }
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        // Clears the cached offset so the next draw re-centres the text. textWidth and textHeight
        // keep their old values until setText runs again.
        textOffset = -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Bitmaps of the mask whose id matches the saved one are kept. Any other mask's bitmaps
        // are recycled when the view leaves the window, so that IconMaskData must not be drawn
        // again afterwards.
        if (!data.id.equals(SettingsPreferences.getInstance2().getMaskId())) {
            BitmapUtils.recycleBitmap(data.cutBitmap);
            BitmapUtils.recycleBitmap(data.backgroundBitmap);
            BitmapUtils.recycleBitmap(data.foregroundBitmap);
        }
        super.onDetachedFromWindow();
    }

}
