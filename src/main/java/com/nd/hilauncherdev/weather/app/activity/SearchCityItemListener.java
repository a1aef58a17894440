/*
 * Handles a city picked in the search view, then always finishes the search screen.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.app.Activity;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.weather.app.view.CitySelectListener;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

class SearchCityItemListener implements CitySelectListener {
    final SearchCityActivity activity;

    SearchCityItemListener(SearchCityActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCitySelected(CityLocation city) {
        // From the "destop" entrance the picked city is not passed on. WeatherMainActivity is
        // started in a new task and reads its cities from the weather manager.
        if ("destop".equalsIgnoreCase(activity.entrance)) {
            Intent intent = new Intent(activity, WeatherMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(activity, intent);
            activity.finish();
        } else {

            Intent intent = new Intent(activity, WeatherMainActivity.class);
            // Otherwise the picked city's key goes back to the caller as RESULT_OK under "woeid",
            // and the caller moves to that city.
            intent.putExtra("woeid", city.getKey());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
