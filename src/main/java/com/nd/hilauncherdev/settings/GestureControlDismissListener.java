/*
 * Click listener that dismisses the gesture control activity's pickerDialog field; that field must
 * be set before a click arrives.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class GestureControlDismissListener implements View.OnClickListener {
    
    final GestureControlSettingsActivity activity;
    
    GestureControlDismissListener(GestureControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.dismiss();
    }
    
}
