/*
 * Ad callback given to the single cached-ad lookup in the recommend frame. All three callbacks are
 * empty, so errors, clicks and load results reported through it change nothing in the frame.
 */
package com.nd.hilauncherdev.weather.app.newview;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;

class RecommendAdListener implements AdLoadCallback {
    final ViewMainRecommendAppFrame frame;

    RecommendAdListener(ViewMainRecommendAppFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onErrorCallBack(int errorCode) {
    }

    @Override
    public void onClickCallBack(AdSlot adSlot) {

    }

    @Override
    public void onLoadCallBack(AdBean adBean) {
    }
}
