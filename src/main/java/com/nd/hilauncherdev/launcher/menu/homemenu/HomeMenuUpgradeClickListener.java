/*
 * Click handler for the upgrade notice's button. It hides the menu and reloads the stored
 * VersionInfo, the same record refreshUpgradeInfo checked before showing this button. It then
 * passes that record to UpgradeRequest.handleUpgradeInfo with the view's context and logs the
 * click.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.upgrade.UpgradePrefs;
import com.nd.hilauncherdev.upgrade.UpgradeRequest;
import com.nd.hilauncherdev.upgrade.VersionInfo;

/**
 * 首页 menu 界面，检查版本升级按钮逻辑
 */
class HomeMenuUpgradeClickListener implements View.OnClickListener {

    final LauncherHomeMenu menu;

    HomeMenuUpgradeClickListener(LauncherHomeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View paramView) {
        menu.hide();
        VersionInfo vif = UpgradePrefs.getInstance().loadVersionInfo(menu.context);
        UpgradeRequest.handleUpgradeInfo(menu.getContext(), vif);
        HiAnalytics.submitEvent(menu.context, 62300901, "1");
    }

}
