package com.nd.hilauncherdev.launcher;

import java.util.List;

/**
 * Hands the loaded app list to the loader's data source when run on the task queue.
 */
class ShortcutHelper implements Runnable {

    final AppListLoader loader;
    final List apps;

    ShortcutHelper(AppListLoader loader, List apps) {
        this.loader = loader;
        this.apps = apps;
    }

    @Override
    public void run() {
        loader.dataSource.bindAllApplications(apps);
    }
}
