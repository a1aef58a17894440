/*
 * Posted by InstalledAppsLoader onto its handler for each package it newly finds. It then inserts
 * that package's component shortcuts on the handler thread, using the loader's context.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.extensions.LauncherShortcutManager;

class PackageAddTask implements Runnable {

    final String packageName;
    final InstalledAppsLoader owner;

    PackageAddTask(InstalledAppsLoader owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        LauncherShortcutManager.getInstance().insertComponentShortcuts(owner.context, packageName);
    }
}
