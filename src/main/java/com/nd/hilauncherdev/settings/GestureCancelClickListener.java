/*
 * Click handler that dismisses the gesture settings activity's picker dialog and does nothing
 * else, whatever view was clicked.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class GestureCancelClickListener implements View.OnClickListener {
    final GestureControlSettingsActivity activity;

    GestureCancelClickListener(final GestureControlSettingsActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        activity.pickerDialog.dismiss();
    }
    
}
