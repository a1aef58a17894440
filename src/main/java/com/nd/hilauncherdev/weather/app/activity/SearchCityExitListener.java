/*
 * Closes the search screen on the view's exit action. For entrances other than "destop" it first
 * sets RESULT_CANCELED, which WeatherFrameActivity answers by finishing itself too.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.app.Activity;
import android.content.Intent;

import com.nd.hilauncherdev.weather.app.view.ActionListener;

class SearchCityExitListener implements ActionListener {
    final SearchCityActivity activity;

    SearchCityExitListener(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (!"destop".equalsIgnoreCase(activity.entrance)) {
            Intent intent = new Intent(activity, WeatherMainActivity.class);
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }
        activity.finish();
    }
}
