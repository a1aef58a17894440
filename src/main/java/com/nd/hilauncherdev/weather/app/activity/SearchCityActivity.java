/*
 * Hosts the city search view and returns the chosen city key to the caller under "woeid". When
 * "entrance" is "destop", it starts WeatherMainActivity in a new task instead. Item selection and
 * exit are handled by listener objects that read the package-private entrance field, while back
 * presses are handled here. Every exit path goes through finish, which hides the view's loading
 * indicator first.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.weather.app.view.ViewDrowFindCity;
import com.nd.hilauncherdev.weather.app.view.CitySelectListener;
import com.nd.hilauncherdev.weather.app.view.ActionListener;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

public class SearchCityActivity extends Activity {

    protected static final String TAG = "SearchCityActivity";

    /**
     * Read by the item and exit listeners to choose between returning a result and launching the
     * main screen.
     */
    String entrance;
    private ViewDrowFindCity citySearchView;
    private CitySelectListener cityItemListener = new SearchCityItemListener(SearchCityActivity.this);
    private ActionListener exitListener = new SearchCityExitListener(SearchCityActivity.this);
    /**
     * Key of the city shown by the caller, returned as the result when the user backs out.
     */
    private String currentWoeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity_search_city);
        Intent i = getIntent();
        currentWoeid = i.getStringExtra("woeid");
        entrance = i.getStringExtra("entrance");
        citySearchView = (ViewDrowFindCity) findViewById(R.id.dscv_city_search);
        citySearchView.setOnCityItemClickListener(cityItemListener);
        citySearchView.setOnWeatherFrameExitListener(exitListener);
    }

    @Override
    public void onBackPressed() {
        // Acts only when handleBackPress returns true; otherwise the activity stays open.
        if (citySearchView.handleBackPress()) {
            if ("destop".equalsIgnoreCase(entrance)) {
                // With no saved cities the main screen is not started, and the activity just
                // finishes.
                if (WeatherManager.getInstance(getApplicationContext()).getCityCount() > 0) {
                    Intent intent_wm = new Intent(this, WeatherMainActivity.class);
                    intent_wm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivity(this, intent_wm);
                }
            } else {
                Intent intent = new Intent(SearchCityActivity.this, WeatherMainActivity.class);
                WeatherManager weatherManager = WeatherManager.getInstance(getApplicationContext());
                // Falls back to the manager's current city when no key was passed or the passed
                // city is no longer stored. If that city has no key either, the old value is
                // returned as is.
                if (currentWoeid == null || !weatherManager.hasCity(currentWoeid)) {
                    CityLocation cl = weatherManager.getCurrentCity();
                    if (cl != null && cl.getKey() != null) {
                        currentWoeid = cl.getKey();
                    }
                }
                intent.putExtra("woeid", currentWoeid);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public void finish() {
        // Overridden so the loading indicator is hidden on every exit path, including those taken
        // by the listeners.
        citySearchView.hideLoading();
        super.finish();
    }
}
