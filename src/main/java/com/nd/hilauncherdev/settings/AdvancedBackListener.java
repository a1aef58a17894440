package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Header back button; it closes the advanced settings screen.
 */
class AdvancedBackListener implements View.OnClickListener {

    final AdvancedSettingsActivity activity;

    AdvancedBackListener(AdvancedSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
