/*
 * Ad callback for the native ad frame that reacts only to clicks. Each non-null clicked slot is
 * reported to business analytics with two fixed event codes, the slot's position, a count of 1 and
 * its source id. Load and error callbacks do nothing.
 */
package com.nd.hilauncherdev.weather.app.newview;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;

class NativeAdClickListener implements AdLoadCallback {
    final ViewMainNativeAdFrame frame;

    NativeAdClickListener(ViewMainNativeAdFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onErrorCallBack(int errorCode) {
    }

    @Override
    public void onClickCallBack(AdSlot adSlot) {
        if (adSlot != null) {
            BussinessAnalytics.submitClickEvent(frame.getContext().getApplicationContext(), 96010102,
                    96010104, adSlot.position, 1,
                    adSlot.sourceId);
        }
    }

    @Override
    public void onLoadCallBack(AdBean adBean) {}
}
