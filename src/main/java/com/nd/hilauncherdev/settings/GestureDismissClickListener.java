/*
 * Click handler that dismisses the picker dialog held by the gesture settings activity passed in;
 * the clicked view is not inspected.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class GestureDismissClickListener implements View.OnClickListener
{
    final GestureControlSettingsActivity activity;

    GestureDismissClickListener(final GestureControlSettingsActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v)
    {
        activity.pickerDialog.dismiss();
    }
}
