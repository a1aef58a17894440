/*
 * Rebuilds the app list on the activity's handler, optionally excluding one package, and gives the
 * list view a fresh item list to work with.
 */
package com.nd.hilauncherdev.launcher.extensions.applist;

import java.util.ArrayList;

class ReloadAppsRunnable implements Runnable {
    final AppslistActivity activity;
    final String packageName;

    ReloadAppsRunnable(AppslistActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override public void run() {
        activity.appItems = new ArrayList();
        activity.appList.setApps(activity.loadApps(activity, packageName), activity.appItems);
    }
}
