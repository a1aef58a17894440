/*
 * Receives ad-load results for a SlotResultView and hands any non-null ad to an AdSetTask posted
 * on the view's handler, so the ad field is written on the handler's thread. Clicks on the ad
 * submit an analytics event with label "4".
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

/**
 * 结果广告数据返回
 */

class AdLoadListener implements AdLoadCallback {

    final SlotResultView resultView;

    AdLoadListener(SlotResultView resultView) {
        super();
        this.resultView = resultView;
    }

    @Override
    public void onLoadCallBack(AdBean adBean) {
        if(adBean != null) {
            resultView.handler.post(new AdSetTask(this, adBean));
        }
    }

    @Override
    public void onErrorCallBack(int errorCode) {

    }

    @Override
    public void onClickCallBack(AdSlot adSlot) {

        HiAnalytics.submitEvent(resultView.getContext(),66600514,"4");

    }

}
