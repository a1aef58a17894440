/*
 * Draws one slot of a VarietyLayout. An empty slot (itemType -1) shows the parent's shared empty
 * or pressed bitmap. A filled slot is painted by the icon config's draw strategies, plus an edit
 * badge while the parent is in edit mode. The parent sizes each tile through initValue before
 * laying it out, and forwards touches through onPressStart and onPressEnd. Each tile registers its
 * own icon-refresh receiver on attach and unregisters it on detach; on a reattach while the
 * workspace is open, it keeps an already loaded icon instead of refreshing it.
 */
package com.nd.hilauncherdev.widget.variety;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.DragAnimationCallback;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.PressScaleHelper;
import com.nd.hilauncherdev.launcher.view.icon.behavior.impl.AsyncIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.receiver.LauncherIconViewReceiver;
import com.nd.hilauncherdev.launcher.view.icon.receiver.ReceiverRegistry;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.DrawStrategy;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

public class VarietyIconView extends LauncherIconView implements DragAnimationCallback {

    private VarietyLayout parentLayout;
    private AppInfo itemInfo;
    private PressScaleHelper effectRenderer;
    /**
     * Counts icon reload attempts; drawOverlay posts a reload only while this is below three, and
     * sets it back to zero once an icon exists.
     */
    int retryCount = 0;
    /**
     * Set by the parent on touch down; it selects the pressed empty-slot bitmap, and for a filled
     * slot drawOverlay clears it after one scaled frame.
     */
    boolean pressed = false;
    /**
     * True only inside onAttachedToWindow on a reattach while the workspace is open, so refreshUI
     * calls made during the base attach keep the current icon.
     */
    private boolean refreshPending = false;
    private boolean firstAttach = true;

    public VarietyIconView(Context context, VarietyLayout parentLayout, AppInfo itemInfo) {
        this(context, null, parentLayout, itemInfo);
    }

    public VarietyIconView(Context context, AttributeSet attrs, VarietyLayout parentLayout, AppInfo itemInfo) {
        super(context, attrs);
        this.parentLayout = parentLayout;
        this.itemInfo = itemInfo;
        // Receivers are registered by this class in onAttachedToWindow, so the inherited flag is
        // cleared.
        this.isNeedRegisterBroadcastReceiver = false;
        // itemInfo must be assigned before this call, because the overridden setTag reads its
        // itemType.
        this.setTag(itemInfo);
    }

    @Override
    protected void onAttachedToWindow() {
        // while the workspace is open on a later attach, refreshUI keeps the loaded icon
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (!firstAttach && launcher != null && launcher.isWorkspaceOpen()) {
            refreshPending = true;
        }

        firstAttach = false;
        super.onAttachedToWindow();

        // Listens for icon and app-name refresh broadcasts; the receiver is stored in
        // this.receiver only when registration succeeds.
        LauncherIconViewReceiver newRrceiver = new LauncherIconViewReceiver(this);
        IntentFilter f = new IntentFilter();
        f.addAction(HiBroadcastReceiver.REFRESH_ICON_ACTION);
        f.addAction("nd.panda.action.internal.refresh.app.name");
        if (ReceiverRegistry.registerReceiver(newRrceiver, getContext(), new IntentFilter[] { f })) {
            this.receiver = newRrceiver;
        }

        // Cleared so that refreshUI calls after attaching reload normally.
        refreshPending = false;
    }

    @Override
    public void refreshUI() {
        // Skips only when an icon is already loaded; a tile with no icon still loads during a
        // reattach.
        if (refreshPending && icon != null) {
            return;
        }

        // Dropping the drawing cache keeps a cached image of the old icon from being shown.
        destroyDrawingCache();
        super.refreshUI();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (this.receiver != null) {
            ReceiverRegistry.unregisterReceiver(this.receiver, this);
        }
    }

    /**
     * Clears the loaded icon and rebinds itemInfo through setTag; for a filled slot, the next draw
     * finds no icon and starts the reload path in drawOverlay.
     */
    public void resetIcon() {
        icon = null;
        setTag(itemInfo);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);

