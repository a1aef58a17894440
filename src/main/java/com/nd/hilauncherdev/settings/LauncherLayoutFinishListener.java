package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Closes the screen layout settings on any click; the clicked view is not used.
 */
class LauncherLayoutFinishListener implements View.OnClickListener {

    final LauncherLayoutSettingsActivity activity;

    LauncherLayoutFinishListener(LauncherLayoutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
