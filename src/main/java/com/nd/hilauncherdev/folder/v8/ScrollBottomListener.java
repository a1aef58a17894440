/*
 * When the scroll view's bottom edge reaches its first child's measured height, asks the pager's
 * bottom bar to show its change-apps option.
 */
package com.nd.hilauncherdev.folder.v8;

import android.widget.ScrollView;

class ScrollBottomListener implements ScrollListener {

    final FolderV8ItemPagerView itemPagerView;

    ScrollBottomListener(FolderV8ItemPagerView itemPagerView) {
        this.itemPagerView = itemPagerView;
    }

    @Override
    public void onScroll(ScrollView view, int x, int y, int oldX, int oldY) {
        int height = itemPagerView.scrollView.getChildAt(0).getMeasuredHeight();
        // The match must be exact: for example, content 1200 px tall in an 800 px view fires only
        // at scrollY 400.
        if (view.getScrollY() + view.getHeight() == height) {
            itemPagerView.bottomBar.showChangeApps(itemPagerView);
        }
    }
}
