/*
 * Posted with a delay. When it runs, it sets the view's classify-toast flag and animates its right
 * icon if the preference allows, the app group holds more than three items and the group is
 * showing.
 */
package com.nd.hilauncherdev.drawer.util;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;

/**
 * 满足条件时显示应用分类提示动画
 */
final class ShowClassifyTipTask implements Runnable {
    final DrawerMainView mainView;

    ShowClassifyTipTask(DrawerMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        // Evaluated when run rather than when posted, so a group hidden during the delay gets no
        // tip; mainView must be non-null.
        if (LauncherPreferences.getInstance().isToastClassify()
                && mainView.getAppGroup().getItemCount() > 3 && mainView.isAppGroupShowing()) {
            mainView.setShowToastClassify(true);
            ImageView rightIcon = mainView.getRightIcon();
            if (rightIcon != null) {
                rightIcon.setImageResource(2130838028);
                ((AnimationDrawable) rightIcon.getDrawable()).start();
            }
        }
    }
}
