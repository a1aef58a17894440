package com.nd.hilauncherdev.menu;

import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;

class TopMenuAnalyticsListener implements View.OnClickListener {

    final TopMenu topMenu;

    TopMenuAnalyticsListener(TopMenu topMenu) {
        this.topMenu = topMenu;
    }

    @Override
    public void onClick(View view) {
        // Unlike TopMenuOpenListener, this opens without checking menuShowing or menuHiding, then
        // applies the style and records the event.
        topMenu.needBlankAnimation = true;
        topMenu.show();
        ActivityStyleUtils.applyStyle(topMenu.launcher);
        HiAnalytics.submitEvent(topMenu.launcher, 61700302, "2");
    }
}
