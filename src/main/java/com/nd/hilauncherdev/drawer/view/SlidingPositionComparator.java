/*
 * Orders sliding items by ascending position. The untyped compare casts both arguments to
 * SlidingItem, so any other element type throws ClassCastException.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

import java.util.Comparator;

class SlidingPositionComparator implements Comparator {
    final DrawerSlidingView view;

    SlidingPositionComparator(DrawerSlidingView view){
        this.view = view;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePosition((SlidingItem)lhs, (SlidingItem)rhs);
    }

    public int comparePosition(SlidingItem lhs, SlidingItem rhs) {
        // The sign of the difference decides the order. For example, positions 3 and 7 give -4, so
        // the item at 3 sorts first.
        return lhs.getPosition() - rhs.getPosition();
    }
}
