package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

/**
 * Bottom quit button; it acts as the back key, which asks first during a first move.
 */
class BottomButtonClickListener implements View.OnClickListener {

    final MoveDeskItemPreActivity activity;

    BottomButtonClickListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
