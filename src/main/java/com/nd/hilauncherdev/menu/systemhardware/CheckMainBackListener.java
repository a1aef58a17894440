package com.nd.hilauncherdev.menu.systemhardware;

import android.view.View;

/**
 * Header back button; it closes the diagnosis screen.
 */
class CheckMainBackListener implements View.OnClickListener {

    final PandaHomeCheckMainActivity activity;

    CheckMainBackListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
