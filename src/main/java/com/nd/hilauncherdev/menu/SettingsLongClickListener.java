/*
 * Consumes long presses by returning true without any action, so no other long-press handling
 * follows for the views it is set on.
 */
package com.nd.hilauncherdev.menu;

import android.view.View;

class SettingsLongClickListener implements View.OnLongClickListener {

    final SystemSettingsActivity activity;

    SettingsLongClickListener(SystemSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
