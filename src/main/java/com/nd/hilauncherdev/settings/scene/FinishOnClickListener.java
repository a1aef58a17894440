/*
 * Back listener for the header: a click finishes the scene mode settings activity, closing the
 * page.
 */
package com.nd.hilauncherdev.settings.scene;

import android.view.View;

/**
 * back to previous page.
 */
class FinishOnClickListener implements View.OnClickListener {
    private final HomeSceneModeSettingsActivity activity;

    FinishOnClickListener(HomeSceneModeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
