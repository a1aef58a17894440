/*
 * Posted by InstalledAppsLoader for each listed package that is no longer installed. It removes
 * that package's shortcuts on the handler thread.
 */
package com.nd.hilauncherdev.launcher;

class ShortcutRemoveTask implements Runnable {

    final String packageName;
    final InstalledAppsLoader owner;

    ShortcutRemoveTask(InstalledAppsLoader owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        LauncherShortcutHelper.removeShortcutsByPackage(owner.context, packageName);
    }
}
