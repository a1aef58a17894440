/*
 * Click listener that closes the charging screen settings activity by calling finish() on the
 * activity passed in at construction.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class ChargingScreenFinishListener implements View.OnClickListener {

    final ChargingScreenSettingActivity activity;

    ChargingScreenFinishListener(ChargingScreenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
