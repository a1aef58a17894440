/*
 * Forwards a click on a delivered MoPub ad to the request callback with that ad's slot, then
 * submits click statistics; impressions are ignored.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.view.View;

import com.mopub.nativeads.NativeAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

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
        outer.request.getCallback().onClick(ad.getAdSlot());
        // Statistics use the loader's current loadedAd rather than the clicked ad, and each
        // successful load replaces that value; nothing is sent while it is null or has no stat
        // info.
        if(outer.loader.loadedAd != null && outer.loader.loadedAd.getStatInfo() != null) {
            BussinessAnalytics.submitClickEvent(outer.request.getContext(), outer.loader.loadedAd.getStatInfo().first, outer.loader.loadedAd.getStatInfo().second,
                    outer.loader.loadedAd.getAdSlot().position, 1, outer.loader.loadedAd.getAdSlot().sourceId);
            Logger2.error("pdw-cv", "cv-click(" + outer.loader.loadedAd.getAdSlot().position + "," + outer.loader.loadedAd.getAdSlot().sourceId + ")-" + outer.loader.loadedAd.getTitle());
        }
    }
}
