/*
 * Opens the city search screen for a result, passing the key of the city shown in the current
 * frame under "woeid" so the search screen can return it when the user backs out.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.content.Intent;
import android.view.View;

class AddCityClickListener implements View.OnClickListener {
    final WeatherFrameActivity activity;

    AddCityClickListener(WeatherFrameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Does nothing until the activity has obtained its weather manager in onCreate.
        if (activity.weatherManager != null) {
            Intent i = new Intent(activity, SearchCityActivity.class);

            if (activity.weatherPager.getCurrentFrame() != null) {
                i.putExtra("woeid", activity.weatherPager.getCurrentFrame().getCity().getKey());
            }
            activity.startActivityForResult(i, activity.REQUEST_CODE);
        }
    }
}
