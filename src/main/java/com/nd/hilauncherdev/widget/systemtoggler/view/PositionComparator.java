/*
 * Orders SlidingItems by ascending position; onDragFinished uses it to put a page's list back in
 * position order before relayout.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

import java.util.Comparator;

class PositionComparator implements Comparator {
    final SystemSwitchSlidingView slidingView;

    PositionComparator(final SystemSwitchSlidingView slidingView) {
        this.slidingView = slidingView;
    }

    /**
     * Subtracting the positions gives the order: lhs at 1 and rhs at 3 gives -2, so lhs sorts
     * first.
     */
    public int compare(SlidingItem lhs, SlidingItem rhs){
        return lhs.getPosition() - rhs.getPosition();
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Entry point for the raw Comparator; any element that is not a SlidingItem makes the cast
        // throw.
        return compare((SlidingItem)lhs, (SlidingItem)rhs);
    }
}
