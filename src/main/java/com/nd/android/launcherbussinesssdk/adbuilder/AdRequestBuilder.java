package com.nd.android.launcherbussinesssdk.adbuilder;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;

/**
 * Chained setup for a native ad request. registerListener starts the load, so set pids, limit and
 * enabled before calling it.
 */
public class AdRequestBuilder {
    private NativeAdParamsBuilder builder;
    private Context appContext;

    private AdRequestBuilder(Context context) {
        builder = new NativeAdParamsBuilder(context);
        appContext = context.getApplicationContext();
    }

    public static AdRequestBuilder create(Context context) {
        return new AdRequestBuilder(context);
    }

    /**
     * Copies each network's pid for this slot id and always asks for one ad.
     */
    public AdRequestBuilder configurePids(int id) {
        CustomADObtainController.AdPidConfig adPidConfig = CustomADObtainController.getInstance().getAdPidConfig(appContext, id);
        builder.setDuPid(adPidConfig.getDuPidInt()).setMoboveePid(adPidConfig.moboveePid).setAdmobPid(adPidConfig.admobPid).setCustomPid(adPidConfig.customPid).setBatmobiPid(adPidConfig.batmobiPid).setMopubPid(adPidConfig.mopubPid).setFbPid(adPidConfig.fbPid).setAdCount(1);
        return this;
    }

    /**
     * Same as configurePids, plus a limit.
     */
    public AdRequestBuilder configurePidsWithLimit(int id, int limit) {
        configurePids(id);
        builder.setAdCount(limit);
        return this;
    }

    public AdRequestBuilder setEnabled(boolean isEnable) {
        builder.setEnabled(isEnable);
        return this;
    }

    public AdRequestBuilder registerListener(AdLoadCallback callback) {
        // Builds the request and starts loading it right away.
        AdDispatcher.getInstance().loadAd(builder.setCallback(callback).build());
        return this;
    }

    /**
     * Only drops the context. The builder and any load already started are left as they are.
     */
    public void release() {
        appContext = null;
    }
}
