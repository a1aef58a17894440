/*
 * Handles the header's back button by closing the firewall screen through finishWithCount, the
 * same path the hardware back key takes.
 */
package com.nd.hilauncherdev.safecenter.firewall;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FireWallMainActivity activity;

    BackClickListener(FireWallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.finishWithCount();
    }
}
