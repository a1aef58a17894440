/*
 * Slides dockbar icons sideways while an item is dragged in editing state. Each instance is built
 * with a mode, the page layout, and target and origin indexes, and onDragMove runs the shift for
 * that mode. Modes 0 and 2 move the icons between origin and target one slot toward the origin.
 * Modes 1 and 4 re-space every visible icon into more, narrower slots and push those at or after
 * the target one index forward. Modes 3 and 5 re-space into fewer, wider slots and pull those
 * after the target back. Every move sets cellX at once, marks skipLayout and animating, and runs a
 * 150ms translation whose listener clears the flags.
 */
package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.nd.hilauncherdev.launcher.touch.CityWeatherDataListener;
import com.nd.hilauncherdev.launcher.touch.PluginHost;

class DockbarShiftController implements CityWeatherDataListener {
    /**
     * startTranslation uses the same 150ms as a literal.
     */
    public static final int ANIMATION_DURATION = 150;
    final BaseMagicDockbar dockbar;
    private DockbarCellLayout cellLayout;
    private int mode;
    private int originIndex;
    /**
     * updateTargetIndex may move this to the first empty index.
     */
    private int targetIndex;

    public DockbarShiftController(BaseMagicDockbar bmd, int mode, DockbarCellLayout cellLayout, int targetIndex, int originIndex) {
        this.dockbar = bmd;
        this.mode = mode;
        this.cellLayout = cellLayout;
        this.targetIndex = targetIndex;
        this.originIndex = originIndex;
    }

