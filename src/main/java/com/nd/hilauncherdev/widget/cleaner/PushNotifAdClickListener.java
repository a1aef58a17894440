/*
 * Ad callback that ignores load and error results; on a click it tells the push notification
 * result view that it is done, provided a result view is set.
 */
package com.nd.hilauncherdev.widget.cleaner;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;

/**
 * 推送通知广告点击监听器
 */
class PushNotifAdClickListener implements AdLoadCallback {
    final PushNotifCleanerResultADView view;

    PushNotifAdClickListener(PushNotifCleanerResultADView view) {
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
        if (view.resultView != null) {
            view.resultView.notifyResultDone();
        }
    }
}
