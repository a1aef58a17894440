/*
 * Handles a click on the second app-grid slot of AdCardItem by launching the stored AppInfo's
 * intent through ActivityUtils.startActivitySafely, then logging event 65000304 with label "5".
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

class SecondAppClickListener implements View.OnClickListener {

    final AdCardItem owner;
    final ViewGroup container;
    final AppInfo appInfo;

    SecondAppClickListener(AdCardItem owner, ViewGroup container, AppInfo appInfo) {
        this.owner = owner;
        this.container = container;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View view) {
        // The intent comes from the AppInfo captured when renderState built this listener.
        ActivityUtils.startActivitySafely(container.getContext(), appInfo.intent);
        HiAnalytics.submitEvent(container.getContext(), 65000304, "5");
    }
}
