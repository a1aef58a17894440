/*
 * Broadcast receiver that InterstitialAdManager registers for the start-loading action; it reads
 * the requested trigger type from the intent and forwards it to onAdRequest.
 */
package com.nd.hilauncherdev.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdRequestReceiver extends BroadcastReceiver {

    final InterstitialAdManager manager;

    AdRequestReceiver(InterstitialAdManager adManager) {
        manager = adManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int adType = intent.getIntExtra("requestADType", 0);
        // Zero is the getIntExtra default, so an intent without the extra is ignored.
        if (adType != 0) {
            manager.onAdRequest(context, adType);
        }
    }

}
