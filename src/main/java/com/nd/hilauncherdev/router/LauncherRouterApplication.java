/*
 * Router application set up for a single process. The multi-process hook does nothing, and the
 * local step registers LocalRouterModule under the app's own package name.
 */
package com.nd.hilauncherdev.router;

import android.app.Application;

import com.dalneno.android.launcher91.louterlib.RouterApplication;

public class LauncherRouterApplication extends RouterApplication {

    public LauncherRouterApplication(Application application) {
        super(application);
    }

    @Override
    protected boolean supportMultipleProcess() {
        // Reports single-process mode, which matches the empty multi-process initializer below.
        return false;
    }

    @Override
    protected void initAllRoutersMultiProcess() {
        //no-op
    }

    @Override
    protected void initApplicationLocal() {
        registerApplicationLocal(mApplication.getPackageName(), LocalRouterModule.class);
    }
}
