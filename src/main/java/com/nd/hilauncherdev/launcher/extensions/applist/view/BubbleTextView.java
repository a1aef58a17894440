/*
 * Draws one app-list cell: either a single app icon or, when no icon is set, a folder preview of
 * up to nine scaled member icons on a theme background, with the title centred below in both
 * cases. onDraw reads the state that the setters store: the icon, the folder wrapper, the drawer's
 * edit mode and the uninstall flag. Touches record the last release point so that isTouchInside
 * can test it against the badge rectangle that drawBadge builds. While attached, the view listens
 * for an app-name refresh broadcast. loadFolderIcons queues a background batch load of the
 * folder's first nine items.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nd.hilauncherdev.app.view.IconCallback;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.framework.UIHandlerFactory;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;
import com.nd.hilauncherdev.launcher.extensions.applist.item.AppItemHolder;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconBitmapCache;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.util.ArrayList;
import java.util.List;

public class BubbleTextView extends View {

    private DrawerMainView drawer;
    private boolean supportUninstall;

    private CharSequence title = "";
    private String titleText = "";
    /**
     * Shared by the title text, the folder's member icons and the badges; its colour and text size
     * come from the settings at construction.
     */
    Paint paint;
    /**
     * Zero turns off trimming in trimTitleToWidth.
     */
    int maxTextWidth;
    private Drawable bubbleIcon;
    private Drawable newInstalledIcon;
    /**
     * Side of the square icon area in pixels (45dp).
     */
    private int bubbleSize;
    private int lastTouchX;
    private int lastTouchY;
    boolean needsLayout;
    /**
     * Built on the first drawBadge call and kept afterwards, so it takes the size of the first
     * badge bitmap drawn and the view's padding at that time.
     */
    private Rect hitRect;
    private Rect iconBounds;
    /**
     * When true, drawBadge decodes the active badge resource instead of the normal one.
     */
    private boolean useAlternateBitmap;
    private IconCallback iconCallback;

    private ThemeChangeReceiver refreshReceiver;

    /**
     * Recomputed at the start of every onDraw; drawFolderPreview and drawNewMark read it, so they
     * are only valid when called from onDraw.
     */
    private int iconLeft;

    /**
     * Reused for every source rectangle to avoid allocating during draw.
     */
    private final Rect sourceRect = new Rect();

    /**
     * Gap between neighbouring cells of the three-by-three folder grid.
     */
    private int innerPadding = ScreenUtil.dpToPx(getContext(), 2f);

    /**
     * Margin between the folder background's edge and the grid.
     */
    private int outerPadding = ScreenUtil.dpToPx(getContext(), 4f);

    /**
     * A non-null value selects folder drawing, but only when bubbleIcon is null.
     */
    AppItemHolder folderInfoWrapper;

    /**
     * The receiver is created once and reused, but it is registered again on every attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (refreshReceiver == null) {
            refreshReceiver = new ThemeChangeReceiver(BubbleTextView.this);
        }
        IntentFilter filter = new IntentFilter("nd.panda.action.internal.refresh.app.name");
        getContext().registerReceiver(refreshReceiver, filter);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps a detach from crashing in that case.
        if (refreshReceiver != null)
            try {
                getContext().unregisterReceiver(refreshReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public BubbleTextView(Context context) {
        super(context);
        initView(context);
    }

    public BubbleTextView(Context context, AttributeSet atr) {
        super(context, atr);
        initView(context);
    }

    /**
     * Registers a pre-draw listener on the view tree and sets up the text paint; both constructors
     * call this.
     */
    private void initView(Context context) {
        bubbleSize = ScreenUtil.dpToPx(context, 45f);
        needsLayout = false;
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnPreDrawListener(new MeasureWidthOnPreDrawListener(this));
        paint = new Paint();
        paint.setColor(SettingsPreferences.getInstance2().getFontAppColor());
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
    }

    /**
     * The callback is notified before the new title is stored. titleText keeps the full string,
     * while title may be shortened by trimTitleToWidth.
     */
    public void setTextViewTitle(String title2) {
        if (iconCallback != null)
            iconCallback.onAppsChanged();
        title = title2;
        titleText = title2;
        trimTitleToWidth();
        invalidate();
    }

    /**
     * Finds the shortest prefix whose measured width exceeds maxTextWidth and cuts one character
     * before its end. Example: if the first 8 characters measure 104 px against a limit of 100,
     * stop is 8 and title keeps 7 characters. If every prefix up to length-1 fits, even though the
     * whole string does not, stop stays 0 and the title is left unchanged.
     */
    final void trimTitleToWidth() {
        if (maxTextWidth != 0 && !StringUtils.isEmpty(title)) {
            int widthNeed = (int) paint.measureText(title.toString());
            if (maxTextWidth != 0 && widthNeed > maxTextWidth) {
                int stop = 0;
                for (int i = 0; i < title.length(); i++) {
                    int width = (int) paint.measureText(title, 0, i);
                    if (width > maxTextWidth) {
                        stop = i;
                        break;
                    }
                }
                if (stop != 0) {
                    title = title.subSequence(0, stop - 1);
                }
            }
        }
    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * The baseline of the title is itemPaddingSmall + bubbleSize + 1.5 × itemPaddingLarge, and the
     * paint's CENTER alignment centres the text on getWidth()/2.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        iconLeft = (getWidth() - bubbleSize) / 2;

        if (bubbleIcon != null) {
            bubbleIcon.setBounds(iconLeft, AppslistActivity.itemPaddingSmall, iconLeft + bubbleSize, AppslistActivity.itemPaddingSmall + bubbleSize);
            bubbleIcon.draw(canvas);

            if (newInstalledIcon != null) {
                // The new-install mark covers the right half of the cell, with a height of a third
                // of the width. It is drawn only together with a plain icon.
                newInstalledIcon.setBounds(getWidth() / 2, 0, getWidth(), getWidth() / 3);
                newInstalledIcon.draw(canvas);
            }

            // draw delete icon
            if (drawer != null && drawer.isEditMode() && supportUninstall) {
                drawBadge(canvas, 0, 0, 2130838010, 2130838011);
            }

        } else if (folderInfoWrapper != null) {
            drawFolderPreview(canvas);

            // draw delete icon
            if (drawer != null && drawer.isEditMode() && supportUninstall) {
                drawBadge(canvas, 0, 0, 2130839143, 2130839144);
            }

            drawNewMark(canvas);
        }
        canvas.drawText(title.toString(), getWidth() / 2, AppslistActivity.itemPaddingSmall + bubbleSize + (int) (AppslistActivity.itemPaddingLarge * 1.5F), paint);

        super.onDraw(canvas);
    }

    /**
     * Passing null switches onDraw to the folder preview if a folder wrapper is set.
     */
    public void setBubbleTextIcon(Drawable bubbleIcon) {
        this.bubbleIcon = bubbleIcon;
        invalidate();
    }

    public void setNewinstalledIcon(Drawable newInstalledIcon) {
        this.newInstalledIcon = newInstalledIcon;
        invalidate();
    }

    /**
     * Draws nothing when the theme background is null. Example with bubbleSize 90, outerPadding 8
     * and innerPadding 4: (90−16−8)/3 uses integer division and gives 22, so scale is 22/90 ≈
     * 0.244. Each icon is drawn into a 90×90 rectangle and scaled down to 22 px.
     */
    private void drawFolderPreview(Canvas canvas) {
        Bitmap bg = IconBitmapCache.getInstance().getThemeBg(getResources());
        if (bg != null) {
            sourceRect.top = 0;
            sourceRect.left = 0;
            sourceRect.bottom = bg.getHeight();
            sourceRect.right = bg.getWidth();

            Paint alphaPaint = ColorUtils.paintWithAlpha(255);
            iconBounds = new Rect(iconLeft, AppslistActivity.itemPaddingSmall, iconLeft + bubbleSize, AppslistActivity.itemPaddingSmall + bubbleSize);
            drawBitmapKeepingPaint(canvas, bg, null, iconBounds, alphaPaint);

            float smallIconSize = (bubbleSize - outerPadding * 2 - innerPadding * 2) / 3;
            float scale = smallIconSize / bubbleSize;
            float itemSize = smallIconSize;

            float topPos = AppslistActivity.itemPaddingSmall + outerPadding;
            float left;
            // Slot index maps to column index%3 and row index/3. The row offset grows by one cell
            // plus the gap at each multiple of 3 after 0. Slots beyond the folder's item count are
            // skipped.
            for (int index = 0; index < 9; index++) {
                if (index < folderInfoWrapper.getInfo().items.size()) {
                    left = iconLeft + outerPadding + innerPadding * (index % 3) + (index % 3) * itemSize;
                    if (index % 3 == 0 && index != 0) {
                        topPos += itemSize + innerPadding;
                    }
                    canvas.save();
                    canvas.translate(left, topPos);
                    canvas.scale(scale, scale);

                    // Each folder item is expected to be an AppInfo; any other type throws
                    // ClassCastException here.
                    AppInfo info = (AppInfo) folderInfoWrapper.getInfo().items.get(index);
                    // Canvas throws when drawing a recycled bitmap, so null and recycled icons
                    // leave their slot empty.
                    if (info != null && info.iconBitmap != null && !info.iconBitmap.isRecycled()) {
                        sourceRect.top = 0;
                        sourceRect.left = 0;
                        sourceRect.bottom = info.iconBitmap.getHeight();
                        sourceRect.right = info.iconBitmap.getWidth();
                        Rect rect = new Rect(0, 0, bubbleSize, bubbleSize);
                        drawBitmapKeepingPaint(canvas, info.iconBitmap, sourceRect, rect, paint);
                    }
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Overlays the folder mask on the icon area only when the folder's expanded flag is set. It
     * also refreshes iconBounds.
     */
    private void drawNewMark(Canvas canvas) {
        if (folderInfoWrapper != null && folderInfoWrapper.getInfo() != null && folderInfoWrapper.getInfo().expanded) {
            iconBounds = new Rect(iconLeft, AppslistActivity.itemPaddingSmall, iconLeft + bubbleSize, AppslistActivity.itemPaddingSmall + bubbleSize);
            Bitmap mask = IconBitmapCache.getInstance().getFolderMask(getResources());
            sourceRect.top = 0;
            sourceRect.left = 0;
            sourceRect.bottom = mask.getHeight();
            sourceRect.right = mask.getWidth();

            Paint alphaPaint = ColorUtils.paintWithAlpha(255);
            drawBitmapKeepingPaint(canvas, mask, sourceRect, iconBounds, alphaPaint);
        }
    }

    /**
     * The bitmap is decoded from resources on every call. It is drawn at the view's top-left
     * padding corner.
     */
    protected void drawBadge(Canvas canvas, float xOffset, float yOffset, int badgeNormalResId, int badgeActiveResId) {
        Bitmap badgeBitmap;
        if (!useAlternateBitmap) {
            badgeBitmap = BitmapFactory.decodeResource(getContext().getResources(), badgeNormalResId);
        } else {
            badgeBitmap = BitmapFactory.decodeResource(getContext().getResources(), badgeActiveResId);
        }
        if (hitRect == null) {
            hitRect = new Rect();
            hitRect.top = getPaddingTop();
            hitRect.left = getPaddingLeft();
            hitRect.right = hitRect.left + badgeBitmap.getWidth();
            hitRect.bottom = hitRect.top + badgeBitmap.getHeight();
        }
        canvas.drawBitmap(badgeBitmap, getPaddingLeft(), getPaddingTop(), paint);
    }

    /**
     * Only the release or cancel point is stored, so isTouchInside answers for where the finger
     * lifted. The event is always passed on to View's handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            lastTouchX = (int) event.getX();
            lastTouchY = (int) event.getY();
            break;
        }
        return super.onTouchEvent(event);
    }

    /** return true if tap point is inside Badge */
    public boolean isTouchInside() {
        // Returns false before any badge has been drawn, because hitRect is still null.
        return hitRect != null && hitRect.contains(lastTouchX, lastTouchY);
    }

    /**
     * Saves the paint's colour filter and alpha and puts them back after the draw, so a shared
     * paint leaves the call as it entered.
     */
    protected void drawBitmapKeepingPaint(Canvas canvas, Bitmap bitmap, Rect source, Rect dest, Paint paint) {
        ColorFilter colorFilter = paint.getColorFilter();
        int alpha = paint.getAlpha();
        canvas.drawBitmap(bitmap, source, dest, paint);
        paint.setColorFilter(colorFilter);
        paint.setAlpha(alpha);
    }

    public void setFolderInfoWrapper(AppItemHolder folderInfoWrapper) {
        this.folderInfoWrapper = folderInfoWrapper;
    }

    public Rect getIconBounds() {
        return iconBounds;
    }

    public DrawerMainView getDrawer() {
        return drawer;
    }

    public void setDrawer(DrawerMainView drawer) {
        this.drawer = drawer;
    }

    public void setSupportUninstall(boolean supportUninstall) {
        this.supportUninstall = supportUninstall;
    }

    /**
     * The wrapper's enabled flag works as a one-shot guard: it is cleared before queuing, so later
     * calls do nothing. At most the first nine items are copied, matching the preview slots; for
     * example, 12 items gives 9 and 5 items gives 5. Looper.myQueue() takes the calling thread's
     * queue, so this must run on a thread that has a Looper.
     */
    public void loadFolderIcons() {
        int icons = 0;
        if (folderInfoWrapper != null) {
            FolderInfo info = folderInfoWrapper.getInfo();
            if (folderInfoWrapper.isEnabled()) {
                folderInfoWrapper.setEnabled(false);

                if (info != null && info.items != null) {

                    if (info.items.size() > 9) {
                        icons = 9;
                    } else {
                        icons = info.items.size();
                    }

                    List items = new ArrayList();

                    for (int idx = 0; idx < icons; idx++) {
                        items.add(info.items.get(idx));
                    }

                    ThreadUtil2.execute(UIHandlerFactory.createBatchIconTask(4, LauncherConstants.getApplicationContext(), Looper.myQueue(), items,
                            new InvalidateOnIdleHandler(BubbleTextView.this)));
                }
            }
        }
    }

    /**
     * Returns null when no folder wrapper is set.
     */
    public FolderInfo getFolderInfo() {
        if (folderInfoWrapper == null)
            return null;

        return folderInfoWrapper.getInfo();
    }

    public void setIconCallback(IconCallback iconCallback) {
        this.iconCallback = iconCallback;
    }

}
