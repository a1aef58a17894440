/*
 * Custom view that draws one drawer item's preview tile. It shows a label along the bottom, then a
 * download percentage or tip badge on the right, a size badge, a scaled preview icon and top-right
 * badges for widget states. Margins come from styled attributes plus the background padding. On
 * attach it reads its DrawerItemInfo from the view tag, registers a broadcast receiver, trims the
 * label and picks badges; on detach it unregisters. getIconDrawable loads the icon, using a
 * placeholder in lazy mode, and layoutIcon computes the bounds that onDraw and getIconBounds use.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.widget.DrawerItemInfo;
import com.nd.hilauncherdev.drawer.widget.LauncherWidgetInfo;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.framework.view.prompt.PromptDatabase;
import com.nd.hilauncherdev.kitset.invoke.PluginLoader;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.WidgetHelper;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class WidgetPreviewView extends View {

    /**
     * Broadcast actions prefixed with the launcher package name; onAttachedToWindow adds the
     * update-view, new-download and init-download-state actions to its filter.
     */
    public static final String ACTION_UPDATE_VIEW = LauncherConstants.PKG_NAME + ".refresh_widgets_update_view";
    public static final String ACTION_DOWNLOAD_CHANGE_VIEW = LauncherConstants.PKG_NAME + ".refresh_widgets_download_change_view";
    public static final String ACTION_HAS_NEW_DOWNLOAD = LauncherConstants.PKG_NAME + ".refresh_widgets_has_new_download";
    public static final String ACTION_INIT_DOWNLOAD_STATE = LauncherConstants.PKG_NAME + ".refresh_widgets_init_download_state";

    /**
     * When non-empty, this text is drawn right-aligned at the label baseline instead of
     * tipDrawable.
     */
    String downloadPercent;
    /**
     * Right-side badge. On attach it becomes the download icon when an unavailable widget has a
     * downloaded .apk or .jar, and setTipDrawable can replace it.
     */
    Drawable tipDrawable = null;
    Context context;

    /**
     * Registered in onAttachedToWindow; unregistered and cleared in onDetachedFromWindow.
     */
    private WidgetPreviewReceiver receiver;

    /**
     * Static, so all previews share one decoded bitmap per corner badge. Weak references let it be
     * collected, and onDraw decodes it again when it is gone or recycled.
     */
    private static WeakReference newBadgeRef = null;
    private static WeakReference hotBadgeRef = null;

    /**
     * Taken from the view tag on attach. Drawing and icon loading read it, so the tag must be a
     * DrawerItemInfo before the view is attached.
     */
    DrawerItemInfo item;
    /**
     * When true, getIconDrawable returns a loading placeholder instead of the real icon.
     */
    private boolean lazyLoad;
    /**
     * The item's size label; it selects the drawer_widget_size_<key> drawable used as the size
     * badge.
     */
    private String itemKey;
    private String label;

    /**
     * Styled dimensions read by attribute index in the constructor, most with a background padding
     * side added. All margins stay zero when no attributes are given.
     */
    private int textSize;
    private int textColor;
    private int shadowColor;
    private int contentTop;
    private int textLeft;
    private int bottomMargin;
    private int rightMargin;
    private int textBaselineOffset;
    private int badgeRightMargin;
    private int secondaryPadding;
    private int textInsetLeft;
    private int iconOffset;
    private int textInsetRight;
    private int badgeOffset;

    /**
     * textBaseline is fixed in the constructor. The drawable and icon-edge values are recomputed
     * by layoutIcon, and iconWidth and iconHeight by onDraw.
     */
    private int textBaseline;
    private int drawableWidth;
    private int drawableHeight;
    private int iconLeft;
    private int iconTop;
    private int iconRight;
    private int iconBottom;
    private int iconWidth;
    private int iconHeight;
    private Drawable sizeBadgeDrawable = null;

    /**
     * Soft references to the real icon and to the lazy-load placeholder; getIconDrawable creates
     * them again when they are cleared.
     */
    private SoftReference iconRef = null;
    private SoftReference lazyDrawableRef = null;
    Paint textPaint = new Paint();
    private Rect padding = new Rect();

    DownloadManager2 downloadTask;

    public WidgetPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // The background padding is read before the attributes so it can be added into the
        // margins.
        Drawable background = getBackground();
        if (background != null) {
            background.getPadding(padding);
        }

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.DrawerWidgetPreviewView, defStyle, 0);

            textSize = a.getDimensionPixelSize(0, ScreenUtil.dpToPx(context, 12.0F));
            textColor = a.getColor(1, Color.WHITE);
            shadowColor = a.getColor(2, Color.BLACK);

            contentTop = a.getDimensionPixelSize(3, 0) + padding.top;
            textLeft = a.getDimensionPixelSize(4, 0) + padding.left;
            bottomMargin = a.getDimensionPixelSize(9, 0) + padding.top;
            rightMargin = a.getDimensionPixelSize(5, 0) + padding.left;
            textBaselineOffset = a.getDimensionPixelSize(6, 0);
            badgeRightMargin = a.getDimensionPixelSize(7, 0) + padding.right;
            secondaryPadding = a.getDimensionPixelSize(8, 0);
            textInsetLeft = a.getDimensionPixelSize(10, 0) + padding.left;
            iconOffset = a.getDimensionPixelSize(11, 0);
            textInsetRight = a.getDimensionPixelSize(12, 0) + padding.right;
            badgeOffset = a.getDimensionPixelSize(13, 0);

            // A TypedArray must be recycled once its values are read.
            a.recycle();
        } else {
            textSize = ScreenUtil.dpToPx(context, 12.0F);
            textColor = Color.WHITE;
            shadowColor = Color.BLACK;
        }

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Shadow of radius 1 offset 1 px right and down; FontUtils.applyTypeface is then applied
        // to the same paint.
        textPaint.setShadowLayer(1f, 1f, 1f, shadowColor);
        FontUtils.applyTypeface(textPaint);

        // Baseline of the first text line: text size plus 2 px below contentTop. For example, 12
        // dp at density 2 is 24 px, so with contentTop 10 the baseline is 36.
        textBaseline = textSize + 2 + contentTop;
    }
    public WidgetPreviewView(Context context) {
        // Both shorter constructors chain down to the three-argument one, which already sets
        // context.
        this(context, null);
        this.context = context;
    }

    public WidgetPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Later steps paint over earlier ones. The label comes first; then, unless a refresh is
     * pending, the percentage or tip badge, the size badge, the icon and the corner badges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(item.getStyle() == 5){
            // The label baseline sits bottomMargin above the bottom edge, plus textBaselineOffset;
            // height 200, margin 20 and offset 4 give y 184.
            canvas.drawText(label, textLeft, getHeight() - bottomMargin + textBaselineOffset,
                    textPaint);
        }else{
            canvas.drawText(label, textLeft, getHeight() - bottomMargin + textBaselineOffset,
                    textPaint);
        }
        // While the drawer has a widget refresh pending, only the label is drawn.
        if (DrawerMainView.sWidgetRefreshPending) {
            super.onDraw(canvas);
            return;
        }
        // A non-empty percentage wins over the tip badge. The shared paint's color is switched to
        // drawer_widget_name for it and restored afterwards, because the same paint draws the
        // label.
        if (downloadPercent != null && !downloadPercent.equals("")) {
            int sourceTextColor = textPaint.getColor();
            textPaint.setColor(getResources().getColor(R.color.drawer_widget_name));
            float dp = textPaint.measureText(downloadPercent);
            // Right-aligned: x is the width minus rightMargin minus the measured text width.
            canvas.drawText(downloadPercent, getWidth() - rightMargin - dp,
                    getHeight() - bottomMargin + textBaselineOffset, textPaint);
            textPaint.setColor(sourceTextColor);
        } else if (tipDrawable != null) {
            // The tip badge's right edge sits rightMargin in from the right. Its bottom is
            // bottomMargin plus 2 px above the view bottom, moved down by badgeOffset.
            tipDrawable.setBounds(getWidth() - rightMargin - tipDrawable.getIntrinsicWidth(),
                    getHeight() - tipDrawable.getIntrinsicHeight() + badgeOffset - bottomMargin - 2,
                    getWidth() - rightMargin, getHeight() + badgeOffset - bottomMargin - 2);
            tipDrawable.draw(canvas);
        }

        if (sizeBadgeDrawable != null) {
            // The size badge's right edge sits badgeRightMargin in from the right, and its bottom
            // 4 px below the bottomMargin line.
            sizeBadgeDrawable.setBounds(getWidth() - badgeRightMargin
                            - sizeBadgeDrawable.getIntrinsicWidth(),
                    getHeight() - bottomMargin - sizeBadgeDrawable.getIntrinsicHeight() + 4,
                    getWidth() - badgeRightMargin, getHeight() - bottomMargin + 4);
            sizeBadgeDrawable.draw(canvas);
        }

        // The bounds computed by layoutIcon when the drawable was loaded are reused here.
        // iconWidth and iconHeight are recorded for getIconWidth and getIconHeight.
        final Drawable icon = getIconDrawable();
        if (icon != null) {
            iconWidth = iconRight - iconLeft;
            iconHeight = iconBottom - iconTop;

            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            icon.draw(canvas);
        }

        // Corner badges apply to WidgetInfo items only: the newly badge when resizable and the hot
        // badge when available. Both sit top-right inside the padding, so the hot badge covers the
        // newly one when both apply.
        if (item instanceof WidgetInfo) {
            WidgetInfo w = (WidgetInfo) item;
            if (w.isResizable()) {
                // The shared bitmap is reused while it is alive and not recycled; otherwise it is
                // decoded and shared again.
                Bitmap newBadgeMap = newBadgeRef == null ? null : (Bitmap) newBadgeRef.get();
                if (newBadgeMap == null || newBadgeMap.isRecycled()) {
                    newBadgeMap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.drawer_widget_icon_newly);
                    newBadgeRef = new WeakReference(newBadgeMap);
                }
                float x = getMeasuredWidth() - (newBadgeMap.getWidth() + padding.right);
                float y = padding.top;
                canvas.drawBitmap(newBadgeMap, x, y, null);
            }

            if (w.isAvailable()) {
                Bitmap hotBadgeMap = hotBadgeRef == null ? null : (Bitmap) hotBadgeRef.get();
                if (hotBadgeMap == null || hotBadgeMap.isRecycled()) {
                    hotBadgeMap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.drawer_widget_icon_hot);
                    hotBadgeRef = new WeakReference(hotBadgeMap);
                }
                float x = getMeasuredWidth() - (hotBadgeMap.getWidth() + padding.right);
                float y = padding.top;
                canvas.drawBitmap(hotBadgeMap, x, y, null);
            }

            // Style 5 widgets get a free badge when PromptDatabase is enabled, placed 4 px in from
            // the icon's right edge and 3 px below its top.
            if(w.getStyle() == 5 && PromptDatabase.isEnabled()) {
                Bitmap hotBadgeMap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.drawer_widget_theme_free_icon);
                canvas.drawBitmap(hotBadgeMap,icon.getBounds().right - hotBadgeMap.getWidth() -4,icon.getBounds().top + 3 , null);
            }

        }
        super.onDraw(canvas);
    }

    /**
     * Uses the widget's display name, falling back to the label when it is null or empty, and cuts
     * characters from the end when the text is wider than the view. The count removed is the
     * overflow plus textInsetLeft, divided by textSize, plus one. For example, 260 px of text in a
     * 240 px view with inset 10 and size 24 gives 30/24 = 1, so 2 characters go. No ellipsis is
     * added.
     */
    private String fitLabel(Paint paint) {
        String itemName;
        if (item instanceof WidgetInfo) {
            itemName = ((WidgetInfo) item).getDisplayName();
            if (itemName == null || "".equals(itemName)) {
                itemName = item.getLabel();
            }
        } else {
            itemName = item.getLabel();
        }
        float labelWidth = paint.measureText(itemName);
        float extraWidth;
        if (labelWidth > getWidth()) {
            extraWidth = labelWidth - getWidth() + textInsetLeft;
        } else {
            extraWidth = 0;
        }

        if (extraWidth != 0) {
            int remove = ((int) extraWidth / textSize) + 1;
            itemName = itemName.substring(0, itemName.length() - remove);
        }
        return itemName;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The item is read from the tag first because every later step here, and onDraw, needs it.
        item = (DrawerItemInfo) getTag();
        // The filter also covers the app-name refresh and APK download-state actions. Registration
        // uses the same context that onDetachedFromWindow unregisters from.
        receiver = new WidgetPreviewReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("nd.panda.action.internal.refresh.app.name");
        filter.addAction(ACTION_UPDATE_VIEW);
        filter.addAction(ACTION_HAS_NEW_DOWNLOAD);
        filter.addAction(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
        filter.addAction(ACTION_INIT_DOWNLOAD_STATE);
        context.registerReceiver(receiver, filter);
        itemKey = item.getSizeLabel();
        // The label is fitted once, against the width at attach time; it is not recomputed on
        // later layout changes.
        label = fitLabel(textPaint);

        Resources res = context.getResources();
        // Badges are chosen only for widgets with a size label. An available widget clears the tip
        // and looks up drawer_widget_size_<key>; for example, key K looks up drawer_widget_size_K.
        if (!StringUtils.isEmpty((CharSequence) itemKey)) {
            if (item instanceof WidgetInfo) {
                WidgetInfo w = (WidgetInfo) item;
                if (!w.isAvailable()) {
                    if (new File(LauncherImageUtil.DOWNLOAD_DIR + w.getPackageName2() + ".apk")
                            .exists()
                            || new File(LauncherImageUtil.DOWNLOAD_DIR + w.getPackageName2()
                            + ".jar").exists()) {
                        tipDrawable = res.getDrawable(R.drawable.drawer_widget_icon_download);
                    } else {
                        tipDrawable = null;
                    }
                } else {
                    tipDrawable = null;
                    int id = res.getIdentifier("drawer_widget_size_" + itemKey, "drawable",
                            context.getPackageName());
                    // getIdentifier returns 0 when no such drawable exists, in which case the size
                    // badge is left unset.
                    if (id != 0) {
                        sizeBadgeDrawable = res.getDrawable(id);
                    }
                }
            }
        }

        // Loads the icon and computes its bounds before the first draw; the returned drawable is
        // not needed here.
        getIconDrawable();
        invalidate();
    }

    public Drawable getIconDrawable() {
        // The icon area is the width minus both text insets, and the height minus the baseline,
        // bottom margin, icon offset and badge offset. For example, 240x200 with insets 10 and 10,
        // baseline 36, margin 20 and offsets 8 and 4 gives 220x132.
        final int availableWidth = getWidth() - textInsetLeft - textInsetRight;
        final int availableHeight = getHeight() - textBaseline - bottomMargin - iconOffset
                - badgeOffset;

        // A cached placeholder is returned without running layoutIcon again; only a newly created
        // placeholder is laid out.
        if (lazyLoad) {
            if (lazyDrawableRef != null && lazyDrawableRef.get() != null) {
                return (Drawable) lazyDrawableRef.get();
            }

            lazyDrawableRef = new SoftReference(context.getResources().getDrawable(
                    R.drawable.drawer_widget_big_loading));
            if (lazyDrawableRef != null && lazyDrawableRef.get() != null) {
                layoutIcon((Drawable) lazyDrawableRef.get(), availableWidth, availableHeight);
            }
            return lazyDrawableRef != null && lazyDrawableRef.get() != null ? (Drawable) lazyDrawableRef.get() : null;
        }
        // Once lazy mode is off, the placeholder reference is dropped.
        if (lazyDrawableRef != null && lazyDrawableRef.get() != null) {
            lazyDrawableRef = null;
        }
        // The real icon is loaded and laid out only when none is cached. Items with their own icon
        // use it, other WidgetInfo items go through loadIconDrawable, and any other item gets
        // null.
        if (iconRef == null || iconRef.get() == null) {
            if (item.getIcon() != null) {
                iconRef = new SoftReference(item.getIcon());
                layoutIcon((Drawable) iconRef.get(), availableWidth, availableHeight);
            } else if (item instanceof WidgetInfo) {
                loadIconDrawable(availableWidth, availableHeight);
                if (iconRef != null && iconRef.get() != null) {
                    layoutIcon((Drawable) iconRef.get(), availableWidth, availableHeight);
                }
            }
        }
        return iconRef != null && iconRef.get() != null ? (Drawable) iconRef.get() : null;
    }

    /**
     * If the drawable fits and the item is a LauncherWidgetInfo, it is scaled so its limiting side
     * fills 1/1.3 of the area, which can enlarge it. A 100x50 drawable in 220x132 has ratios 0.45
     * and 0.38; 0.45 times 1.3 is 0.59, giving 169x84. Other items that fit keep their intrinsic
     * size.
     */
    private void layoutIcon(Drawable drawable, int viewWidth, int viewHeight) {
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();
        if (viewWidth >= drawableWidth && viewHeight >= drawableHeight) {
            if (item instanceof LauncherWidgetInfo) {
                float ratio = Math
                        .max(drawableWidth * 1.0f / viewWidth, drawableHeight * 1.0f / viewHeight) * 1.3f;
                int newWidth = (int) (drawableWidth / ratio);
                int newHeight = (int) (drawableHeight / ratio);
                iconLeft = (getWidth() - newWidth) / 2 + (textInsetLeft - textInsetRight) / 2;
                iconTop = (getHeight() - newHeight - textBaseline - bottomMargin) / 2 + iconOffset;
                iconRight = iconLeft + newWidth;
                iconBottom = iconTop + newHeight;
            } else {
                // Items kept at intrinsic size are centred within the available area, starting
                // from textInsetLeft.
                iconLeft = (viewWidth - drawableWidth) / 2 + textInsetLeft;
                iconTop = (viewHeight - drawableHeight) / 2 + iconOffset + iconOffset;
                iconRight = iconLeft + drawableWidth;
                iconBottom = iconTop + drawableHeight;
            }
        } else {
            // Too large in either direction: dividing by the larger ratio makes the limiting side
            // exactly fill the area. For example, 300x100 in 220x132 gives ratio 1.36 and a 220x73
            // icon.
            float ratio = Math
                    .max(drawableWidth * 1.0f / viewWidth, drawableHeight * 1.0f / viewHeight);
            int newWidth = (int) (drawableWidth / ratio);
            int newHeight = (int) (drawableHeight / ratio);
            // Horizontal centring uses the full view width, shifted by half the difference of the
            // two insets, so equal insets centre the icon in the view.
            iconLeft = (getWidth() - newWidth) / 2
                    + (textInsetLeft - textInsetRight) / 2;
            iconTop = (getHeight() - newHeight - textBaseline - bottomMargin) / 2
                    + iconOffset;
            iconRight = iconLeft + newWidth;
            iconBottom = iconTop + newHeight;
        }
    }

    /**
     * Loads through loadIconDrawable when nothing is cached but computes no bounds. Because
     * loadIconDrawable casts to it, the item must be a WidgetInfo.
     */
    public Drawable getIconDrawableSized(final int availableWidth,
                                         final int availableHeight) {
        if (iconRef == null || iconRef.get() == null) {
            loadIconDrawable(availableWidth, availableHeight);
        }
        return (Drawable) iconRef.get();
    }

    /**
     * Chooses the preview source in this order: a preview resource id other than -1; then, for
     * type 1002 with package and preview names, a drawable from the plugin context; then, for type
     * 1004, a drawable of that name in this app; then the default icon for types 1005 and 1008;
     * and the loading placeholder otherwise. Exceptions in the 1002 and 1004 lookups also fall
     * back to the placeholder.
     */
    private void loadIconDrawable(final int availableWidth,
                                  final int availableHeight) {
        WidgetInfo w = (WidgetInfo) item;
        if (w.getPreviewResId() != -1) {
            iconRef = new SoftReference(context.getResources().getDrawable(
                    w.getPreviewResId()));
        } else if (w.getType() == 1002
                && !StringUtils.isEmpty((CharSequence) w.getPackageName2())
                && !StringUtils.isEmpty((CharSequence) w.getPreviewName())) {
            try {
                PluginLoader pluginLoader = new PluginLoader(context,
                        w.getPackageName2(), false);
                // For widgets that WidgetHelper.isIweatherWidget accepts, the plugin drawable is
                // used as is. Others are decoded scaled to the available size and wrapped in a
                // BitmapDrawable with this app's resources.
                if (WidgetHelper.isIweatherWidget(w)) {
                    iconRef = new SoftReference(pluginLoader.getPluginContext().getResources()
                            .getDrawable(
                                    pluginLoader.getIdentifier(w.getPreviewName(),
                                            "drawable")));
                } else {
                    iconRef = new SoftReference(new BitmapDrawable(context.getResources(), BitmapUtils.decodeScaledResource(
                            pluginLoader.getPluginContext(), pluginLoader.getIdentifier(
                            w.getPreviewName(), "drawable"),
                            availableWidth, availableHeight)));
                }
            } catch (Exception e) {
                iconRef = new SoftReference(context.getResources()
                        .getDrawable(R.drawable.drawer_widget_big_loading));
            }
        } else if (w.getType() == 1004
                && !StringUtils.isEmpty((CharSequence) w.getPackageName2())
                && !StringUtils.isEmpty((CharSequence) w.getPreviewName())) {
            try {
                Context widgetContext = this.getContext();
                // The lookup is in this app's own drawables. getIdentifier yields 0 for an unknown
                // name, and getDrawable then throws, which lands in the catch.
                int mId = widgetContext.getResources().getIdentifier(
                        w.getPreviewName(), "drawable",
                        widgetContext.getPackageName());
                iconRef = new SoftReference(context.getResources()
                        .getDrawable(mId));
            } catch (Exception e) {
                iconRef = new SoftReference(context.getResources()
                        .getDrawable(R.drawable.drawer_widget_big_loading));
            }
        } else if (w.getType() == 1005 && w.getDefaultIcon() != null) {
            iconRef = new SoftReference(w.getDefaultIcon());
        } else if (w.getType() == 1008 && w.getDefaultIcon() != null) {
            iconRef = new SoftReference(w.getDefaultIcon());
        } else {
            iconRef = new SoftReference(context.getResources().getDrawable(
                    R.drawable.drawer_widget_big_loading));
        }
    }

    /**
     * Intrinsic size of the last drawable passed to layoutIcon.
     */
    public int getDrawableWidth() {
        return drawableWidth;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    /**
     * Icon size as last drawn by onDraw; zero until an icon has been drawn.
     */
    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // receiver is cleared after unregistering, so a repeated detach does not unregister again.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * A new Rect is built on each call, so callers can modify it.
     */
    public Rect getIconBounds() {
        return new Rect(iconLeft, iconTop, iconRight, iconBottom);
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    /**
     * Takes effect on the next getIconDrawable call; it does not invalidate the view.
     */
    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public void setmDownloadPercent(String mDownloadPercent) {
        // Does not invalidate; the new text appears on the next draw.
        downloadPercent = mDownloadPercent;
    }

    public void setTipDrawable(Drawable tipDrawable) {
        this.tipDrawable = tipDrawable;
    }

    public Drawable getTipDrawable() {
        return tipDrawable;
    }


    /**
     * Clears callbacks on the cached icon and on the item's own icon, then drops the reference so
     * the next getIconDrawable loads again. If no icon is cached, nothing happens.
     */
    public void releaseIcon() {
        if (iconRef != null) {
            Drawable d = (Drawable) iconRef.get();
            if (d != null) {
                d.setCallback(null);
            }
            iconRef.clear();
            iconRef = null;
            d = item.getIcon();
            if (d != null) {
                d.setCallback(null);
            }
        }
    }
}
