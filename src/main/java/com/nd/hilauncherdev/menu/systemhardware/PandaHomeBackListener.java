/*
 * Back button in the crash-log list's header; it only finishes PandaHomeCheckActivity.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.view.View;

class PandaHomeBackListener implements View.OnClickListener {

    final PandaHomeCheckActivity activity;

    PandaHomeBackListener(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
