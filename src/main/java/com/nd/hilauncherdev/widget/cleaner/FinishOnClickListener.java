/*
 * Click listener that finishes the held result activity on any click, whichever view was tapped.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final PushNotifCleanerResultActivity activity;

    FinishOnClickListener(PushNotifCleanerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
