/*
 * Ad callback for PowerSaveADView that ignores load success and load errors and reacts only to
 * clicks. A click logs an advertising_click event through Facebook analytics and, if the view
 * holds a result view, calls its notifyCallback.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;

class PowerSaveADListener implements AdLoadCallback {
    final PowerSaveADView adView;

    PowerSaveADListener(PowerSaveADView view) {
        adView = view;
    }

    @Override
    public void onLoadCallBack(AdBean bean) {
    }

    @Override
    public void onErrorCallBack(int code) {
    }

    @Override
    public void onClickCallBack(AdSlot slot) {
        FBAnalytics.submitEvent(adView.getContext(), "advertising_click");
        // resultView can be null when no result is on screen, in which case only the analytics
        // event is sent.
        if (adView.resultView != null) {
            adView.resultView.notifyCallback();
        }
    }
}
