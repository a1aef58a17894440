/*
 * Handles an Admob app-install ad for one single-ad request. It wraps the ad as an AdBean and
 * hands it to the request's callback for block-list filtering. It then stores the ad on the owning
 * AdmobLoader for click reporting and reports how long the load took.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.GoogleNativeAd;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.util.AdReporter;

class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    final NativeAdParams params;

    final long startTime;

    final AdmobLoader outer;

    AppInstallAdListener(AdmobLoader admobLoader,
            long startTime, NativeAdParams params) {
        super();
        this.outer = admobLoader;
        this.startTime = startTime;
        this.params = params;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        /**
         * google report start:
         */
        long endTime = System.currentTimeMillis();
        // Milliseconds from the loader's start to this callback. For example, a start of 1000 and
        // an end of 1750 give 750.
        long dur = endTime - startTime;
        // --- google report end ---
        /**
         * install ad
         */
        Log.e("pdw", String.format("appInstallA:(%s)",
                params.getAdmobId())
                + ad.getHeadline());
        // The request's sourceId tags the bean. deliverSingle checks it, and sourceId 1 passes
        // even when the package is block-listed.
        AdBean single = new AdBean(new GoogleNativeAd(
                params.getContext(), ad));
        single.setLoadTime(endTime);
        single.setSourceId(params.getSourceId());
        params.getCallback().deliverSingle(single);
        // Stored after delivery, so AdmobAdListener.onAdOpened can use this ad for its conversion
        // click report.
        outer.bean = single;
        // --- app install end ---
        /**
         * report load duration:
         */
        AdReporter.reportLoad(params.getContext(),
                params.getSourceId(), dur);
    }

}
