/*
 * Registers the weather router actions under the keys weatherInfo and jump; PROVIDER_NAME is this
 * provider's public name constant.
 */
package com.nd.hilauncherdev.weather.router;

import com.dalneno.android.launcher91.louterlib.router.BaseProvider;
import com.nd.hilauncherdev.weather.router.action.JumpToWeatherAction;
import com.nd.hilauncherdev.weather.router.action.WeatherInfoAction;

public class WeatherProvider extends BaseProvider{
    public static final String PROVIDER_NAME = "provider_weather";

    @Override
    protected void registerActions() {
        registerAction("weatherInfo", new WeatherInfoAction());
        registerAction("jump", new JumpToWeatherAction());
    }
}
