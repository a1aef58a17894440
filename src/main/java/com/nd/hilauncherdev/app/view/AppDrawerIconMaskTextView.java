package com.nd.hilauncherdev.app.view;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.hilauncherdev.app.DynamicIconManager;
import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.datamodel.DrawableCache;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.DragAnimationCallback;
import com.nd.hilauncherdev.framework.UIHandlerFactory;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.DrawableUtil;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconBitmapCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.EditableIconView;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeManager2;

/**
 * 应用图标类
 */
public class AppDrawerIconMaskTextView extends EditableIconView implements
        DragAnimationCallback {
    static final String TAG = "AppDrawerIconMaskTextView";
    public static final String APP_HINT_TYPE = "apphint";
    public static final String APP_HINT_BROADCAST = "BROCAST_APP_HINT";
    /** 图标背景缩放比例 */
    private final static float ICON_SCALE = 1.15f;
    /** 伸缩因子 */
    private float scaleFactor = -1f;
    /**
     * Horizontal start of the label as last computed; it is reset to -1 on relayout and on
     * text-size changes, and getTextX rewrites it on every call.
     */
    private float textX = -1f;
    /**
     * Fixed once in init from LauncherImageUtil.isThemeAvailable(). When true, the icon is drawn
     * into smallIconRect, which is sized by the background size; otherwise it is drawn into
     * iconRect, which is sized by the icon size.
     */
    boolean smallLayout = false;
    /**
     * Height the icon-size layout needs: padding, icon, padding and one text line.
     */
    private int fullHeight;
    /**
     * Same as fullHeight, but using the background size in place of the icon size.
     */
    private int compactHeight;
    /**
     * Pixel width of displayText measured in setText; it is the view width when the text was cut,
     * and 0 for empty text.
     */
    private int textWidth;
    /**
     * Line height of textPaint, raised to at least LauncherImageUtil.defaultFontMeasureSize.
     */
    private int fontHeight;
    private int padding;
    private int textMargin;
    private int iconSize;
    /**
     * Top-left of the icon in the icon-size layout. In the small layout with unequal scales, these
     * are moved to centre the icon inside the background square.
     */
    private int iconLeft, iconTop;
    private int smallIconSize;
    private int smallLeft, smallTop;
    /**
     * Filled from the tag on attach; registerRefreshReceiver uses it to decide whether to listen
     * for dynamic-icon refreshes.
     */
    AppInfo itemInfo = null;
    /**
     * Matched against the hint type carried by AppHintReceiver broadcasts.
     */
    String appHintType;
    private IconRefreshReceiver refreshReceiver;
    /**
     * Null means the icon is not loaded yet; onDraw then draws nothing and schedules retries.
     */
    Bitmap iconBitmap;
    /**
     * Folder-style background, chosen in init; it is drawn only while entering or exiting is set.
     */
    Drawable iconDrawable;
    private CharSequence text;
    /**
     * Either text itself or a prefix cut by setText to fit the view width; this is what gets
     * drawn.
     */
    private CharSequence displayText;
    private Bitmap badgeBitmap;
    private Rect srcRect = new Rect();
    private Rect iconRect = new Rect();
    private Rect smallIconRect = new Rect();
    /**
     * Any non-zero value shows the badge. AppHintReceiver writes this field directly.
     */
    int badgeCount = 0;
    @Deprecated
    boolean lazy = false;
    /**
     * Cleared by onEnterAni so the normal label is hidden while the fading hint label is drawn; it
     * is set again when the exit animation ends or on drop.
     */
    private boolean showText = true;
    private boolean entering;
    private boolean exiting;
    private boolean animAllowed = true;
    /**
     * Start time in milliseconds of the current merge animation. The elapsed time serves as both
     * progress (0 to 255 ms) and alpha.
     */
    private long animStartTime;
    private long animElapsed;
    /**
     * Pivot for the press shrink and centre of the merge background, computed in isInsideBounds.
     */
    private float centerX, centerY;
    IconCallback iconCallback;
    /**
     * Suppresses one iconCallback call in IconLoadIdleHandler, which then clears it.
     */
    boolean skipCallback;
    /**
     * Extra downward shift of the icon rect, computed from spare height in isInsideBounds.
     */
    private float textOffsetY = 0;
    private Paint iconPaint;
    /**
     * Counts reloads done by IconRedrawTask. onDraw stops posting retries once it reaches 3 and
     * resets it to 0 after the bitmap appears.
     */
    int retryCount = 0;
    Paint textPaint;
    int textColor;
    int shadowColor;

    /**
     * Selects drawEditIcon instead of drawSelectedIcon at the end of onDraw.
     */
    private boolean choosed = false;
    /**
     * While true, icon and label are drawn at alpha 155.
     */
    private boolean inDrag = false;
    /**
     * Handler() binds to the Looper of the thread that builds the view; the retry tasks run there.
     */
    private Handler redrawHandler = new Handler();
    /**
     * Set on ACTION_DOWN. onDraw clears it after applying the shrink, so only the first frame
     * drawn after the press is scaled.
     */
    boolean pressed2 = false;
    float pressScale = 0.9f;
    private Paint hintPaint;
    /**
     * Turns on anti-aliasing and bitmap filtering for every draw, which smooths the scaled icon
     * bitmaps.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public AppDrawerIconMaskTextView(Context context) {
        super(context);
        init(context, null);
    }

    public AppDrawerIconMaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppDrawerIconMaskTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads label colour and size from settings, prepares the icon, text and hint paints, loads
     * the dimensions, and picks the folder background by folder style. It also fixes smallLayout,
     * so a theme change after construction does not switch the layout.
     */
    private void init(Context context, AttributeSet attrs) {
        final Resources r = context.getResources();

        // 初始化文字
        textPaint = new Paint();
        iconPaint = new Paint();

        textColor = SettingsPreferences.getInstance2().getFontAppColor();
        // Shadow colour is the opaque inverse of the text colour, so the one-pixel shadow always
        // contrasts with the label.
        shadowColor = ColorUtil.invertColor(255, textColor);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setShadowLayer(1, 1, 1, shadowColor);
        textPaint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
        FontUtils.applyFont(textPaint);

        iconPaint.setDither(true);
        iconPaint.setAntiAlias(true);

        // Hint paint draws the fading label during the merge animation; drawMergeAnimation changes
        // its alpha and shadow on each frame.
        hintPaint = new Paint();
        hintPaint.setDither(true);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(Color.WHITE);
        hintPaint.setShadowLayer(1, 1, 1, Color.BLACK);
        hintPaint.setTextSize(r
                .getDimensionPixelSize(2131427337));

        padding = r.getDimensionPixelSize(2131427704);
        textMargin = r.getDimensionPixelSize(2131427774);

        iconSize = LauncherDimens.getIconSize(getContext());
        smallIconSize = LauncherDimens.getBackgroundSize(getContext());

        //实例化icon背景图片
        if (SettingsPreference.getInstance().getFolderStyle() == 0) {
            iconDrawable = new BitmapDrawable(r,
                    IconBitmapCache.getInstance().getDefaultFolderBg(r));
        } else if (SettingsPreference.getInstance().getFolderStyle() == 1) {
            iconDrawable = new BitmapDrawable(r,
                    IconBitmapCache.getInstance().getAndroidFolderBg(r));
        } else {
            iconDrawable = new BitmapDrawable(r, IconBitmapCache.getInstance()
                    .getThemeBg(r));
        }
        badgeBitmap = DrawableCache.getInstance().getBitmap1(r);

        smallLayout = LauncherImageUtil.isThemeAvailable();
    }

    /**
     * Runs layout with the spec sizes so the rects exist before the first layout; onLayout repeats
     * it with the final bounds.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        isInsideBounds(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int width = r - l;
        final int height = b - t;

        isInsideBounds(width, height);
    }

    /**
     * Fills iconRect, smallIconRect, centerX/centerY, textOffsetY and scaleFactor for the given
     * size. Example: width 100, height 120, padding 5, iconSize 60, fontHeight 20 gives fullHeight
     * 90, iconLeft (100-60)/2 = 20 and iconTop (120-90)/2 = 15, with no scaling. With width 50
     * instead, bigXScale is 50/65 ≈ 0.77, iconLeft becomes padding, and scaleFactor becomes 0.77.
     */
    private void isInsideBounds(int width, int height) {
        int originfontHeight = textPaint.getFontMetricsInt(null);
        fontHeight = (originfontHeight < LauncherImageUtil.defaultFontMeasureSize) ? LauncherImageUtil.defaultFontMeasureSize
                : originfontHeight;

        fullHeight = padding + iconSize + padding + fontHeight;
        compactHeight = smallIconSize + padding + padding + fontHeight;

        // Reset first so a size that now fits drops any shrink left over from an earlier smaller
        // size.
        scaleFactor = -1f;
        textX = -1f;
        // SmallIcon 宽度和高度的伸缩因子、 BigIcon 宽度和高度的伸缩因子
        float smallXScale = 1.0f, smallYScale = 1.0f, bigXScale = 1.0f, bigYScale = 1.0f;

        // Horizontal fit needs one padding plus the icon; a narrower view gets a shrink ratio and
        // pins the icon to the padding.
        if (width < padding + iconSize) {
            bigXScale = width * 1.0f / (padding + iconSize);
            iconLeft = padding;
        } else {
            iconLeft = (width - iconSize) / 2;
        }

        if (height < fullHeight) {
            bigYScale = height * 1.0f / fullHeight;
            iconTop = padding;
        } else {
            // Center the icon/text vertically
            iconTop = (height - fullHeight) / 2;
        }

        if (width < padding + smallIconSize) {
            smallXScale = width * 1.0f / (padding + smallIconSize);
            smallLeft = padding;
        } else {
            smallLeft = (width - smallIconSize) / 2;
        }

        if (height < compactHeight) {
            smallYScale = height * 1.0f / compactHeight;
            smallTop = padding;
        } else {
            // Center the icon/text vertically
            smallTop = (height - compactHeight) / 2;
        }

        // Integer division, so an odd width rounds the pivot down.
        centerX = width / 2;
        centerY = smallLayout ? smallTop + smallIconSize / 2 : iconTop + iconSize / 2;

        // scaleFactor is set to the smaller of the two ratios only when the width and height
        // ratios differ.
        if (smallLayout) {
            if (smallXScale != smallYScale) {
                scaleFactor = smallXScale < smallYScale ? smallXScale : smallYScale;
                //宽高伸缩因子不同时，重新计算iconTop、iconLeft，使图标居中于背景
                iconTop = smallTop + (smallIconSize - iconSize) / 2;
                iconLeft = smallLeft + (smallIconSize - iconSize) / 2;
            }
        } else {
            if (bigXScale != bigYScale) {
                scaleFactor = bigXScale < bigYScale ? bigXScale : bigYScale;
            }
        }

        iconRect.top = iconTop;
        iconRect.left = iconLeft;
        iconRect.bottom = iconTop + iconSize;
        iconRect.right = iconLeft + iconSize;

        smallIconRect.top = smallTop;
        smallIconRect.left = smallLeft;
        smallIconRect.bottom = smallTop + smallIconSize;
        smallIconRect.right = smallLeft + smallIconSize;

        // Splits the height left after the icon and two text lines, clamps it at zero and adds it
        // to the active rect's top edge. Example: height 140, iconTop 25, iconSize 60, textMargin
        // 4, fontHeight 20 gives (140 - 129) / 2 = 5.5, truncated to 5.
        if (!smallLayout) {
            textOffsetY = (height - (iconTop + iconSize + textMargin + fontHeight * 2)) / 2f;
            textOffsetY = textOffsetY < 0 ? 0 : textOffsetY;
            iconRect.top += (int) textOffsetY;
        } else {
            textOffsetY = (height - (smallTop + smallIconSize + fontHeight * 2)) / 2f;
            textOffsetY = textOffsetY < 0 ? 0 : textOffsetY;
            smallIconRect.top += (int) textOffsetY;
        }
    }

    /**
     * Draws nothing but schedules a reload while the bitmap is missing. Otherwise it applies the
     * fit shrink and press shrink, sets alpha, and draws the merge background, icon and label,
     * badge, new-install flag, new-function label and edit or selection marker, in that order.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (iconBitmap == null) {
            // Each missing-bitmap frame posts another retry 500 ms later until retryCount reaches
            // 3.
            if (retryCount < 3) {
                redrawHandler.postDelayed(new IconRedrawTask(this), 500);
            }
        } else {
            retryCount = 0;
            canvas.setDrawFilter(drawFilter);

            //如果有缩放，则按比例来缩放
            if (scaleFactor != -1f) {
                // Pivot at the top centre, so a shrunk icon stays horizontally centred and hugs
                // the top.
                canvas.scale(scaleFactor, scaleFactor, centerX, 0);
            }
            //压下去时的效果
            if (pressed2) {
                pressed2 = false;
                //对画布压下去缩放一下，背景和图标同时缩放
                canvas.scale(pressScale, pressScale, centerX, centerY);
            }
            //如果处于编辑态，设置透明
            if ((editMode && dimmed && !pressed) || inDrag) {
                iconPaint.setAlpha(155);
                textPaint.setAlpha(155);
            } else {
                iconPaint.setAlpha(255);
                textPaint.setAlpha(255);
            }

            int saveCount = drawMergeAnimation(canvas);
            drawIconAndText(canvas);
            if (saveCount != -1) {
                canvas.restoreToCount(saveCount);
            }
            // Drawn after the icon and label so the badge sits on top.
            drawBadge(canvas);

            // The new-install flag follows the rect of whichever layout is active.
            if (smallLayout) {
                drawNewInstallFlag(canvas, smallIconRect);
            } else {
                drawNewInstallFlag(canvas, iconRect);
            }

            //新功能标签
            drawNewFunctionLabel(canvas);

            if (choosed) {
                drawEditIcon(canvas, 0, 0, 2130838008, iconPaint);
            } else {
                drawSelectedIcon(canvas, 0, 0, 2130838010, 2130838011);
            }
        }
    }

    /**
     * Runs only while entering or exiting is set, on a 255 ms timeline. Entering grows the
     * background from 0 to ICON_SCALE times the icon size and fades the hint label out. Exiting
     * shrinks the background back to 0 and fades the label in. Past 255 ms, exiting ends and
     * restores the normal label, while entering keeps drawing the background at full size.
     */
    private int drawMergeAnimation(Canvas canvas) {
        if (entering || exiting) {
            animElapsed = System.currentTimeMillis() - animStartTime;
            // invalidate() is not called past this point, so frames stop once the animation
            // reaches its end state.
            if (animElapsed >= 255) {
                // End of exit: flags are cleared and nothing is drawn, so the background
                // disappears.
                if (exiting) {
                    showText = true;
                    exiting = false;
                    return -1;
                }
                //正常状态下，图标背景稍微大点
                if (smallLayout) {
                    // The held size is 1.15 times the background size, centred on centerX/centerY.
                    iconDrawable.setBounds(
                            BitmapUtils.createCenteredRect(centerX, centerY,
                                    smallIconSize * ICON_SCALE, smallIconSize * ICON_SCALE)
                    );
                } else {
                    iconDrawable.setBounds(
                            BitmapUtils.createCenteredRect(centerX, centerY,
                                    iconSize * ICON_SCALE, iconSize * ICON_SCALE)
                    );
                }
            } else if (entering) {
                //用动画设置图标背景的大小
                float size = animElapsed * ICON_SCALE / 255;
                // Example: at 100 ms with iconSize 60, the side is 100 × 1.15 / 255 × 60 ≈ 27 px
                // and the hint alpha is 155.
                if (smallLayout) {
                    size *= smallIconSize;
                } else {
                    size *= iconSize;
                }

                // 文字的透明度
                int alpha = (int) (255 - animElapsed);
                // The shadow radius shrinks with the alpha, so the shadow fades together with the
                // text.
                float shadowAlpha = alpha / 255f;

                Rect rect = BitmapUtils.createCenteredRect(centerX, centerY, size, size);
                iconDrawable.setBounds(rect);

                hintPaint.setAlpha(alpha);
                hintPaint.setShadowLayer(shadowAlpha, 1, 1, Color.BLACK);

                // The hint label is drawn at the same baseline as the normal label.
                if (smallLayout) {
                    canvas.drawText(displayText.toString(), getTextX(), smallTop
                            + smallIconSize + fontHeight, hintPaint);
                } else {
                    canvas.drawText(displayText.toString(), getTextX(), iconTop
                            + iconSize + textMargin + fontHeight, hintPaint);
                }
                // Requests the next frame so the animation keeps advancing until 255 ms.
                invalidate();
            } else if (exiting) {
                // 逆过来
                float size = (ICON_SCALE - animElapsed * ICON_SCALE / 255);
                // Example: at 100 ms with iconSize 60, the side is (1.15 − 0.45) × 60 ≈ 42 px.
                if (smallLayout) {
                    size *= smallIconSize;
                } else {
                    size *= iconSize;
                }

                float shadowAlpha = animElapsed / 255f;
                Rect rect = BitmapUtils.createCenteredRect(centerX, centerY, size, size);
                iconDrawable.setBounds(rect);
                // Alpha rises with elapsed time, so the hint label fades back in.
                hintPaint.setAlpha((int) animElapsed);
                hintPaint.setShadowLayer(shadowAlpha, 1, 1, Color.BLACK);
                if (smallLayout) {
                    canvas.drawText(displayText.toString(), getTextX(), smallTop
                            + smallIconSize + fontHeight, hintPaint);
                } else {
                    canvas.drawText(displayText.toString(), getTextX(), iconTop
                            + iconSize + textMargin + fontHeight, hintPaint);
                }
                invalidate();
            }
            // Only when both scroll offsets are zero. Otherwise the canvas is shifted by the
            // scroll and back, so the background is drawn at an offset that cancels the view's
            // scroll.
            if ((getScrollX() | getScrollY()) == 0) {
                iconDrawable.draw(canvas);
            } else {
                canvas.translate(getScrollX(), getScrollY());
                iconDrawable.draw(canvas);
                canvas.translate(-getScrollX(), -getScrollY());
            }
        }
        return -1;
    }

    /**
     * Scales the whole bitmap into the active rect and draws the label with its baseline one font
     * height below the icon (plus textMargin in the icon-size layout).
     */
    private void drawIconAndText(Canvas canvas) {
        if (iconBitmap != null) {
            srcRect.top = 0;
            srcRect.left = 0;
            srcRect.bottom = iconBitmap.getHeight();
            srcRect.right = iconBitmap.getWidth();

            // Draw the icon
            if (smallLayout) {
                canvas.drawBitmap(iconBitmap, srcRect, smallIconRect, iconPaint);
            } else {
                canvas.drawBitmap(iconBitmap, srcRect, iconRect, iconPaint);
            }
        }

        // The label is skipped while showText is false, for example during the enter animation,
        // and when there is no text.
        if (showText && !StringUtils.isEmpty(displayText)) {
            // Draw the text
            if (smallLayout) {
                canvas.drawText(displayText.toString(), getTextX(), smallTop
                        + smallIconSize + fontHeight, textPaint);
            } else {
                canvas.drawText(displayText.toString(), getTextX(), iconTop
                        + iconSize + textMargin + fontHeight, textPaint);
            }
        }
    }

    /**
     * Negative counts are ignored; 0 hides the badge.
     */
    public void setBadgeCount(int count) {
        if (count >= 0) {
            this.badgeCount = count;
            invalidate();
        }
    }

    /**
     * Places the badge bitmap flush with the right edge, its top a quarter of its height above
     * iconTop, with the count centred on it. Example: width 100, badge 30 px wide and a count text
     * 8 px wide gives a badge x of 70 and a text x of 70 + 11 = 81.
     */
    private void drawBadge(Canvas canvas) {
        if (badgeCount != 0) {
            canvas.drawBitmap(badgeBitmap, getWidth() - badgeBitmap.getWidth(), iconTop - badgeBitmap.getHeight() / 4, null);

            Paint paint = new Paint();
            paint.setTextSize(this.getContext().getResources().getDimensionPixelSize(2131427650));
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);

            canvas.drawText("" + badgeCount,
                    getWidth() - badgeBitmap.getWidth() + (badgeBitmap.getWidth() - paint.measureText("" + badgeCount)) / 2,
                    iconTop + badgeBitmap.getHeight() / 4 + fontHeight / 3, paint);

        }
    }

    /**
     * Centres the measured label width and clamps at 0. Example: width 100 and textWidth 60 give
     * 20. Returns 0 before the view has a width.
     */
    private float getTextX() {
        if (getWidth() == 0) {
            return 0f;
        }
        textX = (getWidth() - textWidth) / 2;
        textX = (textX < 0) ? 0 : textX;
        return textX;

    }

    /**
     * Does not invalidate; callers redraw afterwards.
     */
    public void setIconBitmap(Bitmap icon) {
        iconBitmap = icon;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * Stores text, measures it and cuts displayText when it is wider than the view. Text set
     * before the view has a width is kept whole. The loop finds the first prefix length i whose
     * width exceeds the view, and the kept prefix has i-1 characters. Example: width 100 and 12 px
     * characters give a 108 px prefix at i = 9, so 8 characters (96 px) are shown.
     */
    public void setText(CharSequence text) {
        this.text = text;
        this.displayText = text;
        if (StringUtils.isEmpty(text)) {
            textWidth = 0;
            return;
        }

        textWidth = (int) textPaint.measureText(this.text.toString());
        if (getWidth() == 0) {
            return;
        } else if (textWidth <= getWidth()) {
            return;
        }

        int i = 0;
        for (; i < text.length(); i++) {
            if ((int) textPaint.measureText(text, 0, i) > getWidth()) {
                break;
            }
        }
        // 没有找到超出宽度的位置时不截断
        if (i >= text.length()) {
            i = 0;
        }

        if (i != 0) {
            this.displayText = text.subSequence(0, i - 1);
        } else {
            this.displayText = this.text;
        }

        // A cut label counts as full width, so getTextX starts it at 0.
        textWidth = getWidth();
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        // Only the cached x is reset; textWidth still holds the width measured by the last
        // setText.
        textX = -1f;
    }

    /**
     * Icon loading and broadcast listening start only when a tag has been set before attaching.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Object tag = getTag();
        if (tag != null) {
            itemInfo = getItemInfo();
            handleTag(tag);
            registerRefreshReceiver();
            refreshIcon();
        }
    }

    private void handleTag(Object tag) {
        if (tag != null && tag instanceof AppInfo) {
            final AppInfo itemInfo = (AppInfo) tag;
            if (itemInfo.itemType != 2012
                    && itemInfo.itemType != 2015
                    && DynamicIconManager.getInstance().isDynamicItem(itemInfo)) {
            }
        }
    }

    /**
     * Returns the tag as an AppInfo, or null when it is missing or of another type.
     */
    private AppInfo getItemInfo() {
        final Object obj = getTag();
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof AppInfo)) {
            return null;
        }
        return (AppInfo) obj;
    }

    /**
     * Listens for icon refresh, the app-name refresh action and folder-style changes, plus
     * dynamic-icon refreshes for dynamic items. onDetachedFromWindow removes the receiver
     * registered here.
     */
    private void registerRefreshReceiver() {
        refreshReceiver = new IconRefreshReceiver(this);
        IntentFilter filter = new IntentFilter(
                HiBroadcastReceiver.REFRESH_ICON_ACTION);
        filter.addAction("nd.panda.action.internal.refresh.app.name");
        filter.addAction(HiBroadcastReceiver.ACTION_CHANGE_FOLDER_STYLE);
        if (DynamicIconManager.getInstance().isDynamicItem(itemInfo)) {
            filter.addAction(HiBroadcastReceiver.ACTION_REFRESH_DYNAMIC_ICON);
        }
        getContext().registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * Called on attach and by IconRedrawTask; tags that are not an AppInfo are ignored.
     */
    final void refreshIcon() {
        Object tag = getTag();
        if (tag == null) {
            return;
        }
        if (tag instanceof AppInfo) {
            loadIconFor((AppInfo) tag);
        }
    }

    /**
     * Does nothing for items without an intent. Item type 2012 has its own handling. Other items
     * with a custom icon are left unchanged. Otherwise the open-drawer action, unless the type is
     * 2015, uses the theme's tray-expand drawable, and every remaining item loads off-thread.
     */
    private void loadIconFor(final AppInfo itemInfo) {
        if (itemInfo.intent != null) {
            // MyPhone
            if (itemInfo.itemType == 2012) {
                // Uses the theme's drawable when the theme supplies one and marks the item not
                // visible in the launcher; otherwise it uses the intent icon from the icon cache
                // and marks it visible.
                if (MyPhoneDataFactory.isMyBatteryEntry(itemInfo)) { // 电池管理
                    Drawable demo = ThemeManager2.getInstance().getThemeContext().getThemeResources()
                            .getDrawable("com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity", false);
                    if (demo == null) {
                        itemInfo.visibleInLauncher = true;
                        itemInfo.iconBitmap = LauncherImageUtil.getIconCache().getIconForIntent(this.itemInfo.intent);
                        setIconBitmap(itemInfo.iconBitmap);
                    } else {
                        itemInfo.visibleInLauncher = false;
                        itemInfo.iconBitmap = BitmapUtils.drawableToBitmap(demo);
                        setIconBitmap(itemInfo.iconBitmap);
                    }
                } else {
                    if (!itemInfo.customIcon && itemInfo.componentName != null) {
                        // Resource name from the class name. For example, class "a.b.MainActivity"
                        // becomes "a_b_mainactivity".
                        String resName = itemInfo.componentName.getClassName()
                                .toLowerCase().replaceAll("\\.", "_");
                        // One activity opened with a "wallpaper" tab extra uses a separate
                        // resource name.
                        if ("com_nd_android_pandahome2_manage_shop_themeshopmainactivity".equals(resName) && "wallpaper".equals(itemInfo.intent.getStringExtra("tab"))) {
                            itemInfo.iconBitmap = IconUtils.loadIcon(itemInfo, null, "com_nd_android_pandahome2_manage_shop_wallpaper_main");
                        } else {
                            itemInfo.iconBitmap = IconUtils.loadIcon(itemInfo, null, resName);
                        }
                        setIconBitmap(itemInfo.iconBitmap);
                    }
                }
            } else if (!itemInfo.customIcon) {
                // 要显示一个托盘展开图标
                if (itemInfo.intent.getAction() != null
                        && itemInfo.intent.getAction().equals("com.nd.android.launcher91.OPEN_DRAWER") && itemInfo.itemType != 2015) {
                    setIconBitmap(DrawableUtil.loadDrawableBitmap(ThemeManager2.getInstance().getDrawable("pandahome_style_icon_tray_expand"), getContext()));
                } else {
                    // The task gets this thread's message queue, so IconLoadIdleHandler applies
                    // the loaded bitmap and title on this thread once that queue is idle.
                    ThreadUtil2.execute(UIHandlerFactory.createIconTask(getContext(), Looper.myQueue(), itemInfo, new IconLoadIdleHandler(this, itemInfo)));
                }
            }
        }
    }

    public void setLazy(boolean b) {
        lazy = b;
    }

    /**
     * Ends any merge animation; with both flags cleared, the background is no longer drawn and the
     * normal label returns.
     */
    @Override
    public void onDropAni(DragView dragView) {
        // 停止合并文件夹时的动画
        // icon恢复正常效果
        iconPaint.setAlpha(255);
        showText = true;
        entering = false;
        exiting = false;
    }

    /**
     * Only for a visible view. Starts the enter phase and sets the drag view's animation state to
     * 1.
     */
    @Override
    public void onEnterAni(DragView dragView) {
        // 合并文件时图标效果-透明
        if (getVisibility() == VISIBLE && animAllowed) {
            iconPaint.setAlpha(55);
            showText = false;
            entering = true;
            exiting = false;
            dragView.setAnimState(1);

            // 记录动画开始的时间
            animStartTime = System.currentTimeMillis();
            invalidate();
        }
    }

    /**
     * Only for a visible view. Starts the exit phase from time zero and sets the drag view's
     * animation state to 0.
     */
    @Override
    public void onExitAni(DragView dragView) {
        // 合并文件时图标恢复正常效果
        if (getVisibility() == VISIBLE && animAllowed) {
            iconPaint.setAlpha(255);
            entering = false;
            exiting = true;
            dragView.setAnimState(0);

            // 记录动画开始的时间
            animStartTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void setIconCallback(IconCallback iconCallback) {
        this.iconCallback = iconCallback;
    }

    /**
     * Stays true after the enter animation finishes, until onDropAni or the end of an exit
     * animation.
     */
    @Override
    public boolean isOnMergeFolderAni() {
        return entering || exiting;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setInDrag(boolean inDrag) {
        this.inDrag = inDrag;
    }

    /**
     * Only sets the press flag and requests a redraw; the event result comes from the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //按下时缩放绘制
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed2 = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                pressed2 = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed2 = false;
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * @return the iconRect
     */
    public Rect getIconRect() {
        // The rect onDraw draws the icon into for the active layout, including the textOffsetY
        // shift.
        return smallLayout ? smallIconRect : iconRect;
    }

    /**
     * @return the textPaint
     */
    public Paint getTextPaint() {
        return textPaint;
    }
}
