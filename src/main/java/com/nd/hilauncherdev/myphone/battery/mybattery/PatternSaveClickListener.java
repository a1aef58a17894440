/*
 * Save button for the pattern screen. It stores the name, then either reapplies the pattern or
 * broadcasts a data change, and finally shows a saved toast and closes.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

class PatternSaveClickListener implements View.OnClickListener {

    private final BatteryPatternActivity activity;
    private final EditText text;

    PatternSaveClickListener(BatteryPatternActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when saveName returns false: the screen stays open and no toast appears.
        if (activity.saveName(text, false)) {
            // A pattern currently in use is reapplied so the saved values are applied. Other
            // patterns only trigger a broadcast of com.mybattery.SD_DATA_CHANGE.
            if (activity.pattern.isCurrentUsing) {
                PatternManager.getInstance(activity.context).applyPattern(activity.pattern.id);
            } else {
                PatternManager.getInstance(activity.context)
                        .sendBroadcast("com.mybattery.SD_DATA_CHANGE");
            }
            Toast.makeText(activity.context,
                    activity.context.getString(R.string.battery_pattern_save_tip), Toast.LENGTH_SHORT)
                    .show();
            activity.finish();
        }
    }
}
