/*
 * Ad callback for the 1x1 result ad view that handles only clicks: it records each click with both
 * analytics services and then closes the result view if one is set.
 */
package com.nd.hilauncherdev.widget.cleaner;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;

/**
 * 结果页广告点击监听器
 */
class ResultADClickListener implements AdLoadCallback {
    final CleanerWidget1x1ResultADView view;

    ResultADClickListener(CleanerWidget1x1ResultADView view) {
        this.view = view;
    }

    @Override
    public void onLoadCallBack(AdBean ad) {
    }

    @Override
    public void onErrorCallBack(int errorCode) {
    }

    @Override
    public void onClickCallBack(AdSlot adSlot) {
        // Analytics are sent before closing, so a click is recorded even when resultView is null.
        HiAnalytics.submitEvent(view.getContext(), 63100510, "2");
        FBAnalytics.submitEvent(view.getContext(), "advertising_click");
        if (view.resultView != null) {
            view.resultView.onResultClosed();
        }
    }
}
