package com.nd.hilauncherdev.widget.feedback;

import android.view.View;

/**
 * The header's back button leaves the feedback page.
 */
class GoBackListener implements View.OnClickListener {

    final FeedbackActivity activity;

    GoBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
