package com.nd.android.launcherbussinesssdk.core.client;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.server.CustomADLauncherListener;
import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.hilauncherdev.kitset.config.RemoteConfigLoader;
import com.nd.hilauncherdev.launcher.support.LauncherStartNotifier;

/**
 * Starts the business SDK's work each time the launcher starts: the custom ads' daily refresh and
 * the launcher's remote common config are registered (once), the ad strategy is fetched unless ads
 * are hidden, and the recommended apps are requested.
 */
public class BusinessSdkClient {

    private static BusinessSdkClient instance;

    private BusinessSdkClient() {
    }

    public static BusinessSdkClient getInstance() {
        synchronized (BusinessSdkClient.class) {
            if (instance == null) {
                instance = new BusinessSdkClient();
            }
        }
        return instance;
    }

    /**
     * @param checkLocalCache true asks for the recommended apps only once their cache has expired
     */
    public void start(Context context, boolean checkLocalCache) {
        LauncherStartNotifier.getInstance().addListener(CustomADLauncherListener.getInstance());
        LauncherStartNotifier.getInstance().addListener(RemoteConfigLoader.getInstance());
        CustomADLauncherListener.getInstance().downloadStrategyIfNeeded(context);
        RecommendManager.getInstance().refreshApps(context, checkLocalCache);
    }
}
