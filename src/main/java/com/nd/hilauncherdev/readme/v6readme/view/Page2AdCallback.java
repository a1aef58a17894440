/*
 * Handles ad load results for a ReadMePage2AdView, choosing in each case whether to report the
 * result through the view's AdLoadListener, show the ad in the view's slot, or fetch again.
 * Errors, null beans, beans whose info has sourceId 1 and beans without a title reach the listener
 * as null. A titled bean reaches it as the bean and is then shown. When no listener is set, errors
 * and untitled beans start another fetch through fetchAndShowAd.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;

class Page2AdCallback implements AdLoadCallback {
    final ReadMePage2AdView view;

    Page2AdCallback(ReadMePage2AdView view) {
        this.view = view;
    }

    @Override
    public void onErrorCallBack(int errorCode) {
        // With a listener the failure is reported as null; without one, the view fetches again.
        if (view.adLoadedCallback != null) {
            view.adLoadedCallback.onAdLoaded(null);
        } else {
            view.fetchAndShowAd();
        }
    }

    @Override
    public void onClickCallBack(AdSlot adSlot) {
        // Each click is sent as one analytics event; the slot is not used.
        FBAnalytics.submitEvent(view.getContext(), "advertising_click");
    }

    @Override
    public void onLoadCallBack(AdBean adBean) {
        if (adBean == null) {
            if (view.adLoadedCallback != null) {
                view.adLoadedCallback.onAdLoaded(null);
            }
        } else {
            // see whether the window is attached to the front
            if (view.getWindowToken() == null || !view.getWindowToken().isBinderAlive()) {
                // A missing window token or a dead binder drops the result without telling the
                // listener.
                return;
            }

            // Beans whose info has sourceId 1 are never shown and reach the listener as null.
            if (adBean.getInfo().sourceId == 1) {
                if (view.adLoadedCallback != null) {
                    view.adLoadedCallback.onAdLoaded(null);
                }
            } else {
                // Only a bean with a non-empty title is shown; the listener receives it before
                // show puts the ad into the content_ll container.
                if (!TextUtils.isEmpty(adBean.getTitle())) {
                    if (view.adLoadedCallback != null) {
                        view.adLoadedCallback.onAdLoaded(adBean);
                    }

                    // this step will put the ad view into the container
                    adBean.show((RelativeLayout) view.slot.findViewById(R.id.content_ll), view.adView,
                            view.createAdSlotConfig());

                    // Only beans that say they need it get the ad view registered and their
                    // button, logo and image impressions tracked.
                    if (adBean.needsViewRegistration()) {
                        adBean.registerView(view.adView);
                        adBean.trackButtonImpression(view.adView);
                        adBean.trackLogoImpression(view.adView);
                        adBean.trackImageImpression(view.adView);
                    }
                } else {
                    // An untitled bean gets the same fallback as an error.
                    if (view.adLoadedCallback != null) {
                        view.adLoadedCallback.onAdLoaded(null);
                    } else {
                        view.fetchAndShowAd();
                    }
                }
            }
        }
    }
}
