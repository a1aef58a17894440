/*
 * Orders ItemInfo objects by ascending cellX by subtracting columns: cellX 3 against 1 gives 2, so
 * the item in column 1 sorts first.
 */
package com.nd.hilauncherdev.scene.item;

import java.util.Comparator;

/**
 * Orders items by their cellX.
 */
class CellXComparator implements Comparator {

    final SceneDatabase owner;

    CellXComparator(SceneDatabase item) {
        this.owner = item;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCellX((ItemInfo) lhs, (ItemInfo) rhs);
    }

    public int compareCellX(ItemInfo object1, ItemInfo object2) {
        return object1.getCellX() - object2.getCellX();
    }

}
