/*
 * Click listener that closes the launcher mode settings activity by calling finish() on the
 * activity given at construction.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class LauncherModeFinishListener implements View.OnClickListener {
    
    final SettingLauncherModeActivity activity;
    
    LauncherModeFinishListener(SettingLauncherModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
