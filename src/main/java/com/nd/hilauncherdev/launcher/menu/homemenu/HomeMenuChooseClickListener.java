/*
 * Click handler for the first button of the user-mark dialog. It hides the menu and stores
 * "hasChoose", so setUserMarkLayoutVisibility never shows the dialog again; it then applies the
 * first choice and logs the click.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;

/**
 * 首页 menu 界面，用户标识第一选择按钮逻辑
 */
class HomeMenuChooseClickListener implements View.OnClickListener {

    final LauncherHomeMenu menu;

    HomeMenuChooseClickListener(LauncherHomeMenu menu) {
        this.menu = menu;
    }

    public void onClick(View paramView) {
        menu.hide();
        menu.preferences.putBooleanValue("hasChoose", true);
        AdListFetcher.applyFirstChoice(menu.context);
        HiAnalytics.submitEvent(menu.context, 62300902, "2");
    }

}
