/*
 * Click listener that closes the status bar settings activity by calling finish() on the activity
 * given at construction.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class StatusBarFinishListener implements View.OnClickListener {

    final StatusBarSettingsActivity activity;
    
    StatusBarFinishListener(StatusBarSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
