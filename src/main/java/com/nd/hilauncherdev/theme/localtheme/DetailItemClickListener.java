/*
 * Shows or hides the detail page's top and bottom panels when an item is tapped.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

/**
 * 主题详情页面 点击主题项事件监听
 *
 */
class DetailItemClickListener implements AdapterView.OnItemClickListener {

    final LocalThemeDetailActivity activity;

    DetailItemClickListener(LocalThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position,
                            long id) {
        // The panels are hidden only when both are visible. If either one is hidden,
        // showControls(false) is called, so a half-shown state is treated as hidden.
        if (activity.topPanel.getVisibility() == View.VISIBLE
                && activity.bottomPanel.getVisibility() == View.VISIBLE) {
            activity.hideControls();
        } else {
            activity.showControls(false);
        }
    }
}