        // Empty slots get an AsyncIconBehavior; filled slots keep whatever behavior was set
        // before.
        if (itemInfo.itemType == -1) {
            iconType = new AsyncIconBehavior();
        }
    }

    @Override
    protected LauncherIconData createIconMaskData(AttributeSet attrs) {
        return new LauncherIconData(getContext());
    }

    @Override
    protected void initParams(AttributeSet attrs) {
        initParamsDefault(attrs);

        effectRenderer = new PressScaleHelper();
    }

    /**
     * Computes the icon and text geometry for the given tile size. VarietyLayout calls this before
     * reading getIconRect to place the tile, and isDataLoaded reports the flag set here.
     */
    @Override
    public void initValue(int width, int height) {
        data.loadLayout(width, height);
        isDataReady = true;
    }

    boolean isDataLoaded() {
        return isDataReady;
    }

    /**
     * Text is ignored, so tiles never take a label through this call.
     */
    @Override
    public void setText(CharSequence txt) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (itemInfo.itemType == -1) {
            // this is an empty slot
            final Bitmap bmp = pressed ? parentLayout.emptyIconPressedBitmap : parentLayout.emptyIconBitmap;
            canvas.drawBitmap(bmp, null, getIconRect(), null);
        } else {
            // this is a populated slot
            if (iconType == null) {
                // A filled slot with no behavior is rebound through resetIcon, which also drops
                // the icon so that drawOverlay schedules a reload.
                resetIcon();
            }

            drawOverlay(canvas);
        }
    }

    private void drawOverlay(Canvas canvas) {
        if (icon == null) {
            final int MAX_RETRY_COUNT = 3;

            // the icon is not loaded yet, retry
            if (retryCount < MAX_RETRY_COUNT) {
                // The first reload is posted at once and later ones after 300 ms, each as an
                // IconRefreshRunnable on the view's handler.
                long delay = retryCount == 0 ? 0 : 300;
                IconRefreshRunnable runner = new IconRefreshRunnable(this);
                handler.postDelayed(runner, delay);
            }

            return;
        }

        retryCount = 0;

        // The pressed flag is cleared while drawing, so the press scale applies to this frame
        // only; the next invalidate draws at normal size.
        if (this.pressed) {
            pressed = false;

            if (effectRenderer != null) {
                effectRenderer.applyScale(canvas, getWidth() / 2, getWidth() / 2);
            }
        }

        // Without a config or draw strategies, the tile draws nothing beyond the base onDraw.
        if (null == config) {
            return;
        }

        SparseArray<DrawStrategy> oneSD = config.getDrawStrategies();
        if (null == oneSD) {
            return;
        }

        Rect rtIcon = data.getIconRect(config);
        Rect rtText = data.getTextRect(config);
        final boolean drawText = config.getText();
        final ThemeManager themeManager = ThemeManager.getInstance(getContext());
        final boolean useThemeCount = themeManager.isThemeCountEnabled();
        // Strategies and the badge draw into an offscreen layer, which restoreToCount(ai) merges
        // back onto the canvas.
        int ai = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // SparseArray keys iterate in ascending order, so a strategy with a higher key paints over
        // lower ones.
        for (int i = 0; i < oneSD.size(); i++) {
            final int key = oneSD.keyAt(i);
            oneSD.get(key).draw(canvas, this.config, this.data, rtIcon, rtText, drawText, useThemeCount);
        }

        // show edit badge
        if (this.parentLayout.isInEditMode()) {
            Rect iconRect = this.getIconRect();
            if (iconRect != null) {
                // The badge is centered on the icon's top-right corner. For example, a 24x24 badge
                // on an icon rect with right 100 and top 20 is drawn at (88, 8), half outside the
                // icon. VarietyLayout widens its bounds checks, hit box and invalidation by half
                // the badge for this reason.
                final int x = iconRect.right - parentLayout.editBadgeBitmap.getWidth() / 2;
                final int y = iconRect.top - parentLayout.editBadgeBitmap.getHeight() / 2;
                canvas.drawBitmap(this.parentLayout.editBadgeBitmap, x, y, null);
            }
        }

        canvas.restoreToCount(ai);

        // The icon behavior draws after the layer is restored, directly on the canvas.
        if (iconType != null) {
            iconType.onDrawIcon(getContext(), appInfo, canvas, this, this.config, this.data);
        }
    }

    @Override
    public boolean isOnMergeFolderAni() {
        return false;
    }

    @Override
    public void onEnterAni(DragView v) {
    }

    @Override
    public void onExitAni(DragView v) {
    }

    @Override
    public void onDropAni(DragView v) {
    }

    @Override
    public void udpateIconConfig() {
        // Marks the layout stale, then recomputes it for the current size and redraws.
        this.config.setLayoutReady(false);
        this.initValue(getWidth(), getHeight());
        this.invalidate();
    }

    @Override
    public void updateNewMaskConfig() {
    }

    @Override
    public void updateHintConfig(int flag) {
        // A positive flag is the hint count to show; zero or less hides the hint.
        if (flag > 0) {
            this.config.setHint(true);
            this.data.hintCount = flag;
        } else {
            this.config.setHint(false);
        }

        this.invalidate();
    }

    @Override
    public void updateDraw() {
        this.invalidate();
    }

    @Override
    public void updateText() {
        this.invalidate();
        // A text change may alter the tile geometry, so the parent is asked to relayout, at most
        // once a second.
        this.parentLayout.requestLayoutThrottled();
    }

    /**
     * Called by VarietyLayout on touch down for the hole under the finger.
     */
    public void onPressStart(MotionEvent ev) {
        this.pressed = true;
        this.invalidate();
    }

    public void onPressEnd(MotionEvent ev) {
        this.pressed = false;
        this.invalidate();
    }
}
