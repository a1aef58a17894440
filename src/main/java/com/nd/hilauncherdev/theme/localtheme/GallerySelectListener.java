/*
 * Keeps the detail page's currentPage and its page indicator in step with the item selected in the
 * adapter view.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

/**
 * 主题详情页面 选中项改变事件监听
 */
class GallerySelectListener implements AdapterView.OnItemSelectedListener {

    final LocalThemeDetailActivity activity;

    GallerySelectListener(LocalThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Accepts positions 0 through count - 1. With 3 preview pages, 0, 1 and 2 pass and
        // anything else is ignored.
        if (position >= 0
                && position <= activity.galleryAdapter.getCount() - 1) {
            // Re-selecting the current page skips the indicator update.
            if (activity.currentPage != position) {
                activity.currentPage = position;
                activity.pageControl.setCurrentPage(position);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
