/*
 * Refreshes the custom-ad cache in the background: it looks up the custom placement id for
 * position 22 and asks the controller for ads of that source type. If any come back, it saves them
 * and rebuilds AdCustomStore's cache from the file plus the default ad.
 */
package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;

import java.util.List;

final class CustomADRefreshTask implements Runnable {
    final Context context;

    CustomADRefreshTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CustomADObtainController.AdPidConfig adPidConfig = CustomADObtainController.getInstance().getAdPidConfig(context , CustomADObtainController.AD_POSITION_22);
        List customADs = CustomADObtainController.getInstance().getCustomADs(context, adPidConfig.customPid);
        if (customADs != null) {
            AdCustomStore.saveCustomADs(context, customADs);
            AdCustomStore.cachedCustomADs.clear();
            // Reloading from the file applies loadCustomADs' default action label, so the cache
            // matches what a later cold load would produce.
            AdCustomStore.cachedCustomADs.addAll(AdCustomStore.loadCustomADs(context));
            AdCustomStore.cachedCustomADs.add(AdCustomStore.createDefaultAD(context));
        }
    }
}
