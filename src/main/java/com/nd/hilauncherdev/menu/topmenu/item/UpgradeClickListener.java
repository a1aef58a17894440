/*
 * Handles a click on an upgrade card by passing the parsed VersionInfo to
 * UpgradeRequest.handleUpgradeInfo, then recording event 65900416 with "2" and event 65000304 with
 * "7".
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.upgrade.UpgradeRequest;
import com.nd.hilauncherdev.upgrade.VersionInfo;

class UpgradeClickListener implements View.OnClickListener {

    final NewsCardView owner;
    final ViewGroup container;
    final VersionInfo versionInfo;

    UpgradeClickListener(NewsCardView owner, ViewGroup container, VersionInfo versionInfo) {
        this.owner = owner;
        this.container = container;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(View view) {
        // versionInfo is non-null here, because NewsCardView attaches this listener only after
        // parseJson returns a value.
        UpgradeRequest.handleUpgradeInfo(container.getContext(), versionInfo);
        HiAnalytics.submitEvent(container.getContext(), 65900416, Integer.toString(2));

        HiAnalytics.submitEvent(container.getContext(),
                65000304, "7");
    }
}
