/*
 * Toggles the water view between day and night data. It flips the flag, updates the switch label
 * and reloads the data.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.dalneno.android.launcher91.weather.R;

class DayNightToggleListener implements View.OnClickListener {
	final ViewDropWaterFrame city;

	DayNightToggleListener(ViewDropWaterFrame city) {
        this.city = city;
	}

    @Override
    public void onClick(View v) {
        // The flag is flipped first because both the label and setData read the new value.
        city.isDaytime = !city.isDaytime;
        city.switchText.setText(city.getResources().getString(city.isDaytime ? R.string.weather_view_drop_water_show_day : R.string.weather_view_drop_water_show_night));

        city.setData();
    }
}
