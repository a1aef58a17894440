/*
 * Click listener that closes the notification settings activity by calling finish() on the
 * activity given at construction.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class NotificationSettingsFinishListener implements View.OnClickListener {

    final NotificationSettingsActivity activity;
    
    NotificationSettingsFinishListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
