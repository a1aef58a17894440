/*
 * Application subclass that, at process start, initialises the shared ad dispatcher with version
 * 2, which routes to its secondary provider.
 */
package com.nd.android.launcherbussinesssdk;

import android.app.Application;

import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;

public class BussinessApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdDispatcher.getInstance().init(getApplicationContext(), 2);
    }
}
