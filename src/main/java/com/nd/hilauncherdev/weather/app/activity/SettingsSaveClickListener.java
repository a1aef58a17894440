/*
 * Click handler that closes the settings screen. It returns RESULT_OK with a tempunit=change extra
 * only when the temperature unit differs from activity.originalUnit; otherwise it finishes without
 * setting a result.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;

class SettingsSaveClickListener implements View.OnClickListener {
    final WeatherSettingActivity activity;

    SettingsSaveClickListener(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TemperatureUnit.getUnit() != activity.originalUnit) {
            Intent intent = new Intent();
            intent.putExtra("tempunit", "change");
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
