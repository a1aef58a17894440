package com.nd.android.launcherbussinesssdk.ad.network;

import android.view.View;

import com.mopub.nativeads.NativeAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

/**
 * Handles events for one loaded MoPub ad. Impressions are ignored.
 */
class MoPubEventListener implements NativeAd.MoPubNativeEventListener {

    final MoPubNetworkListener outer;
    final AdBean ad;

    MoPubEventListener(MoPubNetworkListener outer, AdBean ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onImpression(View view) {
    }

    @Override
    public void onClick(View view) {
        // The callback gets the slot of this listener's own bean. The analytics below read
        // loader.loadedAd instead.
        outer.request.getCallback().onAdClicked(ad.getAdSlot());
        // Analytics are sent only when the loader holds a bean with stat info.
        if(outer.loader.loadedAd != null && outer.loader.loadedAd.getStatInfo() != null) {
            BussinessAnalytics.submitClickEvent(outer.request.getContext(), outer.loader.loadedAd.getStatInfo().category, outer.loader.loadedAd.getStatInfo().label,
                    outer.loader.loadedAd.getAdSlot().sourceId, 1, outer.loader.loadedAd.getAdSlot().actionId);
            Logger2.error("pdw-cv", "cv-click(" + outer.loader.loadedAd.getAdSlot().sourceId + "," + outer.loader.loadedAd.getAdSlot().actionId + ")-" + outer.loader.loadedAd.getTitle());
        }
    }
}
