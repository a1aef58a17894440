package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

/**
 * Header back button; it closes the desktop move preview.
 */
class GoBackListener implements View.OnClickListener {

    final MoveDeskItemPreActivity activity;

    GoBackListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