    /**
     * Puts indexes into a consistent state before a re-spacing shift. Children still flagged
     * skipLayout from an earlier shift have their animation cleared. Each view returned by
     * getCellView(j, true) then moves to the first empty index after j, or else to the nearest
     * empty one before it.
     */
    private void realignCells() {
        int n = this.cellLayout.getChildCount();
        for (int i = 0; i < n; i++) {
            View cell = this.cellLayout.getChildAt(i);
            if (((DockbarCellLayout.LayoutParams) cell.getLayoutParams()).skipLayout) {
                cell.clearAnimation();
            }
        }
        for (int j = 0; j < n; j++) {
            View one = this.dockbar.getCellView(j, true);
            if (one != null) {
                DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) one.getLayoutParams();
                int slot = j + 1;
                while (slot < n) {
                    if (this.dockbar.getCellViewAt(slot) == null) {
                        lp.cellX = slot;
                        break;
                    }
                    slot++;
                }
                // slot reaches n only when no free index was found going forward.
                if (slot >= n) {
                    slot = j - 1;
                    while (slot >= 0) {
                        if (this.dockbar.getCellViewAt(slot) == null) {
                            lp.cellX = slot;
                            break;
                        }
                        slot--;
                    }
                }
            }
        }
    }

    private void updateTargetIndex() {
        int n = this.cellLayout.getChildCount();
        // If the target index is occupied it becomes the first empty index from 0; if every index
        // is taken it is left unchanged.
        if (this.dockbar.getCellViewAt(this.targetIndex) != null) {
            for (int i = 0; i < n; i++) {
                if (this.dockbar.getCellViewAt(i) == null) {
                    this.targetIndex = i;
                    return;
                }
            }
        }
    }

    @Override
    public void onDragMove(PluginHost event) {
        // Nothing happens outside editing state or on an empty page, which also keeps the
        // divisions by n below from dividing by zero.
        if (this.dockbar.state.isEditing() && this.cellLayout.getChildCount() != 0) {
            // With dragState 1 the drag indexes, including the static lastDragIndex, are reset to
            // -1 and no icon moves.
            if (this.dockbar.dragState == 1) {
                this.dockbar.dragIndex = -1;
                BaseMagicDockbar.lastDragIndex = -1;
                return;
            }
            int i;
            int cellWidth;
            int offset;
            int childIndex;
            View child;
            int n = this.cellLayout.getChildCount();
            if (this.mode == 1) {
                // For example, a 720px layout with n = 4 goes from 180px slots to 720 / 5 = 144px
                // slots, giving one extra slot at the target.
                cellWidth = this.dockbar.getLayoutWidth(this.cellLayout) / n;
                offset = this.dockbar.getLayoutWidth(this.cellLayout) / (n + 1);
                realignCells();
                for (childIndex = 0; childIndex < n; childIndex++) {
                    child = this.cellLayout.getChildAt(childIndex);
                    if (child.getVisibility() == View.VISIBLE) {
                        shiftViewForward(child, cellWidth, offset);
                    }
                }
            } else if (this.mode == 2) {
                for (childIndex = 0; childIndex < n; childIndex++) {
                    if (this.cellLayout.getChildAt(childIndex).getVisibility() != View.VISIBLE) {
                    }
                }
                // Unlike mode 0, the slot width here assumes n + 1 slots.
                cellWidth = this.dockbar.getLayoutWidth(this.cellLayout) / (n + 1);
                if (this.originIndex < this.targetIndex) {
                    // Each icon from origin + 1 to target moves one slot left, e.g. with 144px
                    // slots the icon at 3 moves -144px to index 2.
                    for (i = this.originIndex + 1; i <= this.targetIndex; i++) {
                        child = this.dockbar.getCellViewAt(i);
                        if (child != null) {
                            animateShiftCells(child, i - 1, i, cellWidth);
                        }
                    }
                } else {
                    for (i = this.originIndex - 1; i >= this.targetIndex; i--) {
                        child = this.dockbar.getCellViewAt(i);
                        if (child != null) {
                            animateShiftCells(child, i + 1, i, cellWidth);
                        }
                    }
                }
            } else if (this.mode == 0) {
                if (this.originIndex != this.targetIndex) {
                    cellWidth = this.dockbar.getLayoutWidth(this.cellLayout) / n;
                    if (this.originIndex < this.targetIndex) {
                        for (i = this.originIndex + 1; i <= this.targetIndex; i++) {
                            child = this.dockbar.getCellViewAt(i);
                            if (child != null) {
                                animateShiftCells(child, i - 1, i, cellWidth);
                            }
                        }
                    } else {
                        for (i = this.originIndex - 1; i >= this.targetIndex; i--) {
                            child = this.dockbar.getCellViewAt(i);
                            if (child != null) {
                                animateShiftCells(child, i + 1, i, cellWidth);
                            }
                        }
                    }
                }
            } else if (this.mode == 3) {
                // The guard keeps the division by n - 1 from dividing by zero.
                if (n > 1) {
                    cellWidth = this.dockbar.getLayoutWidth(this.cellLayout) / n;
                    offset = this.dockbar.getLayoutWidth(this.cellLayout) / (n - 1);
                    realignCells();
                    // Moves the target onto an actual gap so the icons after it close up on that
                    // gap.
                    updateTargetIndex();
                    for (childIndex = 0; childIndex < n; childIndex++) {
                        child = this.cellLayout.getChildAt(childIndex);
                        if (child.getVisibility() == View.VISIBLE) {
                            shiftViewBackward(child, cellWidth, offset);
                        }
                    }
                }
            } else if (this.mode == 4) {
                if (n > 1) {
                    cellWidth = this.dockbar.getLayoutWidth(this.cellLayout) / (n - 1);
                    offset = this.dockbar.getLayoutWidth(this.cellLayout) / n;
                    realignCells();
                    for (childIndex = 0; childIndex < n; childIndex++) {
                        child = this.cellLayout.getChildAt(childIndex);
                        if (child.getVisibility() == View.VISIBLE) {
                            shiftViewForward(child, cellWidth, offset);
                        }
                    }
                }
            } else if (this.mode == 5) {
                if (n > 0) {
                    cellWidth = this.dockbar.getLayoutWidth(this.cellLayout) / (n + 1);
                    offset = this.dockbar.getLayoutWidth(this.cellLayout) / n;
                    realignCells();
                    updateTargetIndex();
                    for (childIndex = 0; childIndex < n; childIndex++) {
                        child = this.cellLayout.getChildAt(childIndex);
                        if (child.getVisibility() == View.VISIBLE) {
                            shiftViewBackward(child, cellWidth, offset);
                        }
                    }
                }
            }
        }
    }

    private void animateShiftCells(View child, int newIndex, int oldIndex, int width) {
        DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
        // newIndex is the destination; the distance is (newIndex - oldIndex) * width, and a zero
        // width or equal indexes start nothing.
        int newPos = newIndex * width;
        int oldPos = oldIndex * width;
        if (newPos != oldPos) {
            startTranslation(child, lp, newPos - oldPos, newIndex);
        }
    }

    /**
     * Here oldPos holds the destination pixel and newPos the current one. Icons at or after the
     * target gain one index, and every icon also shifts by half the width change to stay centred.
     * With old width 180, new width 144 and target 1, the icon at 2 goes to index 3 at 3*144 - 18
     * = 414 from 360, a 54px slide; the icon at 0 slides -18px.
     */
    private void shiftViewForward(View child, int oldWidth, int newWidth) {
        DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
        int oldIndex = lp.cellX;
        int newIndex = lp.cellX;
        if (lp.cellX >= this.targetIndex) {
            newIndex = lp.cellX + 1;
        }
        int prevPixelX = (newWidth - oldWidth) / 2;
        int oldPos = (newIndex * newWidth) + prevPixelX;
        int newPos = oldIndex * oldWidth;
        if (oldPos != newPos) {
            // rank records the icon's index before its first forward shift and is kept unchanged
            // by later ones.
            if (lp.rank < 0) {
                lp.rank = lp.cellX;
            }
            // The dockbar and the layout params take the new fixed width so layout uses the new
            // slot size.
            this.dockbar.cellWidthOverride = newWidth;
            lp.width = newWidth;
            lp.useFixedWidth = true;
            startTranslation(child, lp, oldPos - newPos, newIndex);
        }
    }

    /**
     * Mirror of shiftViewForward for fewer slots: only icons after the target lose one index, and
     * rank is not touched. With old width 144, new width 180 and target 1, the icon at 3 goes to
     * index 2 at 2*180 + 18 = 378 from 432, a -54px slide.
     */
    private void shiftViewBackward(View child, int oldWidth, int newWidth) {
        DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
        int oldIndex = lp.cellX;
        int newIndex = lp.cellX;
        if (lp.cellX > this.targetIndex) {
            newIndex = lp.cellX - 1;
        }
        int prevPixelX = (newWidth - oldWidth) / 2;
        int oldPos = (newIndex * newWidth) + prevPixelX;
        int newPos = oldIndex * oldWidth;
        if (oldPos != newPos) {
            this.dockbar.cellWidthOverride = newWidth;
            lp.width = newWidth;
            lp.useFixedWidth = true;
            startTranslation(child, lp, oldPos - newPos, newIndex);
        }
    }

    private void startTranslation(View child, DockbarCellLayout.LayoutParams lp, int translateDistance, int newCellX) {
        // cellX changes before the animation runs, so the translation only shows the move;
        // skipLayout and the dockbar's animating flag stay set until DockbarShiftAnimationListener
        // clears them.
        lp.cellX = newCellX;
        lp.skipLayout = true;
        this.dockbar.animating = true;
        // Only the x axis moves, from the current position by translateDistance.
        TranslateAnimation animation = new TranslateAnimation(0.0f, (float) translateDistance, 0.0f, 0.0f);
        animation.setDuration(150);
        animation.setAnimationListener(new DockbarShiftAnimationListener(this, lp, child));
        child.startAnimation(animation);
    }
}
