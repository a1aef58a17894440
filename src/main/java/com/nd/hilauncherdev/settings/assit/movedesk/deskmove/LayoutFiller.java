/*
 * Rebuilds the workspace so that every loaded desk item is placed again on the screens after a
 * fixed base screen. arrange first sets the base screen and screen count and runs the inherited
 * loadDefaultFavorites and loadWorkspace. It then copies each screen's items into pendingItems and
 * fills free cells screen by screen, starting with the next one. Finally it rewrites screenItems
 * from the cell grids. pendingItems is the state shared between release and placeItems.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.deskmove;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.settings.assit.movedesk.DeskItem;
import com.nd.hilauncherdev.settings.assit.movedesk.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class LayoutFiller extends WorkspaceLayout {
    /**
     * A flat queue of items to place, in screen-key order and then list order. placeItems reads it
     * by index, so release must run first.
     */
    private List pendingItems;

    public LayoutFiller(Context context, AppInfo parent, SQLiteDatabase db) {
        super(context, parent, db);
    }

    /**
     * 将移屏后释放出来的桌面项执行填充处理， 一般情况放在与移屏时基准屏的下一屏的空间。
     */
    @Override
    protected void arrange() {
        // The base screen is fixed at 2 and the count at 5 before loading, so placement always
        // starts at screen 3.
        currentScreen = 2;
        screenCount = 5;
        loadDefaultFavorites();
        loadWorkspace();
        final int num = release();
        int start, left, i, n;
        start = currentScreen + 1;
        left = num;
        n = 0;

        // The loop has no upper bound on i: it keeps advancing until every pending item has a
        // cell, raising screenCount and creating an empty grid for each new screen. Example with
        // 4x4 grids: 20 items and an empty screen 3 give 12 usable cells there (16 minus one row),
        // and the remaining 8 go to screen 4.
        for (i = start; left > 0; i++) {
            DeskItem[][] cells = null;

            if (i <= screenCount) {
                cells = (DeskItem[][]) cellGrids.get(i);
            } else {
                screenCount = i;
            }
            if (cells == null) {
                cells = new DeskItem[cellRows][cellCols];
                cellGrids.put(i, cells);
            }
            int count = countEmptyCells(cells);
            // The screen right after the base keeps one row's worth of cells free. Its capacity
            // drops by cellCols, and placeItems fills it from the bottom, so the cells left free
            // are the first empty ones in reading order.
            if (i == currentScreen + 1) {
                count -= cellCols;
            }
            // A screen with no room is skipped without changing n or left, so the next screen
            // receives the same items.
            if (count <= 0)
                continue;

            count = Math.min(left, count);
            placeItems(cells, n, count, i);
            n += count;
            left -= count;
        }
        placeSpecialItems();
    }

    /**
     * 按各屏单元格重新生成每屏的桌面项列表，并移除多余屏的列表。
     */
    private void placeSpecialItems() {
        // Grids are read by keys 0 to len-1, so the grid keys must run contiguously from 0.
        final int len = cellGrids.size();
        for (int screen = 0; screen < len; screen++) {
            DeskItem[][] cells = (DeskItem[][]) cellGrids.get(screen);
            List items = (List) screenItems.get(screen);

            if (items == null) {
                items = new ArrayList();
                screenItems.put(screen, items);
            }
            // Each list is cleared and refilled from its grid in row-major order, so the list
            // follows cell order rather than its previous order.
            items.clear();

            final int rows = cells.length;
            for (int row = 0; row < rows; row++) {
                DeskItem[] columns = cells[row];
                final int cols = columns.length;
                for (int col = 0; col < cols; col++) {
                    DeskItem item = columns[col];
                    if (item != null) {
                        boolean included = false;
                        // The same item reference can occupy several cells, so this identity scan
                        // keeps one entry per item. The check is quadratic in the number of items
                        // on a screen.
                        for (Object obj : items) {
                            if ((DeskItem) obj == item) {
                                included = true;
                                break;
                            }
                        }
                        if (!included) {
                            items.add(item);
                        }
                    }
                }
            }
        }
        // Lists whose screen keys are at or above len are dropped, highest key first, so
        // screenItems ends up with the same keys as cellGrids.
        for (int screen = screenItems.size() - 1; screen >= len; screen--) {
            screenItems.remove(screen);
        }
    }

    /**
     * 将快捷项添加到指定屏空间位置布局中。
     */
    private void placeItems(DeskItem[][] cells, int index, int amount, int screen) {
        // The backward fill puts the batch's last item in the bottom-right free cell and counts
        // down, so the batch still reads in order from the top. For example, index 0 and amount 3
        // put items 2, 1 and 0 into the last three free cells.
        if (currentScreen + 1 == screen) { // 下一屏排列时， 采用从后向前方式排列
            int count = index + amount - 1;
            for (int row = cellRows - 1; row >= 0; row--) {
                for (int col = cellCols - 1; col >= 0; col--) {
                    if (cells[row][col] == null) {
                        cells[row][col] = (DeskItem) pendingItems.get(count);
                        ContentValues values = ((DeskItem) pendingItems.get(count)).values;
                        values.put("cellX", col);
                        values.put("cellY", row);
                        values.put("screen", screen);
                        count--;
                        if (count < index) {
                            return;
                        }
                    }
                }
            }
        } else { // 其它屏按照从前向后方式排列
            // unit counts the items placed and stops the loop after amount cells. arrange never
            // asks for more than the free cells it counted.
            int unit = 0;
            int count = index;
            for (int row = 0; row < cellRows; row++) {
                for (int col = 0; col < cellCols; col++) {
                    if (cells[row][col] == null) {
                        cells[row][col] = (DeskItem) pendingItems.get(count);
                        ContentValues values = ((DeskItem) pendingItems.get(count)).values;
                        values.put("cellX", col);
                        values.put("cellY", row);
                        values.put("screen", screen);
                        count++;
                        unit++;
                        if (unit >= amount) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 计算指定区划内可用空间的单元格数量。
     *
     * @return 返回可用空间的单元格数量
     */
    private int countEmptyCells(DeskItem[][] cells) {
        int count = 0;
        // A null grid counts as entirely free.
        if (cells == null) {
            count = cellRows * cellCols;
        } else {
            for (int row = 0; row < cellRows; row++) {
                for (int col = 0; col < cellCols; col++) {
                    if (cells[row][col] == null) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * 收集各屏的全部桌面项，作为待排列的桌面项。
     *
     * @return 待排列的桌面项数量
     */
    private int release() {
        // Each call builds a fresh list, so a repeated arrange keeps no stale items. Screens are
        // read by keys 0 to size-1, and each screen's list must be non-null.
        pendingItems = new ArrayList();
        final int len = screenItems.size();
        for (int i = 0; i < len; i++) {
            List items = (List) screenItems.get(i);
            for (Object obj : items) {
                pendingItems.add(obj);
            }
        }
        return pendingItems.size();
    }

    // Spans are kept: the base layout's skipsLargeItems() is false already.
    protected boolean allowsSpan() {
        return true;
    }
}
