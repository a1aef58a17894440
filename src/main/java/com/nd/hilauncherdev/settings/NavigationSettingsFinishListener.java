/*
 * Click listener that closes the navigation settings activity by calling finish() on the activity
 * given at construction.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class NavigationSettingsFinishListener implements View.OnClickListener {

    final NavigationSettingsActivity activity;

    NavigationSettingsFinishListener(NavigationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
