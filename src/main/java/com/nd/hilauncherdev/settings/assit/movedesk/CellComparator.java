/*
 * Sorts desk items into reading order: compare casts both arguments to DeskItem, so anything else
 * throws ClassCastException, and compareItems ranks them by cellY, then by cellX.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import java.util.Comparator;

public class CellComparator implements Comparator {

    final WorkspaceItemLoader loader;

    protected CellComparator(WorkspaceItemLoader hiWorkspaceLoader) {
        loader = hiWorkspaceLoader;
    }

    @Override
    public int compare(Object _obj, Object _obj1) {
        DeskItem item = (DeskItem) _obj;
        DeskItem item1 = (DeskItem) _obj1;
        return compareItems(item, item1);
    }

    public int compareItems(DeskItem item, DeskItem item1) {
        int ret = -1;
        int i = item.getCellX();
        int j = item.getCellY();
        int k = item1.getCellX();
        int l = item1.getCellY();
        // Rows decide first, so (x3,y1) sorts before (x0,y2). Within a row, (x1,y2) sorts before
        // (x4,y2), and only the same cell gives 0.
        if (j < l)
            ret = -1;
        else if (j > l)
            ret = 1;
        else if (j == l) {
            if (i < k)
                ret = -1;
            else if (i > k)
                ret = 1;
            else
                ret = 0;
        }
        return ret;
    }
}
