/*
 * Click handler for the guide's left button. It hides the home menu, shows the promo through
 * LauncherPromoHelper and submits an analytics event for the click.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.LauncherPromoHelper;

/**
 * 首页 menu 界面，选择桌面click逻辑
 */
class HomeMenuDefaultClickListener implements View.OnClickListener {

    final LauncherHomeMenu menu;

    HomeMenuDefaultClickListener(LauncherHomeMenu menu) {
        this.menu = menu;
    }

    public void onClick(View paramView) {
        menu.hide();
        LauncherPromoHelper.showPromo(menu.context);
        HiAnalytics.submitEvent(menu.context, 67902401, "cd");
    }

}
