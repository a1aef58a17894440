/*
 * Service entry point that passes each start intent to UriParser with 1 as the source flag. It
 * logs its creation and destruction and allows no binding.
 */
package com.dalneno.android.launcher91.themeshop.uri;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class UriDeliveryService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("UriDeliveryService", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("UriDeliveryService", "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UriParser.handleUri(intent, 1);
        // The default return value lets the system restart the service, and a restarted service
        // may receive a null intent here.
        return super.onStartCommand(intent, flags, startId);
    }
}
