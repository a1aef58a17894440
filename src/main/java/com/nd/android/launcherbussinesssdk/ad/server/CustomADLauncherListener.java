/*
 * Process-wide singleton that links launcher start-up to ad data: each launcher start begins a
 * background custom-ad refresh, and downloadStrategyIfNeeded fetches the ad strategy unless ads
 * are hidden.
 */
package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.launcher.support.LauncherStartListener;

public class CustomADLauncherListener implements LauncherStartListener {

    private static CustomADLauncherListener instance;

    public static CustomADLauncherListener getInstance() {
        synchronized (CustomADLauncherListener.class) {
            if (instance == null) {
                instance = new CustomADLauncherListener();
            }
        }
        return instance;
    }

    @Override
    public void onLauncherStart(Context context) {
        AdCustomStore.refreshCustomADs(context);

    }

    @Override
    public int getType() {
        return 1;
    }

    public void downloadStrategyIfNeeded(Context context) {
        // When ads are hidden no request is sent, and the saved strategy file stays as it was.
        if(!LauncherUtils.isAdsHidden(context)) {
            CustomADObtainController.getInstance().downloadStrategy(context);
        }
    }
}
