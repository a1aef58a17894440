/*
 * Click listener that calls applyLauncherMode(false) on the launcher mode activity;
 * LauncherModeEnableListener is its counterpart and passes true.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class LauncherModeDisableListener implements View.OnClickListener {
    
    final SettingLauncherModeActivity activity;

    LauncherModeDisableListener(SettingLauncherModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyLauncherMode(false);
    }

}
