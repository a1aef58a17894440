package com.nd.hilauncherdev.folder.v8;

import android.widget.ScrollView;

/**
 * Asks the bottom bar for more items when the visible bottom exactly meets the content height.
 * Example: scrollY 1200 + height 800 == 2000.
 */
class ScrollBottomListener implements ScrollListener {

    final FolderV8ItemPagerView itemPagerView;

    ScrollBottomListener(FolderV8ItemPagerView share) {
        this.itemPagerView = share;
    }

    @Override
    public void onScroll(ScrollView view, int i, int i1, int i2, int i3) {
        int height = itemPagerView.scrollView.getChildAt(0).getMeasuredHeight();
        if (view.getScrollY() + view.getHeight() == height) {
            itemPagerView.bottomBar.showChangeApps(itemPagerView);
        }
    }
}
