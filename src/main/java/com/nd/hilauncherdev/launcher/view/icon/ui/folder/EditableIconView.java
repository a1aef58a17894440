/*
 * A View that draws edit-mode overlays: new-install and new-function badges, an edit icon, and a
 * selectable icon with normal and pressed images. Each decoded resource bitmap is cached through a
 * WeakReference and decoded again if it was collected or recycled. When its state turns off, the
 * cached bitmap is recycled and dropped. In edit mode, touches are tracked here: ACTION_DOWN dims
 * the icon, tests the hit area and schedules LongPressRunnable; UP and CANCEL clear that state,
 * record clickInside and post InvalidateRunnable. The hit area bounds is set lazily by
 * drawSelectedIcon and emptied by drawEditIcon. Lock and badge state read at attach time suppress
 * the selectable icon.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class EditableIconView extends View {
    /**
     * Weak cache for the new-install badge bitmap; it is null while the badge is not shown.
     */
    private WeakReference newInstallFlagRef;
    private boolean newInstall = false;
    private WeakReference newFunctionFlagRef;
    private boolean newFunction = false;

    protected boolean editMode = false;
    protected WeakReference editBitmap;
    /**
     * Hit area for the selectable icon. It stays empty until drawSelectedIcon fills it, and
     * drawEditIcon empties it again.
     */
    protected Rect bounds = new Rect();
    private int inset = 3;

    protected boolean pressed = false;
    protected WeakReference pressedBitmap;
    protected WeakReference normalBitmap;

    private boolean clickInside = false;

    /**
     * Delay in milliseconds before LongPressRunnable runs after ACTION_DOWN.
     */
    private final long longPressTimeout = 150;
    /**
     * Also serves as the lock shared with LongPressRunnable. longPressFired is set by that
     * runnable and read on ACTION_UP.
     */
    AtomicBoolean downFlag = new AtomicBoolean(false);
    AtomicBoolean longPressFired = new AtomicBoolean(false);

    private Paint paint = new Paint();
    protected boolean dimmed = false;
    protected boolean locked = false;
    protected boolean hasBadge = false;
    protected boolean disabled = false;
    /**
     * Created in a field initializer, so it binds to the Looper of the thread that constructs the
     * view; both runnables run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable longPressTask = new LongPressRunnable(this);
    CommonSlidingView slidingView;

    public EditableIconView(Context context) {
        super(context);
    }

    public EditableIconView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public EditableIconView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }

    public void setCommonSlidingView(CommonSlidingView slidingView) {
        this.slidingView = slidingView;
    }

    /**
     * 设置是否显示新安装标记
     *
     * @param isNewInstall true时显示
     */
    public void setIsNewInstall(boolean isNewInstall) {
        this.newInstall = isNewInstall;
        // postInvalidate lets this setter be called from a thread other than the UI thread.
        this.postInvalidate();
    }

    /**
     * 设置是否显示新功能标记
     *
     * @param isNewFunction true时显示
     */
    public void setIsNewFunction(boolean isNewFunction) {
        this.newFunction = isNewFunction;
        this.postInvalidate();
    }

    /**
     * 画出新安装标记
     *
     * @param canvas
     * @param b
     */
    protected void drawNewInstallFlag(Canvas canvas, Rect b) {
        if (this.newInstall) {
            // Decodes again when the weak reference was cleared or the bitmap was recycled in the
            // else branch on an earlier pass.
            Bitmap layer = null == newInstallFlagRef ? null : (Bitmap) newInstallFlagRef.get();
            if (null == layer || layer.isRecycled()) {
                layer = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.new_installed_flag);
                newInstallFlagRef = new WeakReference(layer);
            }
            // Puts the badge's bottom-right corner on the bottom-right corner of rect b.
            canvas.drawBitmap(layer, b.right - layer.getWidth(), b.bottom - layer.getHeight(), null);
        } else {
            // With the flag off, the cached bitmap is recycled and the reference dropped, so the
            // next true draw decodes a fresh one.
            if (null != newInstallFlagRef && null != newInstallFlagRef.get()) {
                ((Bitmap) newInstallFlagRef.get()).recycle();
                newInstallFlagRef.clear();
            }
            newInstallFlagRef = null;
        }
    }

    /**
     * 画出new标记为图标
     *
     * @param canvas
     */
    protected void drawNewFunctionLabel(Canvas canvas) {
        if (this.newFunction) {
            Bitmap layer = null == this.newFunctionFlagRef ? null : (Bitmap) this.newFunctionFlagRef.get();
            if (null == layer || layer.isRecycled()) {
                layer = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.new_label_red);

                this.newFunctionFlagRef = new WeakReference(layer);
            }

            int width = getWidth();
            // Puts the label's top-right corner on the view's top-right corner, ignoring padding.
            float x = width - layer.getWidth();
            float y = 0;

            canvas.drawBitmap(layer, x, y, null);
        } else {
            if (null != this.newFunctionFlagRef && null != this.newFunctionFlagRef.get()) {
                ((Bitmap) this.newFunctionFlagRef.get()).recycle();
                this.newFunctionFlagRef.clear();
            }
            this.newFunctionFlagRef = null;
        }
    }

    /**
     * 仅供子类使用
     *
     * @param canvas
     * @param x
     * @param y
     * @param normalRes  未选择时的图标id
     * @param selctedRes 被选择时的图标id
     */
    protected void drawSelectedIcon(Canvas canvas, float x, float y, int normalRes, int selctedRes) {
        // Draws only in edit mode for an icon that is not locked, badged or disabled. In every
        // other case both cached bitmaps are recycled and released.
        if (this.editMode && !locked && !hasBadge && !disabled) {
            Bitmap drawResource;
            if (!this.pressed) {
                // The normal and pressed images are cached separately, so switching between them
                // decodes each one at most once until it is released.
                drawResource = null == normalBitmap ? null : (Bitmap) this.normalBitmap.get();
                if (null == drawResource || drawResource.isRecycled()) {
                    drawResource = BitmapFactory.decodeResource(getContext().getResources(), normalRes);

                    this.normalBitmap = new WeakReference(drawResource);
                }
            } else {
                drawResource = null == pressedBitmap ? null : (Bitmap) pressedBitmap.get();
                if (null == drawResource || drawResource.isRecycled()) {
                    drawResource = BitmapFactory.decodeResource(getContext().getResources(), selctedRes);

                    pressedBitmap = new WeakReference(drawResource);
                }
            }

            // While a touch is down outside the hit area, the image is drawn at alpha 155 of 255,
            // about 61% opaque; otherwise it is fully opaque.
            if (this.dimmed && !this.pressed) {
                paint.setAlpha(155);
            } else {
                paint.setAlpha(255);
            }

            canvas.drawBitmap(drawResource, getPaddingLeft(), getPaddingTop(), paint);
            // The bounds are computed only once, while empty, so they keep the size of the first
            // image drawn until drawEditIcon clears them.
            if (bounds.isEmpty()) {
                // Only the top and left edges are extended by inset. For example, padding 10 and
                // width 48 give left 7 and right 58, while the bitmap spans 10 to 58.
                bounds.top = getPaddingTop() - inset;
                bounds.left = getPaddingLeft() - inset;
                bounds.right = bounds.left + drawResource.getWidth() + inset;
                bounds.bottom = bounds.top + drawResource.getHeight() + inset;
            }
        } else {
            // 不绘制时释放位图
            if (null != normalBitmap
                    && null != normalBitmap.get()) {
                ((Bitmap) normalBitmap.get()).recycle();
            }
            normalBitmap = null;
            if (null != pressedBitmap
                    && null != pressedBitmap.get()) {
                ((Bitmap) pressedBitmap.get()).recycle();
            }
            pressedBitmap = null;
        }
    }


    protected void drawEditIcon(Canvas canvas, float x, float y, int iconResId, Paint paint) {

        if (this.editMode) {
            Bitmap layer = null == this.editBitmap ? null : (Bitmap) this.editBitmap.get();
            if (null == layer || layer.isRecycled()) {
                layer = BitmapFactory.decodeResource(getContext().getResources(), iconResId);

                this.editBitmap = new WeakReference(layer);
            }

            canvas.drawBitmap(layer, getPaddingLeft(), getPaddingTop(), paint);
            // Emptying bounds makes the next drawSelectedIcon recompute them; until then,
            // isInsideBounds returns false for every point.
            this.bounds.setEmpty();
        } else {
            if (null != this.editBitmap && null != this.editBitmap.get()) {
                ((Bitmap) this.editBitmap.get()).recycle();
            }
            this.editBitmap = null;
        }
    }

    private boolean isInsideBounds(int x, int y) {
        // Rect.contains includes the left and top edges and excludes the right and bottom edges.
        return bounds != null && bounds.contains(x, y);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode) {
            // Edit mode removes the selector background; leaving edit mode restores
            // icon_bg_selector.
            setBackgroundResource(0);
        } else {
            setBackgroundResource(R.drawable.icon_bg_selector);
        }
        postInvalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        // In edit mode, only deselection clears the background; every other case applies the
        // selector.
        if (editMode && !selected) {
            setBackgroundResource(0);
        } else {
            setBackgroundResource(R.drawable.icon_bg_selector);
        }
        super.setSelected(selected);
    }

    public boolean getClickInside() {
        return this.clickInside;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;
        // Outside edit mode, touches get the default View handling.
        if (!editMode) {
            ret = super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                // UP and CANCEL are handled under the downFlag lock so that LongPressRunnable,
                // which takes the same lock, never sees a half-reset state.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    synchronized (downFlag) {
                        downFlag.set(false);
                        dimmed = false;
                        pressed = false;
                        clickInside = isInsideBounds((int) event.getX(), (int) event.getY());
                        handler.removeCallbacks(longPressTask);

                        handler.postDelayed(new InvalidateRunnable(this), 50);
                        // When the long press has already fired, the method returns true without
                        // calling super.onTouchEvent, so View's own handling of this release is
                        // skipped.
                        if (longPressFired.get()) {
                            return ret;
                        }
                        // Leaves the switch and falls through to super.onTouchEvent below.
                        break;
                    }
                }
                // A new touch clears the previous long-press result and click position. The
                // pressed image is used only if the touch lands inside bounds.
                case MotionEvent.ACTION_DOWN: {
                    downFlag.set(true);
                    longPressFired.set(false);
                    dimmed = true;
                    clickInside = false;
                    pressed = isInsideBounds((int) event.getX(), (int) event.getY());
                    invalidate();
                    // LongPressRunnable acts only if the touch is still down and not pressed, that
                    // is, when it started outside the selection icon's hit area.
                    handler.postDelayed(longPressTask, longPressTimeout);
                    break;
                }
            }
            // Reached for DOWN and for a release without a long press; every other action goes
            // straight here.
            ret = super.onTouchEvent(event);
        }
        return ret;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Object tag = getTag();
        if (null != tag && tag instanceof AppInfo) {
            // extraFlags equal to 1 marks the item as locked. Locked or badged items skip the
            // selectable icon in drawSelectedIcon.
            locked = ((AppInfo) tag).extraFlags == 1;
            hasBadge = LauncherConfig.getLauncher().isBadged((ItemInfo) tag);
        }
    }
}
