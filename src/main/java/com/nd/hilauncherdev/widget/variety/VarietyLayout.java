/*
 * Places VarietyIconView tiles at the holes of a VarietyTemplate, scaling the template's design
 * resolution to the view size. It also handles slot interactions: launching an app, clearing a
 * slot in edit mode, opening an app picker for an empty slot, and filling empty slots with chosen
 * apps. Once populateIcons has run, child i is the tile for hole i, and layout, hit testing, touch
 * handling and clearing all index children by hole index. onLayout writes each tile's icon
 * rectangle into the hole's AppInfo, and findIconAt reads those back to map touches to holes. Slot
 * changes are reported to the listener given in bind.
 */
package com.nd.hilauncherdev.widget.variety;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;

import java.util.ArrayList;
import java.util.List;

public class VarietyLayout extends ViewGroup {
    /**
     * Coordinates of the last touch down; onSlotClicked hit-tests them because the click itself
     * only carries a widget id.
     */
    private int[] lastTouch = { -1, -1 };
    boolean editMode = false;
    SlotChangeListener changeListener;
    VarietyTemplate iconData = new VarietyTemplate();
    LauncherAppWidgetInfo folderInfo;
    String title;
    /**
     * Hole index pressed at touch down, or -1; touch up releases that same tile even if the finger
     * moved.
     */
    private int touchedIndex = -1;
    boolean animateIcons = true;
    /**
     * Time of the last requestLayoutThrottled call that actually requested a layout.
     */
    private long lastLayoutTime = 0;

    /**
     * Shared by every tile for drawing, and used by layout and hit testing for badge margins;
     * loaded on attach and set to null on detach.
     */
    Bitmap emptyIconBitmap;
    Bitmap emptyIconPressedBitmap;
    Bitmap editBadgeBitmap;

    public VarietyLayout(Context context) {
        this(context, null);
    }

