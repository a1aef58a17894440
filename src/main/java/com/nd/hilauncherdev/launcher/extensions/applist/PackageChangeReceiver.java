/*
 * Turns package broadcasts into list reloads. A removal reloads at once and excludes the removed
 * package, whose launcher rows may still exist. An install reloads after ten seconds with no
 * exclusion; other actions do nothing.
 */
package com.nd.hilauncherdev.launcher.extensions.applist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class PackageChangeReceiver extends BroadcastReceiver {
    final AppslistActivity activity;

    PackageChangeReceiver(AppslistActivity activity) {
        this.activity = activity;
    }

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri appPackageUri = intent.getData();
        // Takes the package name from the data URI, e.g. package:com.example.app gives
        // com.example.app.
        String pkg = appPackageUri.getSchemeSpecificPart();

        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            AppslistActivity.scheduleReload(activity, pkg, 0L);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            AppslistActivity.scheduleReload(activity, null, 10000L);
        }
    }
}
