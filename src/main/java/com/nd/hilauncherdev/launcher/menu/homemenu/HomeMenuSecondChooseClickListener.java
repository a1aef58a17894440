/*
 * Click handler for the second user-mark button. It mirrors the first button: it stores the same
 * "hasChoose" flag, but it applies the second choice and logs a different event label.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;

/**
 * 首页 menu 界面，用户标识第二选择按钮逻辑
 */
class HomeMenuSecondChooseClickListener implements View.OnClickListener {

    final LauncherHomeMenu menu;

    HomeMenuSecondChooseClickListener(LauncherHomeMenu menu) {
        this.menu = menu;
    }

    public void onClick(View paramView) {
        menu.hide();
        menu.preferences.putBooleanValue("hasChoose", true);
        AdListFetcher.applySecondChoice(menu.context);
        HiAnalytics.submitEvent(menu.context, 62300902, "1");
    }

}
