/*
 * Clears the shared preferences through SettingsBackup and then posts ClearSettingsDoneTask to the
 * activity's handler. That handler was created on the activity's thread, so the dialog and toast
 * work happens there.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import com.nd.hilauncherdev.settings.assit.SettingsBackup;

class ClearSettingsTask implements Runnable {

    final ClearSettingsListener clickListener;

    ClearSettingsTask(ClearSettingsListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        SettingsBackup.clearSharedPrefs(clickListener.activity);
        clickListener.activity.handler.post(new ClearSettingsDoneTask(this));
    }
}
