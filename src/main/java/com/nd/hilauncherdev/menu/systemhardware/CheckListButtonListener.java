/*
 * On click, opens the crash-log list screen PandaHomeCheckActivity from the diagnosis main screen,
 * using a plain explicit intent with no extras launched through ActivityLauncher.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ActivityLauncher;

class CheckListButtonListener implements View.OnClickListener {

    final PandaHomeCheckMainActivity activity;

    CheckListButtonListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PandaHomeCheckActivity.class);
        ActivityLauncher.launchActivity(activity, intent);
    }
}
