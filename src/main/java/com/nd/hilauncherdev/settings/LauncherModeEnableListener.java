/*
 * Click listener that calls applyLauncherMode(true) on the launcher mode activity;
 * LauncherModeDisableListener is its counterpart and passes false.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class LauncherModeEnableListener implements View.OnClickListener {

    final SettingLauncherModeActivity activity;
    
    LauncherModeEnableListener(SettingLauncherModeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.applyLauncherMode(true);
    }

}
