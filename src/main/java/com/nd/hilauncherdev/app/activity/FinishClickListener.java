/*
 * Click listener that closes the InstallShortcutInterceptActivity it holds; that activity attaches
 * it to its confirm button.
 */
package com.nd.hilauncherdev.app.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final InstallShortcutInterceptActivity activity;

    FinishClickListener(InstallShortcutInterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
