/*
 * Tidies the current page of a BaseMagicDockbar. It first takes the first child that is not
 * visible and queries the launcher content provider for its item. If the row still exists the icon
 * is shown again; otherwise the view is removed. It then closes gaps in the cell indexes, requests
 * a layout, and writes each changed index back through BaseLauncherModel.updateItem. Because it
 * touches views, it must run on the thread that owns them.
 */
package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.database.Cursor;
import android.os.Build;
import android.view.View;

import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

class DockbarRefreshTask implements Runnable {
    final BaseMagicDockbar dockbar;

    DockbarRefreshTask(BaseMagicDockbar dockbar) {
        this.dockbar = dockbar;
    }

    @Override
    public void run() {
        boolean needUpdate = false;
        BaseMagicDockbar.access$3600(this.dockbar, null);
        // The page must be a DockbarCellLayout, otherwise the cast throws.
        DockbarCellLayout dockbarLayout = (DockbarCellLayout) this.dockbar.getChildAt(this.dockbar.currentPage);
        View appIcon = null;
        int dockbarItemCount = dockbarLayout.getChildCount();
        // 查找第一个不可见的图标
        for (int i = 0; i < dockbarItemCount; i++) {
            View child = dockbarLayout.getChildAt(i);
            if (child != null && child.getVisibility() != View.VISIBLE) {
                appIcon = child;
                // Only the first hidden icon is handled per run.
                break;
            }
        }
        if (appIcon != null) {
            Cursor cursor = null;
            ItemInfo item = (ItemInfo) appIcon.getTag();
            try {
                // The query matches the item's id together with a fixed container value; a null
                // cursor would throw in getCount, which the catch absorbs, leaving the icon
                // hidden.
                cursor = this.dockbar.getContext().getContentResolver().query(LauncherSettings.getContentUri(), null, "_id=? and container = -101", new String[]{String.valueOf(item.itemId)}, null);
                if (cursor.getCount() > 0) {
                    appIcon.setVisibility(View.VISIBLE);
                } else {
                    dockbarLayout.removeView(appIcon);
                    // The count is lowered so the loops below don't read past the last remaining
                    // child.
                    dockbarItemCount--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null)
                     cursor.close();
            }
        }

        // First pass: for each empty index, the nearest occupied index after it is moved into the
        // gap, e.g. icons at 0 and 2 become 0 and 1.
        for (int i2 = 0; i2 < dockbarItemCount; i2++) {
            if (this.dockbar.getCellViewAt(i2) == null) {
                for (int n = i2 + 1; n < dockbarItemCount + 1; n++) {
                    View view = this.dockbar.getCellViewAt(n);
                    if (view != null) {
                        ((DockbarCellLayout.LayoutParams) view.getLayoutParams()).cellX = i2;
                        needUpdate = true;
                        break;
                    }
                }
            }
        }
        // Second pass: each view returned by getCellView(i3, true) moves to the first empty index
        // after i3, or failing that to the nearest empty one before it; needUpdate is set even
        // when no empty index exists.
        for (int i3 = 0; i3 < dockbarItemCount; i3++) {
            View view2 = this.dockbar.getCellView(i3, true);
            if (view2 != null) {
                DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) view2.getLayoutParams();
                boolean newCellPlaced = false;
                for (int i6 = i3 + 1; i6 < dockbarItemCount; i6++) {
                    if (this.dockbar.getCellViewAt(i6) == null) {
                        lp.cellX = i6;
                        newCellPlaced = true;
                        break;
                    }
                }
                if (!newCellPlaced) {
                    int i7 = i3 - 1;
                    while (i7 >= 0) {
                        if (this.dockbar.getCellViewAt(i7) == null) {
                            lp.cellX = i7;
                            break;
                        }
                        i7--;
                    }
                }
                needUpdate = true;
            }
        }
        // On API levels below 14 the layout is requested even when nothing moved.
        if (needUpdate || Build.VERSION.SDK_INT < 14) {
            dockbarLayout.requestLayout();
        }
        if (needUpdate) {
            for (int i = 0; i < dockbarItemCount; i++) {
                View child = dockbarLayout.getChildAt(i);
                DockbarCellLayout.LayoutParams lp2 = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
                ItemInfo info = (ItemInfo) child.getTag();
                // The layout index is converted by dockbar.cellToPixel into the stored form, and
                // only items whose stored value differs are written to the database.
                int index = this.dockbar.cellToPixel(lp2.cellX);
                if (index != info.cellX) {
                    info.cellX = index;
                    BaseLauncherModel.updateItem(dockbar.getContext(), info);
                }
            }
        }
    }
}
