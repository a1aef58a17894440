package com.nd.hilauncherdev.menu;

import android.view.View;

/**
 * Header back button; it closes the system settings screen.
 */
class GoBackListener implements View.OnClickListener {

    final SystemSettingsActivity activity;

    GoBackListener(SystemSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
