/*
 * Last step of the clear-settings chain, running two seconds after the toast. It calls
 * AdListFetcher.exitProcess with the main activity, reached through ClearSettingsDoneTask,
 * ClearSettingsTask and ClearSettingsListener.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;

class RestartAfterSettingsTask implements Runnable {

    final ClearSettingsDoneTask toastTask;

    RestartAfterSettingsTask(ClearSettingsDoneTask toastTask) {
        this.toastTask = toastTask;
    }

    @Override
    public void run() {
        AdListFetcher.exitProcess(toastTask.clearTask.clickListener.activity, false);
    }
}
