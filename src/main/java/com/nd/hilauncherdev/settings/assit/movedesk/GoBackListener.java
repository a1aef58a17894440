package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

/**
 * Header back button; it acts as the back key, which asks first during a first move.
 */
class GoBackListener implements View.OnClickListener {

    final MoveDeskItemPreActivity activity;

    GoBackListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
