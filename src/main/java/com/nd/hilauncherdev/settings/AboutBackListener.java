package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Header back button; it closes the about screen.
 */
class AboutBackListener implements View.OnClickListener {

    final AboutSettingsActivity activity;

    AboutBackListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
