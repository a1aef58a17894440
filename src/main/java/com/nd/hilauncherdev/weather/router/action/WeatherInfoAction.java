/*
 * Synchronous router action, registered as weatherInfo, whose invoke ignores its arguments and
 * returns null.
 */
package com.nd.hilauncherdev.weather.router.action;

import android.content.Context;

import com.dalneno.android.launcher91.louterlib.router.BaseAction;

import java.util.HashMap;

public class WeatherInfoAction extends BaseAction{
    @Override
    public boolean isAsyn(Context context) {
        return false;
    }

    @Override
    public String invoke(Context context, HashMap params) {
        return null;
    }
}
