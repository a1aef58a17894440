/*
 * Ad load callback for a ReadMePage2AdView whose error, click and load handlers all do nothing, so
 * every result given to it is ignored and the held view is never read.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;

class Page2EmptyAdCallback implements AdLoadCallback {
    final ReadMePage2AdView view;

    Page2EmptyAdCallback(ReadMePage2AdView view) {
        this.view = view;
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
