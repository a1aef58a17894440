/*
 * Tapping the root layout outside the grid leaves edit mode; cancelPendingMove only reports
 * whether edit mode is on, so taps outside edit mode do nothing.
 */
package com.nd.hilauncherdev.notification2;

import android.view.View;

class BlankAreaClickListener implements View.OnClickListener {

    final NotificationToolsActivity activity;

    BlankAreaClickListener(NotificationToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.slidingView.cancelPendingMove()) {
            activity.slidingView.setEditMode(false);
        }
    }
}
