/*
 * Confirm button for the pattern screen: in edit mode it saves the edited name, otherwise it
 * applies the shown pattern, and then it closes the screen.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.EditText;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

class PatternConfirmClickListener implements View.OnClickListener {

    private final BatteryPatternActivity activity;
    private final EditText text;

    PatternConfirmClickListener(BatteryPatternActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (activity.editMode) {
            // If saveName returns false, the method returns early and the screen stays open.
            if (!activity.saveName(text, true)) {
                return;
            }
        } else {
            PatternManager.getInstance(activity.context).applyPattern(activity.pattern.id);
        }
        activity.finish();
    }
}