    public VarietyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (DeviceUtils.shouldDisableAnimation()) {
            animateIcons = false;
        }
    }

    @Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        int width = this.getWidth();
        int height = this.getHeight();

        List<Hole> holes = iconData.holes;
        // Nothing is placed until there are holes, a nonzero size and a valid template resolution.
        // folderInfo and the bitmaps are read below without checks, so bind and attach must come
        // first.
        if (null == holes || width <= 0 || height <= 0 || iconData.resolutionWidth <= 0 || iconData.resolutionHeight <= 0) {
            return;
        }

        // Size of one span cell; for example, 400 px across 4 spans gives dw = 100.
        int dw = width / this.folderInfo.spanX;
        int dh = height / this.folderInfo.spanY;

        // Every tile gets the same size: one cell plus the empty-slot bitmap's size in each
        // direction.
        int cw = dw + this.emptyIconBitmap.getWidth();
        int ch = dh + this.emptyIconBitmap.getHeight();

        // Scale that fits the whole template inside the view, centered on the other axis. An
        // 800x400 template in a 400x300 view gives ratio 0.5, offsetX 0 and offsetY (300 - 200) /
        // 2 = 50.
        float ratio = Math.min((float) width / iconData.resolutionWidth, (float) height / iconData.resolutionHeight);

        float offsetX = (width - iconData.resolutionWidth * ratio) / 2;
        float offsetY = (height - iconData.resolutionHeight * ratio) / 2;

        int maxoutside = 0;

        for (int i = 0; i < this.getChildCount(); i++) {
            if (i >= holes.size()) {
                break;
            }

            Hole hole = holes.get(i);

            // On an axis with a single span, the template position is ignored and every icon is
            // centered in the first cell.
            int x = this.folderInfo.spanX > 1 ? (int) (hole.x * ratio + offsetX) : dw / 2;
            int y = this.folderInfo.spanY > 1 ? (int) (hole.y * ratio + offsetY) : dh / 2;

            VarietyIconView view = (VarietyIconView) this.getChildAt(i);

            // The first pass sizes every tile so that getIconRect is valid for the overflow check.
            view.initValue(cw, ch);

            Rect iconRect = view.getIconRect();
            int iconDx = (iconRect.right - iconRect.left) / 2;
            int iconDy = (iconRect.bottom - iconRect.top) / 2;

            // ensure that the icons remain fully within the bounds of the
            // layout
            if (this.folderInfo.spanX > 1) {
                int offset = (x - iconDx);
                if (offset < 0) {
                    maxoutside = Math.max(maxoutside, Math.abs(offset));
                }

                offset = (x + iconDx + this.editBadgeBitmap.getWidth() / 2) - width;
                if (offset > 0) {
                    maxoutside = Math.max(maxoutside, offset);
                }
            }

            if (this.folderInfo.spanY > 1) {
                int offset = (y - iconDy - this.editBadgeBitmap.getWidth() / 2);
                if (offset < 0) {
                    maxoutside = Math.max(maxoutside, Math.abs(offset));
                }

                offset = (y + iconDy) - height;
                if (offset > 0) {
                    maxoutside = Math.max(maxoutside, offset);
                }
            }
        }

        // maxoutside is the largest distance any icon reaches past the edges, counting the half
        // badge on its right and top.
        if (maxoutside > 0) {
            maxoutside += 5; // plus a little for good measure :)
        }

        // The usable area shrinks by maxoutside on each side and the template is fitted again
        // inside it; adding maxoutside to the offsets moves the result into that inset. For
        // example, an overflow of 10 becomes 15, and a 400 px width fits into 370 px starting at x
        // = 15.
        width = width - maxoutside * 2;
        height = height - maxoutside * 2;

        ratio = Math.min((float) width / iconData.resolutionWidth, (float) height / iconData.resolutionHeight);

        offsetX = (width - iconData.resolutionWidth * ratio) / 2 + maxoutside;
        offsetY = (height - iconData.resolutionHeight * ratio) / 2 + maxoutside;

        for (int i = 0; i < this.getChildCount(); i++) {
            if (i >= holes.size()) {
                break;
            }

            Hole hole = holes.get(i);

            int x = this.folderInfo.spanX > 1 ? (int) (hole.x * ratio + offsetX) : dw / 2;
            int y = this.folderInfo.spanY > 1 ? (int) (hole.y * ratio + offsetY) : dh / 2;

            VarietyIconView view = (VarietyIconView) this.getChildAt(i);

            // Usually already true after the first pass.
            if (!view.isDataLoaded()) {
                view.initValue(cw, ch);
            }

            Rect iconRect = view.getIconRect();
            int iconDx = (iconRect.right - iconRect.left) / 2;
            int iconDy = (iconRect.bottom - iconRect.top) / 2;

            // Shifts the tile so its icon center lands on (x, y). With x = 150, icon left 20 and
            // width 60, iconDx is 30 and the tile starts at 150 - 50 = 100.
            int minX = x - (iconRect.left + iconDx);
            int minY = y - (iconRect.top + iconDy);

            view.layout(minX, minY, minX + cw, minY + ch);

            // cellX, cellY, spanX and spanY are reused to hold the icon rectangle in layout pixels
            // (left, top, width, height); isPointInIcon reads them for hit testing.
            AppInfo info = holes.get(i).info;
            info.cellX = x - iconDx;
            info.cellY = y - iconDy;
            info.spanX = iconDx * 2;
            info.spanY = iconDy * 2;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        emptyIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.folder_empty_slot);
        emptyIconPressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.folder_empty_slot_pressed);
        editBadgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.widget_folder_remove_btn);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        this.emptyIconBitmap.recycle();
        this.emptyIconBitmap = null;
        this.emptyIconPressedBitmap.recycle();
        this.emptyIconPressedBitmap = null;
        this.editBadgeBitmap.recycle();
        this.editBadgeBitmap = null;
    }

    public void bind(SlotChangeListener listener, LauncherAppWidgetInfo info, String title) {
        this.changeListener = listener;
        this.folderInfo = info;
        this.title = title;

        if (info != null) {
            // Only a bound widget schedules LayoutRefreshRunnable on ThreadUtil2's executor.
            ThreadUtil2.execute(new LayoutRefreshRunnable(this));
        }
    }

    public void populateIcons() {
        // Rebuilds all tiles, one per hole in hole order, which keeps child index equal to hole
        // index. Nothing is added when there are no holes or getLauncher returns null.
        this.removeAllViews();

        List<Hole> holes = iconData.holes;
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (null == holes || null == launcher) {
            return;
        }

        for (Hole hole : holes) {
            VarietyIconView icon = new VarietyIconView(this.getContext(), this, hole.info);
            // Empty slots are never animated.
            if (this.animateIcons && hole.info.itemType != -1) {
                ViewUtils.addAnimation(icon);
            }

            this.addView(icon);
        }
    }

    /**
     * Adds given applications to empty slots.
     */
    public void addAppsToEmptySlots(int left, List<SerializableAppInfo> newApps) {
        // left is the hole index where the search starts; a negative start or an empty app list
        // does nothing.
        List<Hole> holes = iconData.holes;
        if (null == holes || null == newApps || newApps.size() <= 0 || left < 0) {
            return;
        }

        int maxSlot = holes.size();
        for (SerializableAppInfo info : newApps) {
            // Each app scans every hole at most once, wrapping past the end to 0, and takes the
            // first empty one; the next app continues after it. With 4 holes, left = 3 and holes 3
            // and 0 empty, the first app fills 3 and the second wraps around and fills 0. An app
            // that finds no empty hole is skipped.
            for (int j = 0; j < maxSlot; j++) {
                if (left >= maxSlot) {
                    left = 0;
                }

                AppInfo slotInfo = holes.get(left++).info;
                if (slotInfo.itemType == -1) {
                    slotInfo.intent = info.intent;
                    slotInfo.componentName = (info.intent != null) ? info.intent.getComponent() : null;
                    // Type 0 marks a filled app slot, which onSlotClicked treats as launchable.
                    slotInfo.itemType = 0;

                    // left was already advanced, so left - 1 is the hole just filled.
                    VarietyIconView tile = (VarietyIconView) this.getChildAt(left - 1);
                    if (tile != null) {
                        tile.resetIcon();

                        if (this.animateIcons) {
                            ViewUtils.addAnimation(tile);
                        }
                    }
                    break;
                }
            }
        }

        // The listener receives the full hole list once, even if no slot was filled; bind must
        // have set it.
        this.changeListener.updateHoles(holes);

        this.invalidateChildren();
        this.invalidate();
    }

    public void updateTitle(String title) {
        // Holes are reapplied serially through ApplyHolesRunnable only when a non-null title
        // differs from the current one.
        if (title != null && (this.title == null || !this.title.equals(title))) {
            this.title = title;
            ThreadUtil2.executeSerial(new ApplyHolesRunnable(this));
        }
    }

    @Override
    public boolean isInEditMode() {
        return this.editMode;
    }

    public void enterEditMode() {
        if (this.editMode) {
            return;
        }

        // Edit mode is refused when every hole is empty.
        boolean isPopulated = false;
        List<Hole> holes = iconData.holes;
        if (null != holes) {
            for (Hole hole : holes) {
                if (hole.info.itemType != -1) {
                    isPopulated = true;
                    break;
                }
            }
        }

        if (isPopulated) {
            this.editMode = true;
            this.invalidateChildren();
            this.invalidate();
        }
    }

    public void exitEditMode() {
        if (this.editMode) {
            this.editMode = false;
            this.invalidateChildren();
            this.invalidate();
        }
    }

    /**
     * Dropping each child's drawing cache makes the edit badge appear or disappear on redraw,
     * instead of a cached image being reused.
     */
    public void invalidateChildren() {
        for (int i = 0; i < this.getChildCount(); i++) {
            final View child = this.getChildAt(i);
            child.destroyDrawingCache();
            child.invalidate();
        }
    }

    private int findIconAt(int x, int y) {
        List<Hole> holes = iconData.holes;
        if (null == holes || holes.size() <= 0) {
            return -1;
        }

        // We go backwards through the list in order to look at the drawn
        // elements from back to front. Last ones drawn should be at front
        for (int i = holes.size() - 1; i >= 0; i--) {
            Hole hole = holes.get(i);
            AppInfo info = hole.info;
            if (isPointInIcon(x, y, info)) {
                return i;
            }
        }

        return -1;
    }

    private boolean isPointInIcon(int x, int y, AppInfo info) {
        // The hit box extends up and to the right by half the badge, so the badge on the icon's
        // top-right corner can be hit; points exactly on the edges do not count.
        return x > info.cellX &&
                x < info.cellX + info.spanX + this.editBadgeBitmap.getWidth() / 2 &&
                y > info.cellY - this.editBadgeBitmap.getHeight() / 2 &&
                y < info.cellY + info.spanY;
    }

    /**
     * Counts holes with itemType -1; returns zero when there are no holes.
     */
    public int countEmptySlots() {
        int num = 0;
        List<Hole> holes = this.iconData.holes;
        if (holes != null) {
            for (Hole hole : iconData.holes) {
                if (hole.info.itemType == -1) {
                    num++;
                }
            }
        }

        return num;
    }

    private Intent createPickerIntent() {
        Intent intent = new Intent(this.getContext(), AppChooseDialogActivity.class);
        intent.putExtra("title", this.getContext().getString(R.string.select_apps));
        intent.putExtra("selected", new ArrayList<AppInfo>());
        // The picker is limited to the number of empty slots, so no more apps are chosen than can
        // be placed.
        intent.putExtra("limit", countEmptySlots());

        return intent;
    }

    public void onSlotClicked(int widgetId) {
        // Uses the touch-down position recorded by onTouchDown.
        int pendingClickedIndex = findIconAt(lastTouch[0], lastTouch[1]);
        // A click outside every icon only leaves edit mode.
        if (pendingClickedIndex < 0) {
            this.exitEditMode();
        } else {
            Hole clickHole = this.iconData.holes.get(pendingClickedIndex);
            AppInfo info = clickHole.info;
            // Type 0 launches the app, or clears the slot in edit mode; any other type opens the
            // picker.
            if (info.itemType == 0) {
                if (this.editMode) {
                    this.clearSlot(pendingClickedIndex, clickHole);
                } else {
                    ActivityUtils.startActivitySafely(this.getContext(), info.intent);
                }
            } else {
                // The widget id and hole index are kept in VarietyWidget's static fields for
                // handling the picker result, which is requested with code 2008.
                VarietyWidget.pendingAppWidgetId = widgetId;
                VarietyWidget.pendingClickedIndex = pendingClickedIndex;

                Intent intent = this.createPickerIntent();
                ActivityUtils.startActivityForResultSafely(LauncherImageUtil.getLauncher(), intent, 2008);

                this.exitEditMode();
            }
        }
    }

    /**
     * Clears the slots whose intent URI contains the given text.
     * 
     * @param packageNameFilter
     *            the text to look for in the intent URI
     */
    public void removeAppsMatching(String packageNameFilter) {
        List<Hole> holes = this.iconData.holes;
        // Matching is a plain substring test on the intent URI, so one filter can clear several
        // slots; an empty filter is rejected.
        if (null == packageNameFilter || packageNameFilter.equals("") || null == holes) {
            return;
        }

        for (int i = 0; i < holes.size(); i++) {
            Hole hole = holes.get(i);
            AppInfo info = hole.info;
            if (info.intent != null) {
                String urlStr = info.intent.toUri(0);
                if (urlStr != null && urlStr.contains(packageNameFilter)) {
                    this.clearSlot(i, hole);
                }
            }
        }
    }

    private void clearSlot(int index, Hole clickHole) {
        AppInfo info = clickHole.info;
        // Type -1 marks the hole as empty again, and the listener is told before the tile is
        // redrawn.
        info.itemType = -1;
        info.intent = null;
        info.componentName = null;
        this.changeListener.updateHole(clickHole);

        VarietyIconView tile = (VarietyIconView) this.getChildAt(index);
        if (tile != null) {
            if (this.animateIcons) {
                ViewUtils.removeAnimation(tile);
            }

            tile.resetIcon();
            tile.invalidate();

            // The badge draws past the tile's top and right by half its size, so the invalidated
            // area is widened to erase it.
            int oL = tile.getLeft();
            int oT = tile.getTop() - this.editBadgeBitmap.getHeight() / 2;
            int oR = tile.getRight() + this.editBadgeBitmap.getWidth() / 2;
            int oB = tile.getBottom();
            this.invalidate(oL, oT, oR, oB);
        }

        // Once every hole is empty, edit mode ends.
        if (this.countEmptySlots() == this.iconData.holes.size()) {
            this.editMode = false;
        }
    }

    public boolean isSameFolder(VarietyTemplate id) {
        // This layout's template id and storage must be non-null and equal to the argument's,
        // compared with equals.
        return this.iconData.id != null &&
                this.iconData.id.equals(id.id) &&
                this.iconData.storage != null &&
                this.iconData.storage.equals(id.storage);
    }

    /**
     * Requests a layout only if more than 1000 ms have passed since the last one. Calls inside
     * that window are dropped, not deferred, so a call 400 ms after one at time 0 does nothing.
     */
    void requestLayoutThrottled() {
        long time = System.currentTimeMillis();
        long delta = (time - this.lastLayoutTime);
        final int w = 1000;// ms
        if (delta > w) {
            this.lastLayoutTime = time;
            this.requestLayout();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // The first Back press in edit mode is consumed to leave edit mode; repeats and other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && this.editMode) {
            this.exitEditMode();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    public void onTouchDown(MotionEvent event) {
        this.lastTouch[0] = (int) event.getX();
        this.lastTouch[1] = (int) event.getY();

        // Presses the tile of the hole under the finger, if there is one.
        this.touchedIndex = this.findIconAt((int) event.getX(), (int) event.getY());
        if (this.touchedIndex >= 0) {
            VarietyIconView view = (VarietyIconView) this.getChildAt(this.touchedIndex);
            if (view != null) {
                view.onPressStart(event);
            }
        }
    }

    public void onTouchUp(MotionEvent event) {
        if (this.touchedIndex >= 0) {
            VarietyIconView view = (VarietyIconView) this.getChildAt(this.touchedIndex);
            if (view != null) {
                view.onPressEnd(event);
            }

            this.touchedIndex = -1;
        }
    }
}
