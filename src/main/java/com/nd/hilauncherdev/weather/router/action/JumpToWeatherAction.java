/*
 * Synchronous router action that opens WeatherMainActivity and returns "succ".
 */
package com.nd.hilauncherdev.weather.router.action;

import android.content.Context;
import android.content.Intent;

import com.dalneno.android.launcher91.louterlib.router.BaseAction;
import com.nd.hilauncherdev.weather.app.activity.WeatherMainActivity;

import java.util.HashMap;

public class JumpToWeatherAction extends BaseAction {
    @Override
    public boolean isAsyn(Context context) {
        return false;
    }

    @Override
    public String invoke(Context context, HashMap params) {
        Intent intent = new Intent(context, WeatherMainActivity.class);
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return "succ";
    }
}
