/*
 * Bound service that exposes an AppManagerBinder. onCreate stores the service itself as
 * appContext, which every binder call reads, and onBind returns the same binder instance to every
 * client.
 */
package com.nd.hilauncherdev.myphone.appmanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dalneno.android.launcher91.IAppManagerService;

public class AppManagerService extends Service{

    Context appContext;

    private IAppManagerService.Stub binder = new AppManagerBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
