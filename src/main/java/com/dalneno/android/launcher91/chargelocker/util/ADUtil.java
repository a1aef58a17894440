/*
 * Requests an ad for one placement id by chaining the SDK request builder: bind the context, set
 * the id, enable it, then register the load callback.
 */
package com.dalneno.android.launcher91.chargelocker.util;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.adbuilder.AdRequestBuilder;

public class ADUtil {
    public static void requestAd(Context context,int pid,AdLoadCallback listener){
        AdRequestBuilder
                .create(context)
                .configurePids(pid)
                .setEnabled(true)
                .registerListener(listener);
    }
}
