/*
 * Toggles the folder's expanded state on a click. When the folder is expanded, it spins the bar's
 * icon and hides the bar. Otherwise it scrolls the pager view's scroll view to its bottom and asks
 * the bar to show its app-changing area for that pager.
 */
package com.nd.hilauncherdev.folder.v8;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

class FolderToggleClickListener implements View.OnClickListener {
    final FolderInfo folder;
    final FolderV8BottomControlBar bar;
    final FolderV8ItemPagerView pagerView;

    FolderToggleClickListener(FolderV8BottomControlBar bar, FolderInfo folder, FolderV8ItemPagerView pagerView) {
        this.bar = bar;
        this.folder = folder;
        this.pagerView = pagerView;
    }

    public void onClick(View v) {
        if (FolderView.isFolderExpanded(folder)) { // 隐藏掉
            // 1800 degrees is five full turns about the icon's centre, since both pivots are half
            // its own size.
            RotateAnimation animation = new RotateAnimation(0, 1800,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f); // Pivot point of rotation for rotate
            // animation
            animation.setDuration(1000); // Use 1 second to change from source
            // to destination
            bar.iconView.startAnimation(animation); // Start animating the image
            bar.hide();
        } else {
            View child = pagerView.scrollView.getChildAt(0); // 展开,滚动到最底部
            // Scrolling by the content's full height lands at the bottom, because ScrollView
            // clamps scrollTo to its largest valid offset.
            pagerView.scrollView.scrollTo(0, child.getMeasuredHeight());
            bar.showChangeApps(pagerView);
        }
    }
}
