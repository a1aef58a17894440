/*
 * Click listener that closes the gesture control settings activity by calling finish() on the
 * activity given at construction.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class GestureControlFinishListener implements View.OnClickListener {

    final GestureControlSettingsActivity activity;
    
    GestureControlFinishListener(GestureControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
