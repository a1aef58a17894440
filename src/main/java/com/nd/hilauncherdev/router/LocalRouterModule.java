/*
 * Local module whose onCreate registers the launcher and weather providers with the context's
 * LocalRouter, so their actions can be reached by provider name. The other lifecycle callbacks do
 * nothing. The router application is only stored and returned through its setter and getter.
 */
package com.nd.hilauncherdev.router;

import android.content.Context;

import com.dalneno.android.launcher91.louterlib.ApplicationLocal;
import com.dalneno.android.launcher91.louterlib.RouterApplication;
import com.dalneno.android.launcher91.louterlib.router.LocalRouter;
import com.nd.hilauncherdev.weather.router.WeatherProvider;

public class LocalRouterModule implements ApplicationLocal {

    /**
     * Null until setRouterApplication is called; within this class only the getter reads it.
     */
    private RouterApplication routerApplication;

    @Override
    public void onCreate(Context context) {
        LocalRouter.get(context).registerProvider(LauncherProvider2.PROVIDER_NAME, new LauncherProvider2());
        // The weather provider is registered under a literal name, so callers must use exactly
        // this string.
        LocalRouter.get(context).registerProvider("provider_weather", new WeatherProvider());
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public RouterApplication getRouterApplication() {
        return this.routerApplication;
    }

    @Override
    public void setRouterApplication(RouterApplication routerApplication) {
        this.routerApplication = routerApplication;
    }
}
