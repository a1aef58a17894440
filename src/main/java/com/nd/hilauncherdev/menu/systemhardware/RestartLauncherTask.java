/*
 * Last step of the clear-theme-cache chain, running two seconds after the toast. It calls
 * AdListFetcher.exitProcess with the main activity, reached back through ClearThemeDoneTask.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;

class RestartLauncherTask implements Runnable {

    final ClearThemeDoneTask toastTask;

    RestartLauncherTask(ClearThemeDoneTask toastTask) {
        this.toastTask = toastTask;
    }

    @Override
    public void run() {
        AdListFetcher.exitProcess(toastTask.clearTask.clickListener.activity, false);
    }
}
