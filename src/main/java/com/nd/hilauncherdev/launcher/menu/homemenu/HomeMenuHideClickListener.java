/*
 * Click handler for the guide's right button. It hides the menu and clears the prime-recommend
 * preference, so updateGuideVisibility no longer shows the guide on later openings.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.View;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;

/**
 * 首页menu界面，选择默认桌面提示按钮click逻辑
 */
class HomeMenuHideClickListener implements View.OnClickListener {

    final LauncherHomeMenu menu;

    HomeMenuHideClickListener(LauncherHomeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View paramView) {
        menu.hide();
        LauncherPreferences.getInstance().setHomeMenuShowPrimeRecommend(false);
    }

}
