/*
 * Lock-guarded singleton that picks one base-provider implementation from the channel type read at
 * construction. It forwards init, debug and availability queries to that implementation. Channel
 * types 1 and 4 get the secondary implementation, and any other type gets the base one.
 */
package com.nd.android.launcherbussinesssdk.ad;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.impl.BaseAdProvider;
import com.nd.android.launcherbussinesssdk.ad.impl.SecondaryAdProvider;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;

public class AdManager {
    private static AdManager instance;
    private Context context;
    private BaseAdProvider provider;
    private int adType;

    private static Object lock = new Object();

    private AdManager() {
        adType = ChannelUtil.channelType;
    }


    public static AdManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AdManager();
            }
        }
        return instance;
    }


    public void init(Context context, boolean isDebug) {
        // Keeping the application context means the singleton holds no activity.
        this.context = context.getApplicationContext();
        getProvider().init(this.context, isDebug);
    }

    public void reset() {

    }

    public void setDebug(boolean isDebug) {
        getProvider().setDebug(isDebug);
    }

    public boolean isAdAvailable() {
        return getProvider().isAdAvailable();
    }

    /**
     * The provider is created on first use and then kept, so the channel type matters only on the
     * first call.
     */
    private BaseAdProvider getProvider() {
        switch (adType) {
            case 1:
            case 4:
                if (provider == null) {
                    provider = new SecondaryAdProvider();
                }
                break;
        }
        if (provider == null) {
            provider = new BaseAdProvider();
        }
        return provider;
    }
}
